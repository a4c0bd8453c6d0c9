package com.belvinor.repl4y

/**
 * Equality and hashing include the mutable enabled flag, so toggling it changes hashCode.
 */
data class ControllerItem(
    val name: String,
    val guid: String,
    var enabled: Boolean
)
