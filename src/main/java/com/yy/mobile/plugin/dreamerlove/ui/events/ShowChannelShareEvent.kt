package com.yy.mobile.plugin.dreamerlove.ui.events

/**
 * 点击分享按钮事件
 */
class ShowChannelShareEvent(val avatar: String) {}
