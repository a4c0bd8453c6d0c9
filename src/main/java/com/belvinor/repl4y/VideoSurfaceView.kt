package com.belvinor.repl4y

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.SurfaceView
import kotlin.math.roundToInt

/**
 * The stream's video surface. It keeps the stream's aspect ratio in the space its parent gives it
 * and offers key events to the stream before an input method can take them.
 */
class VideoSurfaceView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs) {

    interface InputCallbacks {
        /** A key went down; true when the stream took it. */
        fun onStreamKeyDown(event: KeyEvent): Boolean

        /** A key went up; true when the stream took it. */
        fun onStreamKeyUp(event: KeyEvent): Boolean
    }

    private var inputCallbacks: InputCallbacks? = null
    private var screenOrientation = Configuration.ORIENTATION_UNDEFINED
    private var aspectRatio = 0.0

    fun setInputCallbacks(callbacks: InputCallbacks) {
        inputCallbacks = callbacks
    }

    fun setOrientation(orientation: Int) {
        screenOrientation = orientation
        requestLayout()
    }

    fun setDesiredAspectRatio(ratio: Double) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no ratio set (0 at start) or a negative one, the parent's measurement stands.
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // In portrait the video spans the width; in landscape it fits inside the space.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT || width < height * aspectRatio) {
            setMeasuredDimension(width, (width / aspectRatio).roundToInt())
        } else {
            setMeasuredDimension((height * aspectRatio).roundToInt(), height)
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val callbacks = inputCallbacks
        if (callbacks != null) {
            // Down and up go to their own callback; a key the stream does not take goes on to the
            // default handling and the input method.
            if (event.action == KeyEvent.ACTION_DOWN && callbacks.onStreamKeyDown(event)) return true
            if (event.action == KeyEvent.ACTION_UP && callbacks.onStreamKeyUp(event)) return true
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
