/*
 * Guest user card view that adds a tagged log line to each lifecycle hook and defers to the base
 * class. The card is therefore shown with the contributor container built from the wrappers.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import android.content.Context
import com.yy.mobile.util.log.MLog

/**
 * 嘉宾用户名片处理VIEW逻辑
 */
class LoveGuestUserCardViewDelegate(context: Context?): BaseLoveUserCardViewDelegate(context) {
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
        private val tag = "LoveGuestUserCardViewDelegate"
    }
}
