/*
 * Report model for a chat message: reported uid plus its text.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import android.support.annotation.Keep

@Keep
public class ReportPubicChatModel : ReportBaseModel() {
    public var reportedUid: Long = 0L
    public var text: String = ""
}
