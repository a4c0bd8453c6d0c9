package com.belvinor.repl4y.core

/**
 * Receives the session's status, events, errors and requests from the native side, through
 * [RpNativeLibrary.listener]. The stream screen implements it.
 */
interface RpListener {
    /**
     * Status, event and error codes are plain ints; their meaning comes from the native side.
     */
    fun onStatus(status: Int)
    fun onEvent(event: Int, eventData: String)
    fun onError(code: Int, errorData: String)
    fun onRumble(lowFreq: Short, highFreq: Short)
    fun onDeviceInfo(isDualSense: Boolean)
    fun userShutdownRequest()
}
