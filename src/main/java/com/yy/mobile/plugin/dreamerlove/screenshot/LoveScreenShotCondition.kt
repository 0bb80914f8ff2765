/*
 * Base type that holds a condition object and declares an abstract pass check.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

abstract class LoveScreenShotCondition<CONDITION>(val condition: CONDITION) {

    abstract fun isPassed(): Boolean
}
