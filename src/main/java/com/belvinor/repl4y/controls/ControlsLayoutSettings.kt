/*
 * Bundles one ControlLayout per control into a single value that can be compared or copied as a
 * whole.
 */
package com.belvinor.repl4y.controls

/**
 * All fifteen properties are required; change one with copy(touchpad = ...).
 */
data class ControlsLayoutSettings(
    val lsArea : ControlLayout,
    val rsArea : ControlLayout,
    val buttonL2 : ControlLayout,
    val buttonL1 : ControlLayout,
    val buttonR2 : ControlLayout,
    val buttonR1 : ControlLayout,
    val dpadUp : ControlLayout,
    val dpadRight : ControlLayout,
    val dpadLeft : ControlLayout,
    val dpadDown : ControlLayout,
    val buttonTriangle : ControlLayout,
    val buttonSquare : ControlLayout,
    val buttonCircle : ControlLayout,
    val buttonCross : ControlLayout,
    val touchpad : ControlLayout,
)
