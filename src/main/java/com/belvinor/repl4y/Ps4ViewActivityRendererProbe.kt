/*
 * GL renderer whose only work happens at surface creation: it stores the GPU renderer string and
 * the build fingerprint in preferences, logs the renderer, then finishes activity setup through
 * completeCreate with the saved bundle.
 */
package com.belvinor.repl4y

import android.content.SharedPreferences
import android.opengl.GLSurfaceView
import android.os.Build
import android.os.Bundle

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import o.AppLog

class Ps4ViewActivityRendererProbe(private val preferences: SharedPreferences, private val activity: Ps4ViewActivity, private val bundle: Bundle?) :
    GLSurfaceView.Renderer {
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        // commit writes synchronously, so both values are stored before completeCreate runs.
        preferences.edit()?.putString("renderer", gl.glGetString(GL10.GL_RENDERER))?.commit()
        preferences.edit()?.putString("DeviceId", Build.FINGERPRINT)?.commit()
        AppLog.debug("Identified renderer %s", gl.glGetString(GL10.GL_RENDERER))
        Ps4ViewActivity.completeCreate(activity, bundle)
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10) {
    }
}
