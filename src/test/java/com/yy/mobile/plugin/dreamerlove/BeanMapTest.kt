/*
 * Checks BeanMapUtils both ways: a bean holding a list becomes a map with the list kept, and a map
 * with a nested map becomes a bean with a nested bean and back.
 */
package com.yy.mobile.plugin.dreamerlove

import com.yy.mobile.plugin.dreamerlove.services.bean.ChannelMicQueue
import com.yy.mobile.plugin.dreamerlove.services.dependencies.impl.ChatServiceImpl
import com.yy.mobile.plugin.dreamerlove.util.BeanMapUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** Beans to and from the maps Flutter's codec carries, as the replies, events and Dart's arguments use them. */
class BeanMapTest {

    @Test
    fun beansBecomeNestedMapsAndListsAndBack() {
        val queue = BeanMapUtils.toMap(ChannelMicQueue(5000L, 2, listOf(1002L, 1003L)))
        assertEquals(mapOf("sid" to 5000L, "evtType" to 2, "micList" to listOf(1002L, 1003L)), queue)

        val map = hashMapOf<String, Any?>("type" to 0, "text" to null, "textStyle" to hashMapOf("fontSize" to 14, "color" to "#fff"), "extra" to 1)
        val span = BeanMapUtils.fromMap(map, ChatServiceImpl.ChatTextSpan::class.java)
        // text was null, so it keeps ""; fontSize 14 comes back as 14.0; and extra, having no
        // field, is dropped.
        assertEquals(mapOf("type" to 0, "text" to "", "textStyle" to mapOf("fontSize" to 14.0, "color" to "#fff")), BeanMapUtils.toMap(span))
    }
}
