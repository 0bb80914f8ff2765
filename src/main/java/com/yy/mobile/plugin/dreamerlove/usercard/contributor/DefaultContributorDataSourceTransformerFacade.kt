/*
 * Turns rank entries into exactly COUNT wrappers, padding missing ranks with placeholders whose
 * uid and amount are zero. Output runs from rank COUNT down to rank 1, so the last element is the
 * top contributor.
 */
package com.yy.mobile.plugin.dreamerlove.usercard.contributor

import com.yy.mobile.util.EmptyUtils
import com.yy.mobile.util.log.AppLog

class DefaultContributorDataSourceTransformerFacade : ContributorDataSourceTransformerFacade {

    companion object {
        const val COUNT = 3

        const val TAG = "DefaultContributorDataSourceTransformerFacade"
    }

    override fun transformData(datas: List<ContributorRankListItemWrapper>): List<ContributorHolder.ContributorDataWrapper> {
        // Empty input yields three placeholders, all with rank type 0.
        return if (EmptyUtils.isEmpty(datas)) {
            getEmptyDataSource(0)
        } else getTransformDataSource(datas, 0)
    }

    fun getEmptyDataSource(type: Int): List<ContributorHolder.ContributorDataWrapper> {
        AppLog.info(TAG, "getEmptyDataSource")
        val dataList = ArrayList<ContributorHolder.ContributorDataWrapper>()
        for (i in COUNT - 1 downTo 0) {
            dataList.add(ContributorHolder.ContributorDataWrapper(ContributorHolder.ContributorData(0, i + 1, 0), type))
        }

        return dataList
    }

    fun getTransformDataSource(datas: List<ContributorRankListItemWrapper>, type: Int): List<ContributorHolder.ContributorDataWrapper> {
        val dataList = ArrayList<ContributorHolder.ContributorDataWrapper>()
        val dataSize: Int = datas.size
        // Example: one entry (uid 7, amount 50) gives placeholders for ranks 3 and 2, then that
        // entry as rank 1 keeping its own rankType; entries past index 2 are dropped.
        for (i in COUNT - 1 downTo 0) {
            if (i < dataSize) {
                val data = datas[i]
                dataList.add(ContributorHolder.ContributorDataWrapper(ContributorHolder.ContributorData(data.uid, i+1, data.amount), data.rankType))
            } else {
                // Placeholders take the caller's type, which transformData passes as 0.
                dataList.add(ContributorHolder.ContributorDataWrapper(ContributorHolder.ContributorData(0, i + 1, 0), type))
            }
        }
        AppLog.info(TAG, "getTransformDataSource size " + dataList.size)

        return dataList
    }
}
