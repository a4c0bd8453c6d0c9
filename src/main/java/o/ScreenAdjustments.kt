/*
 * Pads an activity's content view on television devices. On API 28 and later it also sets the
 * window to lay out into short-edge display cutouts.
 */
package o

object ScreenAdjustments {
    @JvmStatic
    fun apply(activity: android.app.Activity) {
        val canvas = activity.findViewById<android.view.View>(/* content id */ /* 0x01020002 */ 16908290)

        val uiModeManager = activity.getSystemService(android.content.Context.UI_MODE_SERVICE) as android.app.UiModeManager
        if (uiModeManager.currentModeType == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION) {
            val ratio = activity.resources.displayMetrics.density
            // Converts 48 and 27 dp to pixels, rounding to nearest. At density 2.0 this gives 96.5
            // and 54.5, which truncate to 96 and 54 px.
            val sideMargin: Int = (48 * ratio + 0.5f).toInt()
            val topBottomMargin: Int = (27 * ratio + 0.5f).toInt()
            canvas.setPadding(sideMargin, topBottomMargin, sideMargin, topBottomMargin)
        }

        // Support extended screens
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            val window = activity.window
            val winParams = window.attributes
            winParams.layoutInDisplayCutoutMode = android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
