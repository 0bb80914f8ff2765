package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

import java.util.HashMap

/**
 * @Description: 通用服务：分享、更多、小窗信息与键盘高度
 */

public abstract class CommonService: BaseService() {

    /**
     * 显示分享面板
     */
    public abstract fun showShareSheet(argument: HashMap<String, Any>)

    /**
     * 显示底部更多面板
     */
    public abstract fun showBottomMoreSheet()

    /**
     * 用主持人座位的用户信息更新直播间小窗信息
     */
    public abstract fun updateLoveRoomSmallLiveInfo(argument: List<HashMap<String, Any>>)

    /**
     * 显示直播间小窗
     */
    public abstract fun showSmallRoomLive()

    /**
     * 获取键盘高度(dp)
     */
    public abstract fun getKeyboardHeight(): Double
}
