/*
 * Reports platform facts: the app version string prefixed with appPrefix, whether the configured
 * environment differs from Product, and the device model.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.common.util.BasicConfig
import com.yy.mobile.plugin.dreamerlove.services.dependencies.PlatformService
import com.yy.mobile.util.PlatformUtils
import com.yymobile.core.EnvUriSetting

class PlatformServiceImpl : PlatformService() {

    override fun getAppVersion(): String? {
        val context = BasicConfig.getInstance().getAppContext()
        // appPrefix is declared below but initialised at construction, so it is already set
        // whenever this runs.
        return appPrefix + PlatformUtils.getVersion(context)
    }

    override fun isDev(): Boolean {
        // Any environment other than Product counts as dev.
        return EnvUriSetting.getUriSetting() != EnvUriSetting.Product
    }

    override fun getDeviceModel(): String {
        val context = BasicConfig.getInstance().getAppContext()
        val platformUtil = PlatformUtils.getPlatformInfo(context)
        val phoneModel = platformUtil?.getModel()
        // Returns an empty string when the platform info or its model is null.
        return phoneModel ?: ""
    }

    private val appPrefix = "YOUR_APP_ID"

}
