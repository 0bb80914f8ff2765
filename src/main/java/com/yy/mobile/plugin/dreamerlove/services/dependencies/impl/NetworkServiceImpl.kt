/*
 * Classifies the current connection into a ReachabilityInfo. No network gives NotReachable with
 * WWANType.None, and an available non-mobile connection is reported as WiFi. A mobile connection
 * is WWAN, with a type taken from NetworkUtils.getNetworkClass. Nothing is cached, so each call
 * queries NetworkUtils afresh.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.common.util.BasicConfig
import com.yy.mobile.plugin.dreamerlove.services.bean.ReachabilityInfo
import com.yy.mobile.plugin.dreamerlove.services.bean.ReachabilityStatus
import com.yy.mobile.plugin.dreamerlove.services.bean.WWANType
import com.yy.mobile.plugin.dreamerlove.services.dependencies.NetworkService
import com.yy.mobile.util.NetworkUtils
import com.yy.mobile.util.log.Logger

class NetworkServiceImpl : NetworkService() {

    private val networkLogTag = getServiceName()

    override fun getReachabilityInfo(): ReachabilityInfo {
        val context = BasicConfig.getInstance().getAppContext()
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(context)
        Logger.debug(networkLogTag, "isNetworkAvailable:$isNetworkAvailable")
        // These defaults are what an unavailable network returns.
        var status: ReachabilityStatus = ReachabilityStatus.NotReachable
        var wwanType = WWANType.None

        if (isNetworkAvailable) {
            val isMobileNetwork = NetworkUtils.isMobileNetwork(context)
            if (isMobileNetwork) {
                status = ReachabilityStatus.WWAN
                // Codes 2, 3 and 4 map to GPRS, ThereG and ForeG. Any other code, such as 0 or 5,
                // keeps the WWAN status with type None.
                val networkType = NetworkUtils.getNetworkClass(context)
                when (networkType) {
                    2 -> {
                        wwanType = WWANType.GPRS
                    }
                    3 -> {
                        wwanType = WWANType.ThereG
                    }
                    4 -> {
                        wwanType = WWANType.ForeG
                    }
                    else -> {
                        wwanType = WWANType.None
                    }
                }

            } else {
                // Any available network that isNetworkMobile reports as non-mobile is labelled
                // WiFi, whatever its actual transport.
                status = ReachabilityStatus.WiFi
            }
        }
        val reachabilityInfo = ReachabilityInfo(status, wwanType)
        Logger.debug(networkLogTag, "context:$context, getReachabilityInfo:$reachabilityInfo")
        return reachabilityInfo
    }
}
