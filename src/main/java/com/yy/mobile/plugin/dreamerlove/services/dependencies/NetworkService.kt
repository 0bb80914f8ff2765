/*
 * Declares how a service reports network reachability; subclasses supply the ReachabilityInfo.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService
import com.yy.mobile.plugin.dreamerlove.services.bean.ReachabilityInfo

/**
 * @Description: 网络服务
 */
public abstract class NetworkService: BaseService() {

    /**
     * Open default name; the nullable return type lets overrides return null.
     */
    public open fun getServiceName(): String? {
        return "NetworkService"
    }

    /**
     * 判断网络的可达性
     *
     * @return 对应的网络可达信息
     */
    public abstract fun getReachabilityInfo(): ReachabilityInfo

}
