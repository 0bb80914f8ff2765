/*
 * Lists the calls Flutter makes on the session channel. Some take an argument map, and a few
 * return values directly. The three that take a MethodChannel.Result return nothing, so they must
 * answer through that result.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.sessionchannel

import android.support.annotation.Keep

import io.flutter.plugin.common.MethodChannel

@Keep
interface SessionMethodHandler {
    fun join(argument: HashMap<String, Any>?)
    fun leave()
    fun micJoinQueue()
    fun micLeaveQueue()
    fun adminMuteMic()
    fun adminDisableMic()
    fun sendTextChat(argument: HashMap<String, Any>?)
    fun getMicList() : Int
    fun getChorusList() : ArrayList<Long>?
    fun getMicMode() : Int
    fun queryOnlineCnt(argument: HashMap<String, Any>)
    fun queryUInfoPage(argument: HashMap<String, Any>?, result: MethodChannel.Result)
    fun queryChanInfo(argument: HashMap<String, Any>?, result: MethodChannel.Result)
    fun changeSubSid(argument: HashMap<String, Any>?)
    fun querySubChanInfo(argument: HashMap<String, Number>?, result: MethodChannel.Result)
}
