package o

/**
 * A rotation as x, y, z and w; (0, 0, 0, 1) is no rotation.
 */
data class Quaternion(val x: Float, val y: Float, val z: Float, val w: Float)
