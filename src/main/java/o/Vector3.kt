package o

/**
 * Three float components, such as one sensor reading.
 */
data class Vector3(var x: Float, var y: Float, var z: Float)
