package o

// The touchpad mapping under the name StreamActivity uses.
typealias multiple = TouchpadMapping
