/*
 * Posted once the Flutter view is attached. It climbs from that view to the topmost parent, calls
 * that root's getView by reflection, and reads the private mWindow field of the result. It then
 * gives that window a transparent background. Any failure along the way is only logged, so the
 * window stays as it was.
 */
package com.yy.mobile.plugin.dreamerlove.ui.chat.plugin

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.yy.mobile.util.log.Logger
import java.lang.reflect.Field

class MakeWindowTransparentRunnable(private val platform: PublicScreenPlatformView,
                                    private val flutterView: View) : Runnable {

    override fun run() {
        try {
            // A Flutter view that has no parent ends the run here and changes nothing.
            var parent = flutterView.parent ?: return

            while (parent.parent != null) {
                parent = parent.parent
            }
            // getDeclaredMethod finds only methods that the root's own class declares. If the
            // method is missing, the exception goes to the catch.
            val view: Any = parent.javaClass.getDeclaredMethod("getView").invoke(parent)

            val fields = view.javaClass.fields
            val windowFields = mutableListOf<Field>()
            for (field in fields) {
                Logger.info(platform.tag, "filed:${field.name}")
                if (field.name.contains("window")) {
                    windowFields.add(field)
                }
            }
            for (field in windowFields) {
                Logger.info(platform.tag, "window field:${field.name}")
            }
            // The public fields whose names contain "window" are only logged. This lookup reads
            // mWindow directly, whatever the log showed.
            val windowField = view.javaClass.getDeclaredField("mWindow")
            windowField.isAccessible = true
            val window = windowField.get(view) as Window
            windowField.isAccessible = false
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            Logger.info(platform.tag, "makeWindowTransparent window.toString()")
        } catch (e: Exception) {
            Logger.info(platform.tag, "makeWindowTransparent failed: $e")
        }

    }
}
