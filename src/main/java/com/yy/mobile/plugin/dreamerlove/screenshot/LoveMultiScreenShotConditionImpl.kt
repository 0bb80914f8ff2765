/*
 * Adapts a ConditionConstraintMethod into a LoveScreenShotCondition by forwarding isPassed to the
 * wrapped condition.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

class LoveMultiScreenShotConditionImpl( condition: ConditionConstraintMethod): LoveScreenShotCondition<ConditionConstraintMethod>(condition)  {
    override fun isPassed(): Boolean {
        return condition.isPassed()
    }
}
