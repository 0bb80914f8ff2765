/*
 * Mutable span holding either text with its textStyle or an imageUrl; unused fields stay null and
 * type defaults to 0.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ChatServiceImpl

class ChatCustomSpan(var type: Int = 0,
                     var text: String? = null,
                     var textStyle: ChatServiceImpl.ChatTextStyle? = null,
                     var imageUrl: String? = null)
