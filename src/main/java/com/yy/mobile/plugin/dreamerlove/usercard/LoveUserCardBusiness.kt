/*
 * Receives show-user-card events from the plugin bus and turns each into a role-specific user
 * card. The event binder is created once and is bound or unbound together with the business. Each
 * event is parsed into uid, role type and contributor list. The previous delegate logic is
 * destroyed, and a new one from the factory is started with onAction. Detaching the activity
 * destroys the current logic.
 */
package com.yy.mobile.plugin.dreamerlove.usercard

import com.yy.android.sniper.annotation.inject.BusEvent
import com.yy.android.sniper.api.event.EventBinder
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBaseBusiness
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.eventarg.IYYLoveLiveCallback_showContributorRankList_EventArgs
import com.yy.mobile.util.log.MLog

class LoveUserCardBusiness(viewId:Int): LoveBaseBusiness(viewId) {

    private var delegateLogic: BaseLoveUserCardDelegateLogic? = null
    private var eventBinder: EventBinder? = null

    override fun onEventBind() {
        super.onEventBind()
        // Created lazily and reused, so later binds go through the same binder.
        if (eventBinder == null) {
            eventBinder = `LoveUserCardBusiness$$EventBinder`()
        }
        eventBinder?.bindEvent(this)

    }

    override fun onEventUnBind() {
        super.onEventUnBind()
        if (eventBinder != null) {
            eventBinder!!.unBindEvent()
        }

    }

    @BusEvent(busName = "plugin_dreamerlove", busType = 1)
    fun onShowUserCardReceiver(args: IYYLoveLiveCallback_showContributorRankList_EventArgs) {
        MLog.info(getLogTag(), "onShowUserCardReceiver LoveUserCardBusiness:$this")
        val arguments = args.arguments
        // uid must be present and numeric, or toLong throws. The role type defaults to 3, which
        // the factory handles like 1. Example: {uid: 1001, userCardRoleType: 2} with no
        // contributorList shows a guest card with an empty item list.
        val uid = arguments["uid"].toString().toLong()
        var userCardRoleType = 3
        if (arguments["userCardRoleType"] != null) {
            userCardRoleType = arguments["userCardRoleType"].toString().toInt()
        }
        var items: ArrayList<HashMap<String?, Any?>> = arrayListOf()
        if (arguments["contributorList"] != null) {
            items = arguments["contributorList"] as ArrayList<HashMap<String?, Any?>>
        }
        showPersonInfoCardPopWindow(userCardRoleType, uid, items)
    }

    private fun showPersonInfoCardPopWindow(userCardRoleType:Int, guestUid: Long, items: ArrayList<HashMap<String?, Any?>>) {
        MLog.info(getLogTag(), "showPersonInfoCardPopWindow userCardRoleType $userCardRoleType ;uid:$guestUid ;items:$items")
        // The old logic is destroyed before it is replaced, so its view delegate gets onDestroy
        // before the new card starts.
        delegateLogic?.onDestroy()
        delegateLogic =
                UserCardDelegateLogicFactory.createDelegateLogic(userCardRoleType, activity)
        delegateLogic?.onAction(guestUid, items)
    }

    override fun detachActivity() {
        MLog.info(getLogTag(), "onDestroy")
        super.detachActivity()
        delegateLogic?.onDestroy()
    }


    override fun getLogTag(): String? = "LoveUserCardBusiness"

}
