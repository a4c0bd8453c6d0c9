package o

// The layout editor under the name Ps4ViewActivity starts it by.
typealias ActivityResultLauncher = ControlsLayoutActivity
