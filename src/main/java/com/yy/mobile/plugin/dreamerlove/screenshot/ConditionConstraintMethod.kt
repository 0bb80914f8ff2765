/*
 * Supplies the yes/no check that decides whether a screenshot is taken.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

interface ConditionConstraintMethod {
    fun isPassed():Boolean
}
