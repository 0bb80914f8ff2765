/*
 * Connects the room's screenshot capture to resource and condition methods supplied from outside,
 * while an activity is attached. On attach it builds two adapters and hands them to
 * LoveScreenShotFacade, which registers a capture callback with the host. On detach it clears both
 * methods and unregisters the callback. The adapters read the fields only when a capture runs, so
 * either setter may be called before or after attaching.
 */
package com.yy.mobile.plugin.dreamerlove.screenshot

import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBaseBusiness
import com.yy.core.channel.api.IChannelLoveRoomApi
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.CoreApiManager

class LoveScreenShotBusiness(viewId: Int) : LoveBaseBusiness(viewId) {
    /**
     * Read on each capture; while null, captures return null.
     */
    private var resourceMethod: ResourceConstraintMethod? = null
    /**
     * Read on each capture; while null, the condition fails.
     */
    private var conditionMethod:ConditionConstraintMethod? = null

    override fun attachActivity(activity: FragmentActivity?) {
        super<LoveBaseBusiness>.attachActivity(activity)
        Logger.info(getLogTag(), "onCreate")

        handleScreenShotBusiness()
    }

    override fun detachActivity() {
        super<LoveBaseBusiness>.detachActivity()
        Logger.info(getLogTag(), "onDestroy")
        // Once these are cleared, any capture that still runs fails its condition and returns
        // null.
        resourceMethod=null
        conditionMethod=null
        // The host drops the capture callback, so it no longer holds this business.
        CoreApiManager.getInstance().getApi(IChannelLoveRoomApi::class.java)?.setRoomCapture(null)

    }

    fun setResourceMethod(resourceMethod: ResourceConstraintMethod?) {
        this.resourceMethod=resourceMethod
    }

    fun setConditionMethod(conditionMethod: ConditionConstraintMethod?) {
        this.conditionMethod=conditionMethod
    }

    private fun handleScreenShotBusiness() {
        Logger.info(getLogTag(), "handleScreenShotBusiness")
        // Delegates to the currently set methods, which may change or be cleared later
        val resourceEngineImpl = LoveScreenShotResourceEngineImpl(object : ResourceConstraintMethod{
            override fun getVideoScreenshot(): Bitmap? {
                Logger.info(getLogTag(),"getVideoScreenshot")
                // If no resource method is set, this returns null, and so does the capture.
                return resourceMethod?.getVideoScreenshot()
            }
        })

        val conditionImpl=LoveMultiScreenShotConditionImpl(object : ConditionConstraintMethod{
            override fun isPassed(): Boolean {
                Logger.info(getLogTag(),"isPassed")
                // A missing condition counts as failing, so nothing is captured until a condition
                // method is set.
                return conditionMethod?.isPassed()?:false
            }
        })
        LoveScreenShotFacade().requestScreenShot(resourceEngineImpl,conditionImpl)
    }

    override fun getLogTag(): String? {
        return "LoveScreenShotBusiness"
    }
}
