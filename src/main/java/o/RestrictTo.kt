package o

import android.view.MotionEvent
import com.belvinor.repl4y.controls.InputControllerManager

open class RestrictTo(manager: InputControllerManager) {
    private val manager: InputControllerManager
    private val items: ArrayList<min>
    fun setDefaultImpl(): InputControllerManager {
        return manager
    }

    fun asInterface(): ArrayList<min> {
        return items
    }

    init {
        this.manager = manager
        items = ArrayList<min>()
    }

    /**
     * The base does nothing; subclasses override this hook.
     */
    open fun getDefaultImpl() {}

    /**
     * The base handles no events; returning false leaves them unconsumed.
     */
    open fun onTransact(event: MotionEvent?): Boolean {
        return false
    }
}
