/*
 * The part every report shares: a type field that a subclass or caller sets.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import android.support.annotation.Keep

/**
 * type holds a ReportType ordinal, which picks the report's subclass.
 */
@Keep
public open class ReportBaseModel {
    public var type: Int = 0
}
