package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * @Description: 登录服务的描述
 */
public abstract class LoginService: BaseService() {

    /**
     * 是否登录
     *
     * @return true: 已登录
     */
    public abstract fun isLoggedIn(): Boolean

    /**
     * 获取登录的uid
     *
     * @return 登录的uid
     */
    public abstract fun getLoginUid(): Long

    /**
     * 获取登录的token
     *
     * @return 返回token
     */
    public abstract fun getLoginToken(): String?

    /**
     * 弹出登录框
     */
    public abstract fun showLoginDialog()
}
