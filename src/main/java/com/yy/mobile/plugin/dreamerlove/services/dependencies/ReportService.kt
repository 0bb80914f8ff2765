/*
 * Abstract report service: callers pass any ReportBaseModel subclass to submitReport, which
 * subclasses implement, and its name is overridable.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * 通用举报插件接口
 */
abstract class ReportService: BaseService() {
    open fun getServiceName(): String? {
        return "ReportService"
    }

    abstract fun submitReport(model: ReportBaseModel)
}
