package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

import java.util.HashMap

/**
 * @Description: 平台数据上报接口
 */

public abstract class CommonService: BaseService() {

    /**
     * 记录事件
     */
    public abstract fun trackEvent(event: HashMap<String, Any>)

    /**
     * Flushes all events
     */
    public abstract fun flushEvents()

    /**
     * Uploads entries
     */
    public abstract fun uploadEvents(entries: List<HashMap<String, Any>>)

    /**
     * 刷新配置
     */
    public abstract fun refreshConfig()

    /**
     * 获取加载倍率
     */
    public abstract fun getLoadFactor(): Double
}
