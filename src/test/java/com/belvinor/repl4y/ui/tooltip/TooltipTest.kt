package com.belvinor.repl4y.ui.tooltip

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import com.belvinor.repl4y.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The tooltip shows over its anchor, hides itself after its show duration, and says so. */
@RunWith(RobolectricTestRunner::class)
class TooltipTest {
    private val events = mutableListOf<String>()

    /**
     * Each callback appends to events, so the tests can check which of shown, hidden and failed
     * fired, in what order, and that each fired only once.
     */
    private fun tooltip(activity: Activity, anchor: Button, duration: Long) =
        Tooltip.Builder(activity)
            .anchor(anchor, 0, 0, true)
            .text(R.string.tutorial8)
            .styleId(null)
            .typeface(null)
            .maxWidth(200)
            .arrow(true)
            .floatingAnimation(Tooltip.Animation.DEFAULT)
            .closePolicy(ClosePolicy.TOUCH_NONE)
            .showDuration(duration)
            .overlay(true)
            .create()
            .doOnShown { events.add("shown") }
            .doOnHidden { events.add("hidden") }
            .doOnFailure { events.add("failed") }

    private fun activityWithButton(): Pair<Activity, Button> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().visible().get()
        val button = Button(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(button, 100, 50) })
        // Run the pending main-looper work so the new content view is set up before any test shows
        // a tooltip.
        ShadowLooper.idleMainLooper()
        return activity to button
    }

    @Test
    fun showsThenHidesAfterItsDuration() {
        val (activity, button) = activityWithButton()
        val tip = tooltip(activity, button, 2000L)

        tip.show(button, Tooltip.Gravity.TOP, true)
        assertTrue(tip.isShowing)
        assertEquals(listOf("shown"), events)

        // 1999 ms plus 1 ms: the tooltip must still show one millisecond before its 2000 ms
        // duration ends and be gone exactly at it.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS)
        assertTrue(tip.isShowing)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertFalse(tip.isShowing)
        assertEquals(listOf("shown", "hidden"), events)
    }

    @Test
    fun zeroDurationStaysUntilHiddenFromCode() {
        val (activity, button) = activityWithButton()
        val tip = tooltip(activity, button, 0L)

        tip.show(button, Tooltip.Gravity.TOP, true)
        // With a zero duration no timer hides it: a full minute of idling leaves it showing.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertTrue(tip.isShowing)
        // hide() and then dismiss(), yet events gets a single "hidden": the second call must not
        // report again.
        tip.hide()
        tip.dismiss()
        assertFalse(tip.isShowing)
        assertEquals(listOf("shown", "hidden"), events)
    }

    @Test
    fun anchorOutsideAWindowFails() {
        val (activity, _) = activityWithButton()
        // This button is never added to a view, so it has no window; show must report "failed" and
        // never "shown".
        val loose = Button(activity)
        val tip = tooltip(activity, loose, 2000L)

        tip.show(loose, Tooltip.Gravity.TOP, true)
        assertFalse(tip.isShowing)
        assertEquals(listOf("failed"), events)
    }
}
