/*
 * Switches an activity window to a keyboard mode that does not resize it, and can later restore
 * the previous mode. setSoftInputAdjustNothing saves the current mode before it overrides it, and
 * restoreSoftInputMode applies the saved value again. After release, every call does nothing.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat

import android.app.Activity
import android.view.WindowManager
import com.yy.mobile.util.log.Logger

class WindowSoftInputModeController(
    private var activity: Activity? = null
) {

    // 记录键盘弹起模式
    private var softInputMode: Int = 0


    private fun saveSoftInputMode() {
        Logger.info(TAG, "saveSoftInputMode")
        softInputMode = activity?.window?.attributes?.softInputMode ?: 0
    }

    fun restoreSoftInputMode() {
        Logger.debug(TAG, "restoreSoftInputMode")
        // This applies 0 if nothing was saved yet, or if there was no window when the mode was
        // saved.
        activity?.window?.setSoftInputMode(softInputMode)
    }

    fun release() {
        Logger.debug(TAG, "release")
        activity = null
    }

    fun setSoftInputAdjustNothing() {
        Logger.debug(TAG, "setSoftInputAdjustNothing")
        // Calling this twice without a restore in between saves ADJUST_NOTHING itself as the mode
        // to restore.
        saveSoftInputMode()

        // 键盘弹起时，不触发窗口 resize
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    companion object {
        private const val TAG = "WindowSoftInputModeController"
    }

}
