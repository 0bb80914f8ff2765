/*
 * Checks the two registries the plug-in uses. ServiceManager builds a registered service on first
 * lookup and forgets both the instance and the registration on destroyAll. LoveBusinessManager
 * attaches its businesses on dispatchCreate and detaches them on dispatchDestroy. Both are shared
 * singletons, so the companion log records lifecycle calls in order, and clear resets the business
 * manager and the log before each test.
 */
package com.yy.mobile.plugin.dreamerlove

import android.support.v4.app.FragmentActivity
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusiness
import com.yy.mobile.plugin.dreamerlove.lovebusiness.LoveBusinessManager
import com.yy.mobile.plugin.dreamerlove.services.BaseService
import com.yy.mobile.plugin.dreamerlove.services.Service
import com.yy.mobile.plugin.dreamerlove.services.ServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistriesTest {
    interface Probe : Service
    class ProbeImpl : BaseService(), Probe {
        override fun onCreate() { log.add("create") }
        override fun onDestroy() { log.add("destroy") }
    }

    /**
     * Logs attach and detach with its name, so the log shows which instance got which call.
     */
    class Rec(private val name: String) : LoveBusiness {
        override fun attachActivity(activity: FragmentActivity?) { log.add("attach $name") }
        override fun detachActivity() { log.add("detach $name") }
    }

    /**
     * Lives in the companion so that ProbeImpl, a nested class built from its class object, can
     * reach it without an outer instance.
     */
    companion object { val log = mutableListOf<String>() }

    @Before
    fun clear() {
        // Destroying first detaches businesses left by earlier tests, and the log is cleared
        // afterwards so their detach lines do not count.
        LoveBusinessManager.getInstance().dispatchDestroy()
        log.clear()
    }

    @Test
    fun serviceManagerBuildsOnFirstGetAndDestroyAllEmptiesIt() {
        val services = ServiceManager.instance
        // Before registration the lookup answers null.
        assertNull(services.getService(Probe::class.java))
        services.registerService(Probe::class.java, ProbeImpl::class.java)
        val probe = services.getService(Probe::class.java)
        // A second get returns the same instance, so create is logged only once.
        assertSame(probe, services.getService(Probe::class.java))
        services.destroyAll()
        assertEquals(listOf("create", "destroy"), log)
        // After destroyAll the registration itself is gone, not just the instance.
        assertNull(services.getService(Probe::class.java))
    }

    @Test
    fun loveBusinessManagerReplacesAndDestroys() {
        val first = Rec("a")
        val second = Rec("b")
        val manager = LoveBusinessManager.getInstance().putBusiness(Rec::class.java, first)
        manager.dispatchCreate(null)
        // Replacing an attached business detaches the old one. The new one is never attached, yet
        // dispatchDestroy still detaches it.
        manager.putBusiness(Rec::class.java, second)
        assertSame(second, manager.getBusiness(Rec::class.java))
        manager.dispatchDestroy()
        assertEquals(listOf("attach a", "detach a", "detach b"), log)
        // dispatchDestroy also empties the map.
        assertNull(manager.getBusiness(Rec::class.java))
    }
}
