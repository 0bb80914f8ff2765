/*
 * Base for user card views. It holds the role uid and contributor wrappers handed in by the
 * delegate logic. In onViewCreate it builds a contributor container and asks the love-room API to
 * show the card for that uid with the container inside. Subclasses add logging around these hooks
 * or replace onViewCreate entirely. configParam must run before onViewCreate, because the wrappers
 * are a lateinit field read there.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.ContributorRankListItemWrapper
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.DataCardContributorContainer
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.DefaultContributorDataSourceTransformerFacade
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.DefaultContributorLayoutManager
import com.yy.mobile.util.log.MLog
import com.yy.mobile.ylink.bridge.CoreApiManager

abstract class BaseLoveUserCardViewDelegate(val context: Context?) {
    /**
     * Read only by the base onViewCreate. Reading it before configParam throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mWrapperParams: List<ContributorRankListItemWrapper>

    fun configParam(wrappers: List<ContributorRankListItemWrapper>) {
        MLog.info(tag, "configParam")
        this.mWrapperParams = wrappers
    }

    var roleUid: Long = 0
        set(value) {
            MLog.info(tag, "setRoleUid value:$value")
            field = value
        }

    private var contributorContainer: DataCardContributorContainer? = null

    open fun onCreate() {
        MLog.info(tag, "onCreate")
    }

    open fun onViewCreate() {
        MLog.info(tag, "onViewCreate")
        // With a null context nothing is built or shown. Otherwise the context must be a
        // FragmentActivity, or the casts throw ClassCastException.
        if (context != null) {
            initDataCardContributorContainer(mWrapperParams, (context as FragmentActivity).supportFragmentManager)
            // The contributor container is built first so it can be passed to showUserCard below.
            val channelService: IChannelLoveRoomApi = CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)
            channelService.showUserCard(context as FragmentActivity,
                    (context as FragmentActivity).supportFragmentManager,
                    roleUid,
                    contributorContainer)
        }
    }

    open fun onDestroy() {
        MLog.info(tag, "onDestroy")
    }

    private fun initDataCardContributorContainer(wrappers: List<ContributorRankListItemWrapper>, fragmentManager: FragmentManager) {
        MLog.info(tag, "initDataCardContributorContainer wrappers size:" + wrappers.size + " ; value:" + wrappers)
        if (context != null) {
            val appContext: Context = BasicConfig.getInstance().appContext

            // The container gets the application context while the layout manager gets the
            // activity. The container is given its transformer and layout manager, attached to the
            // fragment manager, and only then given the wrappers.
            contributorContainer = DataCardContributorContainer(appContext)
            val layoutManager = DefaultContributorLayoutManager(context as FragmentActivity)
            val dataSourceTransformer = DefaultContributorDataSourceTransformerFacade()
            contributorContainer?.setDataSourceTransformer(dataSourceTransformer)
            contributorContainer?.setContributorLayoutManager(layoutManager)
            contributorContainer?.attachToFragmentManager(fragmentManager)
            contributorContainer?.setDataSource(wrappers)
        }
    }

    companion object {
        private val tag = "BaseLoveUserCardViewDelegate"
    }
}
