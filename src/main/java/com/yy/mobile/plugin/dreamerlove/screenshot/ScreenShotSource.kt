/*
 * Marker type naming a condition type and a resource engine type; declares no members.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

interface ScreenShotSource<CONDITION,RESOURCE_ENGINE> {
}
