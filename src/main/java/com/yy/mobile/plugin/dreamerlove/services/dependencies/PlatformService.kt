package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * @Description: 平台服务的描述
 */
public abstract class PlatformService: BaseService() {

    /**
     * 获取设备型号的描述
     *
     * @return 输出的设备描述
     */
    public abstract fun getDeviceModel(): String

    /**
     * 是否为开发环境
     *
     * @return 非正式环境时为true
     */
    public abstract fun isDev(): Boolean

    /**
     * 获取app版本信息
     *
     * @return 返回app的版本信息
     */
    public abstract fun getAppVersion(): String?

}
