package com.belvinor.repl4y.ui.tooltip

/**
 * Which touches close a tooltip. TOUCH_NONE: none do; touches pass through it and only code
 * (hide, dismiss) or the show duration closes it.
 */
enum class ClosePolicy {
    /**
     * The only policy; Tooltip makes its popup untouchable for it.
     */
    TOUCH_NONE
}
