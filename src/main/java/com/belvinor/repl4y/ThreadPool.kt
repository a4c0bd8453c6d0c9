package com.belvinor.repl4y

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's one pool of background threads: work given to executeOnPool runs on one of them, off
 * the caller's thread.
 */
class ThreadPool private constructor() {
    /**
     * A cached pool makes a thread when none is idle and reuses idle ones, so a long task never
     * holds up another.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    fun executeOnPool(task: () -> Unit) {
        executor.execute(task)
    }

    companion object {
        /**
         * Made once when the companion is first used; every caller shares it.
         */
        private val instance = ThreadPool()

        @JvmStatic
        fun getInstance(): ThreadPool = instance
    }
}
