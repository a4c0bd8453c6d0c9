package com.belvinor.repl4y

import com.belvinor.repl4y.ui.tooltip.Tooltip

/**
 * Tooltip callback that intentionally does nothing when triggered.
 */
internal object Ps4ViewActivityTooltipAction3 : (Tooltip) -> Unit {
    override fun invoke(tooltip: Tooltip) {
        // No action needed for this tooltip
    }
}
