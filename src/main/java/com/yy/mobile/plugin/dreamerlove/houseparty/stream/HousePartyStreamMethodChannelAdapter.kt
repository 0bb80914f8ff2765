/*
 * Declares a class that implements the stream adapter interface without adding any members.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

class HousePartyStreamMethodChannelAdapter : MultiStreamMethodChannelAdapter
