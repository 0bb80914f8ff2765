/*
 * Robolectric tests of the plug-in's widgets and small helpers, run on the fixture's activity.
 * drawn lays a view out as a 40 x 40 square and reads two of its pixels. event builds one-finger
 * touches at (20, 20) for the pager and public-screen checks. The tests cover circle drawing, a
 * lockable pager of contributor pages, taps passing through the public screen, the soft-input
 * controller, and the span, JSON, image-path and array helpers.
 */
package com.yy.mobile.plugin.dreamerlove

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import com.yy.mobile.plugin.dreamerlove.services.dependencies.ReportUserModel
import com.yy.mobile.plugin.dreamerlove.ui.chat.PublicScreenView
import com.yy.mobile.plugin.dreamerlove.ui.chat.WindowSoftInputModeController
import com.yy.mobile.plugin.dreamerlove.ui.recyclerviewbase.YYLoveScrollableViewPager
import com.yy.mobile.plugin.dreamerlove.ui.widgets.CircleView
import com.yy.mobile.plugin.dreamerlove.ui.widgets.NormalCircleImageView
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.ContributorHolder.ContributorData
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.YYLoveContributorItemFragment
import com.yy.mobile.plugin.dreamerlove.usercard.contributor.YYLoveFragmentViewPagerAdapter
import com.yy.mobile.plugin.dreamerlove.util.ArraysUtils
import com.yy.mobile.plugin.dreamerlove.util.CenterAlignImageSpan
import com.yy.mobile.plugin.dreamerlove.util.ImageUtils
import com.yy.mobile.plugin.dreamerlove.util.JsonHelper
import com.yy.mobile.plugin.dreamerlove.util.SpanUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Canvas drawing write real pixels, which drawn() reads back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetsTest : HostFixture() {

    private fun View.sized(size: Int) = apply {
        measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        layout(0, 0, size, size)
    }

    /** Centre and corner pixel of the view drawn at 40 x 40. */
    private fun View.drawn() = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).also { sized(40).draw(Canvas(it)) }.let { listOf(it.getPixel(20, 20), it.getPixel(1, 1)) }

    private fun event(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 20f, 20f, 0)

    @Test
    fun circleViewsDrawCircles() {
        val dot = CircleView(activity).apply { setStyle(Paint.Style.FILL); setColor(Color.RED) }
        // The corner (1, 1) is about 26.9 px from (20, 20), beyond a radius of 20, so it is
        // expected to stay transparent.
        assertEquals(listOf(Color.RED, 0), dot.drawn())
        val avatar = NormalCircleImageView(activity, null).apply { setImageBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }) }
        assertEquals(listOf(Color.BLUE, 0), avatar.drawn())
    }

    @Test
    fun contributorPagesInLockablePager() {
        // Data is set on the first page before it has a view; the count check below expects the
        // page's RecyclerView to hold both items once it is created.
        val pages = mutableListOf(YYLoveContributorItemFragment().apply { pendingData = listOf(ContributorData(0, 1, 0), ContributorData(0, 2, 0)) },
            YYLoveContributorItemFragment())
        // Fragments are added to a container by view id, so the pager gets an id before its
        // adapter is set.
        val pager = YYLoveScrollableViewPager(activity).apply { id = View.generateViewId() }
        activity.addContentView(pager, android.view.ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        pager.adapter = YYLoveFragmentViewPagerAdapter(activity.supportFragmentManager, pages)
        idle()
        assertEquals(2, (pages[0].view as RecyclerView).adapter!!.itemCount)
        // Locked by default: the pager neither intercepts a move nor handles a down.
        assertEquals(listOf(false, false), listOf(pager.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE)), pager.onTouchEvent(event(MotionEvent.ACTION_DOWN))))
        pager.setCanScrollble(true)
        assertEquals(true, pager.onTouchEvent(event(MotionEvent.ACTION_DOWN)))

        var tapped = false
        val screen = PublicScreenView(activity).apply { addView(View(activity).apply { setOnClickListener { tapped = true } }) }
        activity.addContentView(screen, android.view.ViewGroup.LayoutParams(40, 40))
        idle()
        // Down and up go through the screen to its child; the click itself is posted, hence the
        // idle() before the check.
        screen.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        screen.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        idle()
        assertTrue(tapped)
    }

    @Test
    fun softInputAdjustNothingWhileTemplateShownThenRestored() {
        val window = activity.window
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, window.attributes.softInputMode)
        // Switched to PAN so the later check can tell a restore apart from the fixture's
        // ADJUST_NOTHING.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val controller = WindowSoftInputModeController(activity).apply { setSoftInputAdjustNothing() }
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, window.attributes.softInputMode)
        controller.restoreSoftInputMode()
        controller.release()
        // After release the controller no longer changes the mode, so the PAN that
        // restoreSoftInputMode put back is still set.
        controller.setSoftInputAdjustNothing()
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, window.attributes.softInputMode)
    }

    @Test
    fun textAndDataHelpers() {
        val text = SpannableString("ab[img]cd")
        val image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        SpanUtils.setImageSpan(text, 2, 7, activity, image)
        // Setting the same range a second time leaves one span, not two.
        SpanUtils.setImageSpan(text, 2, 7, activity, image)
        // End 12 lies past the 9-character text, and no span is added.
        SpanUtils.setImageSpan(text, 9, 12, activity, image)
        val spans = text.getSpans(0, text.length, ImageSpan::class.java)
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        assertEquals(listOf(CenterAlignImageSpan::class.java, 2, 7, 33), spans.single().let { listOf(it.javaClass, text.getSpanStart(it), text.getSpanEnd(it), text.getSpanFlags(it)) })

        assertEquals("{\"reportedUid\":7,\"type\":2}", JsonHelper.toJson(ReportUserModel().apply { reportedUid = 7; type = 2 }))
        assertEquals(7L, JsonHelper.fromJson<ReportUserModel>("{\"reportedUid\":7}", ReportUserModel::class.java)!!.reportedUid)
        // Malformed JSON gives null rather than throwing.
        assertNull(JsonHelper.fromJson<ReportUserModel>("{", ReportUserModel::class.java))

        // Only a URL that ends in the image extension passes; a query string after it, a blank
        // string and null all give false.
        assertEquals(listOf(true, false, false, false), listOf("http://x/a.png", "http://x/a.png?s=1", " ", null).map { ImageUtils.isImageFile(it) })
        // A null element prints as null, the mapper wraps each element, and an empty array gives
        // []; commas have no space after them.
        assertEquals(listOf("[1,null]", "[<1>]", "[]"), listOf(ArraysUtils.join(null, arrayOf(1, null)),
            ArraysUtils.join({ "<$it>" }, arrayOf(1)), ArraysUtils.join<Int>(null, arrayOf())))
    }
}
