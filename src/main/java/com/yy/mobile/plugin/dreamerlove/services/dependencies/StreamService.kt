package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

import java.util.HashMap

/**
 * @Description: 主播推流服务
 */

public abstract class StreamService: BaseService() {

    /**
     * 更新本地推流状态，当用户推流状态发生了改变时回调
     *
     * @param state 推流状态
     */
    public abstract fun pushStreamState(state: HashMap<String, Any>)


    /**
     * 单人推流相关接口
     */

    /**
     * 更新推流地址，当用户的推流地址或者相关推流配置发生改变时回调
     *
     * @param list 直播间的流地址信息
     */
    public abstract fun updateStreamList(list: List<HashMap<String, Any>>)

    /**
     * 开始推流
     *
     * @params params Dart层下发的推流参数
     */
    public abstract fun startStream(params: HashMap<String, Any>)

    /**
     * Config arrives as an untyped map like the other stream calls.
     */
    public abstract fun updateStreamConfig(config: HashMap<String, Any>)

    public abstract fun getStreamModes(): MutableList<Long>

    /**
     * Non-null return type, so even an unknown streamId must yield a map.
     */
    public abstract fun getStreamInfo(streamId: Long): HashMap<String, Any>

    public abstract fun isAllVideoStop(): Boolean

    public abstract fun hasVideoPlaying(): Boolean

}
