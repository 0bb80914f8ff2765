/*
 * Declares an interface with no members, so implementers take on no required methods.
 */
package com.yy.mobile.plugin.dreamerlove.houseparty.stream

interface MultiStreamMethodChannelAdapter {
}
