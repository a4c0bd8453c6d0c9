// Stand-in for SDL's activity glue: hands keyboard events and SDL's shutdown on to the
// stand-in native library (stubs/native/sdl2.c).
package org.libsdl.app

object SDLActivity {
    external fun nativeQuit()
    external fun onNativeKeyDown(keyCode: Int)
    external fun onNativeKeyUp(keyCode: Int)
}
