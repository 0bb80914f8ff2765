/*
 * Contract for turning raw rank entries into the wrappers the contributor views display.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

interface ContributorDataSourceTransformerFacade {

    fun transformData(datas: List<ContributorRankListItemWrapper>): List<ContributorHolder.ContributorDataWrapper>
}
