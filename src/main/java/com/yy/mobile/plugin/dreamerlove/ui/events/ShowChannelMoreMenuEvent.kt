package com.yy.mobile.plugin.dreamerlove.ui.events

/**
 * 点击更多按钮事件
 */
class ShowChannelMoreMenuEvent {}
