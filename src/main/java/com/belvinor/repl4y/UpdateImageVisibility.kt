/*
 * Shows the loading image while the activity's stream quality is below zero, and hides it
 * otherwise while keeping its space. A null image is skipped.
 */
package com.belvinor.repl4y

import android.view.View

class UpdateImageVisibility(
    private val activity: StreamActivity,
) : () -> Unit {
    override fun invoke() {
        if (StreamActivity.getStreamQuality(activity) < 0) {
            StreamActivity.getLoadingImage(activity)?.visibility = View.VISIBLE
        } else {
            StreamActivity.getLoadingImage(activity)?.visibility = View.INVISIBLE
        }
    }
}
