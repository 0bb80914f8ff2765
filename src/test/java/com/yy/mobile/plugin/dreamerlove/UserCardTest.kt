/*
 * Checks the card view the plug-in hands the host for "showUserCard". showCard calls the native
 * method through the fixture and returns the extra view of the last card the host API recorded.
 * slots lays that view out and reads each contributor slot's name and amount, left to right.
 */
package com.yy.mobile.plugin.dreamerlove

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.yy.core.HostStandIns
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.BaseRecyclerAdapter
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.ContributorHolder
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.DataCardContributorContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class UserCardTest : HostFixture() {

    private fun showCard(vararg args: Pair<String, Any>): View {
        call("native", "showUserCard", hashMapOf(*args))
        // Also checks that the card is for uid 1002, whether the argument came as the Long 1002L
        // or as the String "1002".
        return HostStandIns.CHANNEL_LOVE_ROOM_API.userCards.last().also { assertEquals(1002L, it.uid) }.extra
    }

    private fun contributors(vararg amounts: Pair<Long, Int>) =
        arrayListOf(*amounts.map { (uid, amount) -> hashMapOf<String, Any>("uid" to uid, "amount" to amount) }.toTypedArray())

    /** Lays out the card's panel as the host would show it; per slot, left to right: name and amount text. */
    private fun slots(panel: View): List<List<String>> {
        val spec = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        panel.measure(spec, spec)
        panel.layout(0, 0, 1000, 1000)
        idle()
        // Searches depth-first, the view itself before its children; the first RecyclerView found
        // is taken as the slot list.
        fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val list = find(panel)!!
        // Sorted by left edge, so slots come out in screen order rather than child order.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.left }.map { item ->
            listOf(R.id.love_multi_contri_guest_name, R.id.yylove_houseparty_red_diamond_amount).map { item.findViewById<TextView>(it).text.toString() }
        }
    }

    @Test
    fun guestCardShowsThreeSlotContributorPanel() {
        val panel = showCard("uid" to 1002L, "userCardRoleType" to 2, "contributorList" to contributors(1003L to 12345))
        assertTrue(panel is DataCardContributorContainer)
        // 12345 shows as 1.23万 (12345 / 10000 to two decimals); the two slots with no contributor
        // hold the placeholder name and no amount.
        assertEquals(listOf(listOf("Cy", "1.23万"), listOf("虚位以待", ""), listOf("虚位以待", "")), slots(panel))
    }

    @Test
    fun rowRecycledBeforeItsLookupReturnsKeepsItsNewContent() {
        val row = activity.layoutInflater.inflate(R.layout.love_contri_dialog_item, null)
        val holder = ContributorHolder(row, BaseRecyclerAdapter(activity))
        holder.updateItem(ContributorHolder.ContributorData(1003L, 1, 12345), 0)
        // The holder is rebound before idle(), so the first bind's pending work finishes
        // afterwards; the row must still show the later, empty slot.
        holder.updateItem(ContributorHolder.ContributorData(0L, 2, 0), 1)
        idle()
        assertEquals(listOf("虚位以待", ""), listOf(R.id.love_multi_contri_guest_name, R.id.yylove_houseparty_red_diamond_amount)
            .map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun customCardHasNoPanel() {
        val panel = showCard("uid" to "1002")
        assertEquals(RelativeLayout::class.java, panel.javaClass)
        assertEquals(0, (panel as ViewGroup).childCount)
    }

    @Test
    fun panelKeepsTopThreeAndFormatsAmounts() {
        val panel = showCard("uid" to 1002L, "userCardRoleType" to "2",
            "contributorList" to contributors(1001L to 150000000, 1002L to 9999, 1003L to 10000, 1001L to 1))
        // Four entries go in and the first three are kept in the order given, not by amount (9999
        // comes before 10000); 150000000 / 100000000 gives 1.50亿, and 9999 stays unscaled.
        assertEquals(listOf(listOf("Ann", "1.50亿"), listOf("Bo", "9999"), listOf("Cy", "1.00万")), slots(panel))
    }
}
