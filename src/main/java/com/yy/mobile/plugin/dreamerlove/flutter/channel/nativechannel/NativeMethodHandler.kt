package com.yy.mobile.plugin.dreamerlove.flutter.channel.nativechannel

import android.support.annotation.Keep

import io.flutter.plugin.common.MethodChannel

import java.util.ArrayList
import java.util.HashMap

/**
 * Kept so code shrinking leaves these methods intact. The handler is built from this interface by
 * class, and the Flutter side calls the methods by these names.
 */
@Keep
interface NativeMethodHandler {
    /**
     * 打印音频音量在 flutter 层渲染频谱
     * @param argument map包含
     * key: "enabled" bool true开启 false 关闭
     * key: "isClient" bool true表示是音频前处理回调，client模式使用( 渲染流5秒才有一次音量值)
     * key: "reportVad" bool true表示上报本地麦序列活动VAD状态
     * key: "interval"  int 表示采样间隔(ms), 推荐值：100, 单位为ms
     * key: "quantizeLevel" int 表示频谱量化级别, 可选 64 级或 256 级
     * key: "preProcessSmooth" double? 可选,音频前处理,曲线平滑系数,若不设置则由系统默认
     * key: "renderSmooth" double? 可选,flutter端频谱频谱渲染,曲线平滑系数,若不设置则由系统默认
     */
    fun enableCaptureVolumeDisplay(argument: HashMap<String, Any>)

    /**
     * 打印音频音量在 flutter 层渲染频谱
     * @param argument map包含
     * key: "enabled" bool true开启 false 关闭
     * key: "interval"  int 表示采样间隔(ms), 推荐值：100, 单位为ms
     * key: "uids" List<int?>? 可选 要显示指定用户的音量wave，会逐一遍历，否则只显示 top 几位的音量曲线
     * key: "maxCount" int 表示显示多少位 top 用户曲线（按音量大小排序显示）
     * key: "quantizeLevel" int 可选 表示频谱量化级别, 可选 64 级或 256 级
     * key: "preProcessSmooth" double? 可选,音频前处理,曲线平滑系数,若不设置则由系统默认
     * key: "renderSmooth" double? 可选,flutter端频谱频谱渲染,曲线平滑系数,若不设置则由系统默认
     */
    fun enableRenderVolumeDisplay(argument: HashMap<String, Any>)

    /**
     * 获取当前登录用户udb
     */
    fun getUid(): Number

    /**
     * Both the map and its values may be null, so callers must handle either.
     */
    fun channelId(): Map<String, Long>?;


    /**
     * One entry per log level. All of them share the same string-to-string map shape.
     */
    fun debug(content: HashMap<String, String>)
    fun info(content: HashMap<String, String>)
    fun warn(content: HashMap<String, String>)
    fun error(content: HashMap<String, String>)
    fun verbose(content: HashMap<String, String>)

    /**
     * Unlike the log methods, the values here may be of any type, not just strings.
     */
    fun report(content: HashMap<String, Any>)

    /**
     * 获取ticket
     */
    fun getTicket(): String

    /**
     * 是否已登录
     */
    fun isLogined(): Boolean;

    /// 展示登录界面
    fun showLoginDlg()

    /**
     * 获取用户信息
     */
    fun queryUserInfo(uid: Number, result: MethodChannel.Result)

    /**
     * 批量获取用户信息
     */
    fun batchQueryUserInfo(uidList: ArrayList<Number>, result: MethodChannel.Result)

    /**
     * Answers directly, unlike queryUserInfo or queryBalance, which reply through a
     * MethodChannel.Result.
     */
    fun isDev(): Boolean

    /**
     * 获取金钱
     */
    fun queryBalance(result: MethodChannel.Result)

    /**
     * 获取版本
     */
    fun getVersion(): String?

    /**
     * 获取首页网络状态变更信息
     */
    fun getReachabilityInfo(): HashMap<String, Any>?;

    /**
     * 跳转到充值页面
     */
    fun gotoRechargePage()

    /**
     * 展示打开麦克风
     */
    fun openMic()

    /**
     * 展示关闭麦克风
     */
    fun closeMic()

    /**
     * 获取体系信息
     */
    fun getSystemInfo(): String?


    /**
     * 获取键盘高度
     */
    fun getKeyboardHeight(): Double

    /**
     * 显示userCard
     */
    fun showUserCard(argument: HashMap<String, Any>)

    /**
     * 显示ShareSheet
     * @params argument Map参数字典
     * key: "shareOpName" String 分享id
     * key: "shareOpListener" String 分享事件上报
     * key: "shareUrl" String 分享url
     * key: "shareJsonData" 当"share_op_name"为“share_to_room”时生效。这是分享内容中Json String类型数据
     */
    fun showShareSheet(argument: HashMap<String, Any>)

    /**
     * 新部落页
     */
    fun gotoSubRoomListPage()

    fun gotoRoomUserListPage()

    /**
     * 显示底部三点更多
     */
    fun showBottomMoreSheet()

    /**
     * 是否有视频在播放
     */
    fun hasVideoPlaying(): Boolean

    /**
     * 推流相关坐标定位
     */
    fun updateLocationInfos(argument: ArrayList<HashMap<String, Any>>)

    /**
     * 网页入口回调
     * @params argument Map参数字典
     * key: "link" String 网页地址
     * key: "hollowRect" Map? 挖孔区域
     *   key: x:Float x偏移,
     *   key: y:Float y偏移,
     *   key: width:Float 宽,
     *   key: height:Float 高度
     */
    fun showWebPage(argument: HashMap<String, Any>)

    /**
     * 设置挖孔区域
     */
    fun setHollowRect(argument: HashMap<String, Any>);

    /**
     *显示聊天输入框
     */
    fun showInputView();

    /**
     * The map keys are not defined by this interface, so both sides must agree on them.
     */
    fun addPublicChatMsg(argument: HashMap<String, Any>)

    /// 房间点击最小化
    fun roomMinimize()

    fun isAllVideoStop():Boolean

    /**
     * The list may be null and its elements are untyped, so callers must check both.
     */
    fun getAllVideoUids():List<Any?>?

    fun getLiveInfo(argument: HashMap<String, Any>): HashMap<String,Any>

    /**
     * openMic and closeMic return nothing, so Flutter reads the current state here.
     */
    fun isMicOpen():Boolean

    /// 麦序是否被禁闭
    fun getMicProhibitedInfo(): HashMap<String, Any>?

}
