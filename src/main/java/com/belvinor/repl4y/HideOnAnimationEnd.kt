/*
 * When an animation ends, hides the connect overlay and, if the on-screen controls fragment tagged
 * "osctag" is attached, runs a ConnectLoopAction for it in the background.
 */
package com.belvinor.repl4y

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import o.AppUtils
import o.ConnectLoopAction
import o.OnScreenGamepadFragment

class HideOnAnimationEnd(private val activity: StreamActivity) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        StreamActivity.getConnectOverlay(activity)?.visibility = View.GONE
        // Hand the on-screen controls fragment its follow-up work once the view is hidden
        val fragment = activity.supportFragmentManager.findFragmentByTag("osctag")
        if (fragment != null) {
            // Throws ClassCastException if the tagged fragment is another type.
            val osc = fragment as OnScreenGamepadFragment
            AppUtils.runInBackground(ConnectLoopAction(osc))
        }
    }
}
