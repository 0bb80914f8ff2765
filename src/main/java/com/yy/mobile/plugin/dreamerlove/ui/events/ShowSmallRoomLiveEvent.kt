package com.yy.mobile.plugin.dreamerlove.ui.events

/**
 * 显示小房间事件
 */
class ShowSmallRoomLiveEvent {
}
