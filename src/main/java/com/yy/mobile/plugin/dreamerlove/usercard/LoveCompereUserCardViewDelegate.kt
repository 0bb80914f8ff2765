/*
 * Compere user card view that only adds its own tagged log line to each lifecycle hook and then
 * defers to the base class. The base class builds the contributor container and shows the card.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context
import com.yy.mobile.util.log.MLog

class LoveCompereUserCardViewDelegate(context: Context?): BaseLoveUserCardViewDelegate(context) {
    override fun onCreate() {
        MLog.info(tag, "onCreate")
        super.onCreate()
    }

    override fun onViewCreate() {
        MLog.info(tag, "onViewCreate")
        super.onViewCreate()
    }

    override fun onDestroy() {
        MLog.info(tag, "onDestroy")
        super.onDestroy()
    }
    companion object {
        private val tag = "LoveCompereUserCardViewDelegate"
    }
}
