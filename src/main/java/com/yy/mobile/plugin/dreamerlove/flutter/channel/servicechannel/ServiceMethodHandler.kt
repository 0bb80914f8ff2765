/*
 * The calls Flutter makes on the service channel; each takes the decoded argument map and returns
 * an integer status.
 */
package com.yy.mobile.plugin.dreamerlove.flutter.channel.servicechannel

import android.support.annotation.Keep

@Keep
interface ServiceMethodHandler {
    fun subscribeApp(argument: HashMap<String, List<Number>>) : Int
    fun unsubscribeApp(argument: HashMap<String, List<Number>>) : Int
    fun sendSvcData(argument: HashMap<String, Any?>) : Int
}
