package com.yy.mobile.plugin.dreamerlove.media

/**
 * 用户说话音量事件
 */
data class IYYLoveCallback_onShowVoice_EventArgs(val uid: Long, val volume: Int)
