package com.belvinor.repl4y

import android.view.View

class UpdateImageVisibility(
    private val activity: StreamActivity,
) : () -> Unit {
    override fun invoke() {
        // A negative keyboard value shows the status image; zero or above hides it while keeping
        // its space in the layout.
        if (activity.keyboard < 0) {
            activity.statusImage?.visibility = View.VISIBLE
        } else {
            activity.statusImage?.visibility = View.INVISIBLE
        }
    }
}
