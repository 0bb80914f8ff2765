/*
 * Lists five cellular network types; reordering entries changes their ordinals.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

@Keep
public enum class WWANType {
    None,
    GPRS,
    ThereG,
    ForeG,
    FiveG
}
