/*
 * Immutable user profile record in which every field has a default, so a partial profile can be
 * built. Absent numbers become 0, absent names, birthday and avatar URLs become empty strings, and
 * stageName, signature and introduce become null.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import android.support.annotation.Keep

@Keep
data class FlutterUserInfo(val yyuid: Long = 0,
                           val yyid: Long = 0,
                           val nickname: String = "",
                           val stageName: String? = null,
                           val gender: Int = 0,
                           val signature: String? = null,
                           val introduce: String? = null,
                           val birthday: String = "",
                           val avatarIndex: Int = 0,
                           val avatarUrl: String = "",
                           val avatarUrl100: String = "",
                           val avatarUrl144: String = "",
                           val avatarUrl640: String = "",
                           val area: Int = 0,
                           val province: Int = 0,
                           val city: Int = 0,
                           val credit: Int = 0)
