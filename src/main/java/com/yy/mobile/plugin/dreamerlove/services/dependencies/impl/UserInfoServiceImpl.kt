/*
 * Adapts the profile core to the UserInfoService contract. Each lookup is requested from
 * IProfileCore, and each result is converted to FlutterUserInfo and handed to the caller's
 * listener; failures reach the listener as null. Every subscription is kept in one
 * CompositeDisposable that onDestroy releases. showUserCard posts its argument map on the plugin
 * bus, and loadUserInfo only records the uid as the current one.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies.impl

import com.yy.android.sniper.api.event.EventApi
import com.yy.core.profile.IProfileCore
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo
import com.yy.mobile.plugin.dreamerlove.services.dependencies.UserInfoService
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.eventarg.IYYLoveLiveCallback_showContributorRankList_EventArgs
import com.yy.mobile.util.RxUtils
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

class UserInfoServiceImpl : UserInfoService() {

    /**
     * Collects the subscriptions from both fetch methods so that onDestroy can unsubscribe them
     * together.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.unsubscribe(disposables)
    }

    override fun fetchSingleUserInfo(uid: Long, listener: UserInfoService.OnSingleUserInfoListener?) {
        // The subscription starts on the main thread, but there is no observeOn, so the callbacks
        // run on whatever thread requestUserInfo emits on.
        disposables.addAll(CoreManager.getCore(IProfileCore::class.java).requestUserInfo(uid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Logger.info(TAG, "getUserInfo SUCCESS!")
                            // Nick fills both name fields and avatar fills all four image fields;
                            // the empty string, the -1 and the zeros are fixed values that are not
                            // taken from the profile.
                            listener?.onSingleUserInfoLoaded(FlutterUserInfo(it.uid, it.yyno, it.nick, it.nick, it.gender, "", it.intro, it.birthday, -1,
                                    it.avatar, it.avatar, it.avatar, it.avatar, 0, 0,0,0))
                        },
                        {
                            Logger.info(TAG, "getUserInfo throw!!!!")
                            listener?.onSingleUserInfoLoaded(null)
                        }
                ))
    }

    override fun fetchUsersInfo(uids: List<Long>, listener: UserInfoService.OnUsersInfoUpdateListener) {
        disposables.add(
                CoreManager.getCore(IProfileCore::class.java).requestBatchUserInfo(uids).subscribe(
                        {
                            // Maps each entry of it.data, in order, with the same field mapping as
                            // fetchSingleUserInfo.
                            listener.onUsersInfoLoaded(it.data.map {
                                FlutterUserInfo(it.uid, it.yyno, it.nick, it.nick, it.gender, "", it.intro, it.birthday, -1,
                                        it.avatar, it.avatar, it.avatar, it.avatar, 0, 0,0,0)
                            })
                        },
                        {
                            Logger.error(TAG, " error = ${it.message}")
                            listener.onUsersInfoLoaded(null)
                        }
                )
        )
    }

    override fun showUserCard(argument: HashMap<String, Any>) {
        (EventApi.getPluginBus("plugin_dreamerlove") as PluginBus).post(IYYLoveLiveCallback_showContributorRankList_EventArgs(argument))
    }

    /**
     * Makes no request; it only stores the uid through setCurrentUid, and LoveShareApi reads it
     * back through getCurrentUid.
     */
    override fun loadUserInfo(uid: Long) {
        setCurrentUid(uid)
    }


    companion object {
        private const val TAG = "UserInfoServiceImpl"
    }

}
