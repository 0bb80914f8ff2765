package com.yy.mobile.plugin.dreamerlove.services.dependencies

import com.yy.mobile.plugin.dreamerlove.services.BaseService

import java.util.HashMap

/**
 * @Description: 公屏服务接口
 */
public abstract class ChatService: BaseService() {

    /**
     * 发送公屏消息
     */
    public abstract fun sendChatMessage(params: HashMap<String, Any>)

    /**
     * 发送文字聊天消息
     */
    public abstract fun sendTextChat(text: String)

    /**
     * 显示聊天输入框
     */
    public abstract fun showInputView()
}
