package com.yy.mobile.plugin.dreamerlove.ui.events

/**
 * 显示子频道列表事件
 */
class ShowSubChannelListEvent{}
