package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

/**
 * Only channelName and channelLogo may be null.
 */
@Keep
data class ChannelInfo(
    val channelName: String?,//频道名称
    val sid: Long,//频道sid
    val hasPassword: Boolean,//是否具有密码
    val channelLogo: String?,//频道logo
    val parentSid: Long,//父频道sid
    val channelMode: Int,//频道mode
    val channelType: Int,//频道类型
    val order: Int,//序号
    val templateId: Long//模板ID
    )
