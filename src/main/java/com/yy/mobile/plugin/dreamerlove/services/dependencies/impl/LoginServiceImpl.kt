/*
 * Answers login queries from the IAuthCore obtained through CoreManager. It opens the login screen
 * through NavigationUtilApi using the application context. Each query uses !!, so it throws if the
 * core is not available instead of returning a default.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.common.util.BasicConfig
import com.yy.core.auth.IAuthCore
import com.yy.mobile.plugin.dreamerlove.services.dependencies.LoginService
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yymobile.core.CoreManager

class LoginServiceImpl : LoginService() {
    /**
     * Neither lifecycle method adds anything beyond calling super.
     */
    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isLoggedIn(): Boolean {
        return CoreManager.getCore(IAuthCore::class.java)!!.isLogined()
    }

    override fun getLoginUid(): Long {
        return CoreManager.getCore(IAuthCore::class.java)!!.getUserId()
    }

    override fun getLoginToken(): String? {
        return CoreManager.getCore(IAuthCore::class.java)!!.getToken()
    }

    override fun showLoginDialog() {
        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                .toLogin(BasicConfig.getInstance().getAppContext(), false, false)
    }

}
