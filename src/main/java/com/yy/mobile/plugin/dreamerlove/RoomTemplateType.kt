/*
 * Lists the room templates the plug-in serves; isSupportTemplate matches the host's id string
 * exactly, so null or "01" is never supported.
 */
package com.yy.mobile.plugin.dreamerlove

/**
 * 插件支持的直播间模板。The host sends template ids as decimal strings; the love room's real id
 * is not in this tree, so "1" stands for it here (a host stand-in must send the same).
 */
enum class RoomTemplateType(val templateId: String) {
    YYLoveRoom("1");

    companion object {
        fun isSupportTemplate(templateId: String?): Boolean = values().any { it.templateId == templateId }
    }
}
