package com.yy.mobile.plugin.dreamerlove

/**
 * 直播模板生命周期监听器
 */
interface TemplateLifecycleListener {
    /** 直播模板开始 */
    fun onTemplateStart()

    /** 直播模板销毁 */
    fun onTemplateDestroy()
}
