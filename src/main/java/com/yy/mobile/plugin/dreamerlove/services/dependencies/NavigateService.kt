package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * @Description: 导航相关服务
 */
public abstract class NavigateService: BaseService() {

    /**
     * 导航到某个路由
     *
     * @param route 路由
     */
    public abstract fun navigateToRoute(route: String)

    /**
     * 关闭当前页面
     */
    public abstract fun closeCurrentPage()

    /**
     * 回退直播间操作
     */
    public abstract fun navigateBack()

    /**
     * 回到首页请求
     */
    public abstract fun navigateHome()
}
