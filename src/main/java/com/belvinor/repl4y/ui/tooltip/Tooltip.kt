package com.belvinor.repl4y.ui.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.PathShape
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * A text bubble in a PopupWindow, shown above its anchor view, with an arrow pointing at it and an
 * optional translucent dot over the anchor. It hides itself after the show duration (0 keeps it
 * until hide() or dismiss()) and tells the doOnShown, doOnHidden and doOnFailure callbacks.
 */
class Tooltip private constructor(private val builder: Builder) {
    /**
     * The only gravity; place always puts the bubble above the anchor.
     */
    enum class Gravity { TOP }

    /** A floating bob of radius pixels up and down, each way taking duration ms. */
    class Animation private constructor(val radius: Float, val duration: Long) {
        companion object {
            /**
             * The bubble moves between -8 and +8 px, 400 ms each way, repeating in reverse without
             * end.
             */
            @JvmField
            val DEFAULT = Animation(8f, 400L)
        }
    }

    /**
     * Turns dp into pixels: the 8 dp padding at density 2.75 is 22 px.
     */
    private val density = builder.context.resources.displayMetrics.density
    /**
     * The literal exceeds Int.MAX_VALUE, so it is a Long; toInt keeps the same 32 ARGB bits.
     */
    private val colour = 0xE0303030.toInt()
    private val content = LinearLayout(builder.context).apply {
        orientation = LinearLayout.VERTICAL
        addView(TextView(builder.context).apply {
            builder.styleId?.let { TextViewCompat.setTextAppearance(this, it) }
            builder.typeface?.let { typeface = it }
            setTextColor(Color.WHITE)
            maxWidth = builder.maxWidth
            setText(builder.textId)
            val pad = (8 * density).toInt()
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(colour); cornerRadius = 4 * density }
        })
        if (builder.arrow) {
            // A 2 x 1 downward triangle; PathShape scales it to the 16 x 8 dp view.
            val triangle = Path().apply { moveTo(0f, 0f); lineTo(2f, 0f); lineTo(1f, 1f); close() }
            addView(View(builder.context).apply {
                background = ShapeDrawable(PathShape(triangle, 2f, 1f)).apply { paint.color = colour }
            }, LinearLayout.LayoutParams((16 * density).toInt(), (8 * density).toInt()).apply {
                gravity = android.view.Gravity.CENTER_HORIZONTAL
            })
        }
    }
    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Untouchable, so touches on the bubble reach what lies under it.
        isTouchable = builder.closePolicy != ClosePolicy.TOUCH_NONE
    }
    private val overlay = if (builder.overlay) PopupWindow(View(builder.context).apply {
        background = ShapeDrawable(OvalShape()).apply { paint.color = 0x66FFFFFF }
    }).apply { isTouchable = false } else null

    private var onShown: ((Tooltip) -> Unit)? = null
    private var onHidden: ((Tooltip) -> Unit)? = null
    private var onFailure: ((Tooltip) -> Unit)? = null
    /**
     * One instance, so removeCallbacks in hide finds the posted runnable.
     */
    private val hideLater = Runnable { hide() }
    /**
     * The same listener instance is needed to remove it in hide; place(true) does nothing once
     * hidden.
     */
    private val followAnchor = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> place(true) }

    val isShowing: Boolean
        get() = popup.isShowing

    fun doOnShown(func: ((Tooltip) -> Unit)?): Tooltip = apply { onShown = func }

    fun doOnHidden(func: ((Tooltip) -> Unit)?): Tooltip = apply { onHidden = func }

    fun doOnFailure(func: ((Tooltip) -> Unit)?): Tooltip = apply { onFailure = func }

    /**
     * Shows the tooltip above the anchor in parent's window; it fails when either view is not in
     * a window. fitToScreen keeps it inside the screen.
     */
    fun show(parent: View, gravity: Gravity, fitToScreen: Boolean) {
        // A second show while shown is ignored.
        if (isShowing) return
        val anchor = builder.anchor
        // A view without a window token is not attached; showing on it would throw
        // BadTokenException.
        if (parent.windowToken == null || anchor.windowToken == null) {
            onFailure?.invoke(this)
            return
        }
        // With clipping on, the popup is kept inside the screen.
        popup.isClippingEnabled = fitToScreen
        try {
            // The overlay is shown first so the bubble's window sits above the dot.
            overlay?.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, 0, 0)
            // Shown at 0,0 and moved by place, since update only moves a popup that is already
            // showing.
            popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, 0, 0)
        } catch (e: WindowManager.BadTokenException) {
            // The overlay may already be up when the bubble fails, so it is closed too.
            overlay?.dismiss()
            onFailure?.invoke(this)
            return
        }
        place(false)
        if (builder.follow) anchor.addOnLayoutChangeListener(followAnchor)
        builder.animation?.let {
            content.startAnimation(TranslateAnimation(0f, 0f, -it.radius, it.radius).apply {
                duration = it.duration
                repeatCount = android.view.animation.Animation.INFINITE
                repeatMode = android.view.animation.Animation.REVERSE
            })
        }
        onShown?.invoke(this)
        // A duration of 0 or less posts nothing, so the tooltip stays until hide.
        if (builder.showDuration > 0) anchor.postDelayed(hideLater, builder.showDuration)
    }

    /** Centres the bubble over the anchor (the overlay on it), moved by the anchor offsets. */
    private fun place(onlyIfShowing: Boolean) {
        if (onlyIfShowing && !isShowing) return
        val anchor = builder.anchor
        val at = IntArray(2)
        anchor.getLocationOnScreen(at)
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Anchor at x 100, 200 wide, bubble 120 wide, no offset: x = 140. Anchor top at 500 with a
        // 60-tall bubble: y = 440, the arrow tip on the anchor's top.
        val x = at[0] + builder.xOffset + (anchor.width - content.measuredWidth) / 2
        val y = at[1] + builder.yOffset - content.measuredHeight
        // -1 keeps the popup's current width and height.
        popup.update(x, y, -1, -1)
        overlay?.update(at[0], at[1], anchor.width, anchor.height)
    }

    fun hide() {
        // Hiding twice, or before show, does nothing, so onHidden runs once per show.
        if (!isShowing) return
        // The pending self-hide and the layout listener are removed so a later show starts clean.
        builder.anchor.removeCallbacks(hideLater)
        builder.anchor.removeOnLayoutChangeListener(followAnchor)
        content.clearAnimation()
        overlay?.dismiss()
        popup.dismiss()
        onHidden?.invoke(this)
    }

    fun dismiss() = hide()

    class Builder(internal val context: Context) {
        // Must be set through anchor before show; reading it unset throws.
        internal lateinit var anchor: View
        internal var xOffset = 0
        internal var yOffset = 0
        internal var follow = false
        internal var textId = 0
        internal var styleId: Int? = null
        internal var typeface: Typeface? = null
        // Int.MAX_VALUE leaves the width unlimited.
        internal var maxWidth = Int.MAX_VALUE
        internal var arrow = true
        internal var animation: Animation? = null
        internal var closePolicy = ClosePolicy.TOUCH_NONE
        // 0 means the tooltip never hides itself.
        internal var showDuration = 0L
        internal var overlay = false

        /** follow: the tooltip moves with the anchor when it is laid out again. */
        fun anchor(view: View, xoff: Int, yoff: Int, follow: Boolean) = apply {
            anchor = view; xOffset = xoff; yOffset = yoff; this.follow = follow
        }

        fun text(resId: Int) = apply { textId = resId }

        fun styleId(id: Int?) = apply { styleId = id }

        fun typeface(face: Typeface?) = apply { typeface = face }

        fun maxWidth(width: Int) = apply { maxWidth = width }

        fun arrow(show: Boolean) = apply { arrow = show }

        fun floatingAnimation(anim: Animation?) = apply { animation = anim }

        fun closePolicy(policy: ClosePolicy) = apply { closePolicy = policy }

        /** Milliseconds until it hides itself; 0 keeps it shown. */
        fun showDuration(ms: Long) = apply { showDuration = ms }

        fun overlay(show: Boolean) = apply { overlay = show }

        fun create() = Tooltip(this)
    }
}
