/*
 * Converts chat text and image spans into the single ChatCustomSpan shape, copying only the fields
 * that each kind has. The two top-level functions just delegate to these extensions.
 */
package com.yy.mobile.plugin.dreamerlove.services.bean

import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ChatServiceImpl

fun ChatServiceImpl.ChatTextSpan.toCustomSpan(): ChatCustomSpan {
    val span = ChatCustomSpan()
    span.type = type
    span.text = text
    span.textStyle = textStyle
    return span
}

/**
 * Text and textStyle stay null here, so readers must check type or imageUrl.
 */
fun ChatServiceImpl.ChatImageSpan.toCustomSpan(): ChatCustomSpan {
    val span = ChatCustomSpan()
    span.type = type
    span.imageUrl = imageUrl
    return span
}

fun textSpanToCustomSpan(span: ChatServiceImpl.ChatTextSpan): ChatCustomSpan = span.toCustomSpan()

fun imageSpanToCustomSpan(span: ChatServiceImpl.ChatImageSpan): ChatCustomSpan = span.toCustomSpan()
