/*
 * A process-wide registry that maps each business class to one instance. dispatchCreate attaches
 * every registered business to an activity. dispatchDestroy detaches them all and empties the
 * registry, so businesses must be put again before the next create.
 */
package com.yy.mobile.plugin.dreamerlove.lovebusiness

import android.support.v4.app.FragmentActivity

import com.yy.mobile.util.log.Logger

class LoveBusinessManager private constructor() {

    /**
     * 管理的业务返回
     */
    private val businesses = mutableMapOf<Class<out LoveBusiness>,LoveBusiness>()

    companion object {
        private val instance = LoveBusinessManager()

        fun getInstance() = instance

    }

    /**
     * 初始化，绑定所有Activity
     */
    fun dispatchCreate(activity: FragmentActivity?) {
        Logger.info("LoveBusinessManager", "onCreate")
        for ((_, value) in businesses.entries) {
            value.attachActivity(activity)
        }
    }

    fun containsBusiness(c: Class<out LoveBusiness>?): Boolean{
        return businesses.containsKey(c)
    }

    fun putBusiness(key: Class<out LoveBusiness>, value: LoveBusiness): LoveBusinessManager {
        Logger.info("LoveBusinessManager", "putBusiness key:$key")
        // Replacing a key first detaches the old instance so it unbinds its events. The new
        // instance is not attached until the next dispatchCreate.
        if(containsBusiness(key)) {
            businesses[key]?.detachActivity()
            businesses.remove(key)
        }
        businesses[key] = value
        return this
    }

    fun <T : LoveBusiness> getBusiness(key: Class<out T>): T? {
        Logger.info("LoveBusinessManager", "getBusiness key:$key")
        // The unchecked cast assumes the instance stored under this key is of type T.
        return if(containsBusiness(key)) businesses[key] as T else null
    }

    fun dispatchDestroy() {
        Logger.info("LoveBusinessManager", "onDestroy")
        for ((_, value) in businesses.entries) {
            value.detachActivity()
        }
        businesses.clear()
    }


}
