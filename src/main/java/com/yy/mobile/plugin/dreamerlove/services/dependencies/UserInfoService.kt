/*
 * Declares user-info operations for subclasses: loading a user, showing a user card from an
 * untyped map, and fetching one or several users with results passed to listener callbacks. It
 * also keeps a current uid that setCurrentUid writes and getCurrentUid reads.
 */
package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService
import com.yy.mobile.plugin.dreamerlove.services.bean.FlutterUserInfo

import java.util.HashMap

/**
 * @Description: 用户信息相关的服务
 */

public abstract class UserInfoService: BaseService() {

    /**
     * 加载用户信息
     */
    public abstract fun loadUserInfo(uid: Long)

    /**
     * 显示用户名片
     */
    public abstract fun showUserCard(argument: HashMap<String, Any>)

    /**
     * Starts at 0, and nothing rejects 0 or negative values.
     */
    private var currentUid: Long = 0L

    public fun getCurrentUid(): Long {
        return currentUid
    }

    public fun setCurrentUid(uid: Long) {
        currentUid = uid
    }


    /**
     * 单个用户信息查询完成回调
     */
    public interface OnSingleUserInfoListener {
        /**
         * The user may be null, so listeners must handle a missing result.
         */
        fun onSingleUserInfoLoaded(user: FlutterUserInfo?)
    }

    /**
     * 用户信息查询完成回调
     */
    public interface OnUsersInfoUpdateListener {
        fun onUsersInfoLoaded(users: List<FlutterUserInfo>?)
    }

    /**
     * 查询单个用户信息
     */
    public abstract fun fetchSingleUserInfo(uid: Long, iSingleListener: OnSingleUserInfoListener?)

    /**
     * 查询多个用户信息
     */
    public abstract fun fetchUsersInfo(uids: List<Long>,iOnUsersInfoUpdateListener: OnUsersInfoUpdateListener)
}
