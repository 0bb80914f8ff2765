package com.yy.mobile.plugin.dreamerlove.ui.events

/**
 * 点击Channel聊天输入框事件
 */
class ShowChannelChatInputEvent {}
