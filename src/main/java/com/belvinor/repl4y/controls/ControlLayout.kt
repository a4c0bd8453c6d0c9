package com.belvinor.repl4y.controls

/**
 * ControlLayout stores the placement and other attributes
 * of virtual gamepad controls.
 */
data class ControlLayout(
    var xOffset: Float = 0F,
    var yOffset: Float = 0F,
    var rotation: Float = 0F,
    var width: Int = 0,
    var height: Int = 0,
)
