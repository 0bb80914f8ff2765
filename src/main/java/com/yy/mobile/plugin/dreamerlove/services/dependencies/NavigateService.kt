package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

/**
 * @Description: 导航相关服务
 */
public abstract class NavigateService: BaseService() {

    /**
     * 打开网页
     *
     * @param url 网页地址
     */
    public abstract fun openUrl(url: String)

    /**
     * 关闭直播间
     */
    public abstract fun closeChannel()

    /**
     * 退出频道
     */
    public abstract fun quitChannel()

    /**
     * 显示子频道列表
     */
    public abstract fun showSubChannelList()
}
