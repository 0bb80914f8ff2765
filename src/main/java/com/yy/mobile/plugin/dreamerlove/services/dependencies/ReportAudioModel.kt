/*
 * An audio report: the base's report type plus the uid of the user being reported.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import android.support.annotation.Keep

/**
 * reportedUid starts at 0 and stays so unless the caller assigns it.
 */
@Keep
public class ReportAudioModel : ReportBaseModel() {
    public var reportedUid: Long = 0L
}
