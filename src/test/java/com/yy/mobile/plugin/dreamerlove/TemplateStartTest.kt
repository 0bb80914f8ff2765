package com.yy.mobile.plugin.dreamerlove

import org.junit.Assert.assertEquals
import org.junit.Test

class TemplateStartTest : HostFixture() {

    @Test
    fun templateStartsInChannelAndDartHearsIt() {
        assertEquals(true, LiveTemplateLife.INSTANCE.isTemplateLive())
        assertEquals(1, eventData("onTemplateCreate").size)
        assertEquals(1001L, call("native", "getUid")?.value)
    }
}
