/*
 * Three report categories: a user, a public chat message, or audio.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import android.support.annotation.Keep

@Keep
public enum class ReportType {
    USER,
    PUBLICCHAT,
    AUDIO
}
