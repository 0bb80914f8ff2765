package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

/**
 * 网络可达信息; type is None unless status is WWAN.
 */
@Keep
data class ReachabilityInfo(val status: ReachabilityStatus, val type: WWANType)
