package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

import java.util.HashMap

/**
 * @Description: 多人视频服务
 */

public abstract class StreamService: BaseService() {

    /**
     * 设置挖孔区域，交给蒙层绘制
     *
     * @param rect 挖孔区域
     */
    public abstract fun setHollowRect(rect: HashMap<String, Any>)

    /**
     * 更新各座位的视频位置，当视频布局发生改变时回调
     *
     * @param list 各座位的 index、uid 与 rect
     */
    public abstract fun updateLocationInfos(list: List<HashMap<String, Any>>)

    /**
     * 开关采集音量显示
     *
     * @params params Dart层下发的参数，"enabled" 为开关
     */
    public abstract fun enableCaptureVolumeDisplay(params: HashMap<String, Any>)

    /**
     * 开关渲染音量显示; config arrives as an untyped map like the other stream calls.
     */
    public abstract fun enableRenderVolumeDisplay(config: HashMap<String, Any>)

    public abstract fun getAllVideoUids(): MutableList<Long>

    /**
     * Non-null return type, so even an unknown uid must yield a map.
     */
    public abstract fun getLiveInfo(uid: Long): HashMap<String, Any>

    public abstract fun isAllVideoStop(): Boolean

    public abstract fun hasVideoPlaying(): Boolean

}
