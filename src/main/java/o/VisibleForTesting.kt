/*
 * Plays a flip transition between two views using four inflated animator sets, one pair per
 * direction. asBinder retargets both pairs to the given views on every call but starts only the
 * pair for the requested direction.
 */
package o

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View

class VisibleForTesting(context: Context) {
    private val forwardBackAnimator: AnimatorSet
    private val forwardFrontAnimator: AnimatorSet
    private val reverseBackAnimator: AnimatorSet
    private val reverseFrontAnimator: AnimatorSet

    /**
     * When flipToFront is true the forward pair plays, otherwise the reverse pair plays. The same
     * animators are reused across calls, so a new call retargets sets that may still be running.
     */
    fun asBinder(back: View, front: View, flipToFront: Boolean) {
        val leftSet = AnimatorSet()
        val rightSet = AnimatorSet()

        forwardBackAnimator.setTarget(back)
        forwardFrontAnimator.setTarget(front)
        leftSet.playTogether(forwardBackAnimator, forwardFrontAnimator)

        reverseBackAnimator.setTarget(back)
        reverseFrontAnimator.setTarget(front)
        rightSet.playTogether(reverseFrontAnimator, reverseBackAnimator)
        if (flipToFront) {
            leftSet.start()
        } else {
            rightSet.start()
        }
    }

    /**
     * The four animator resources are loaded once per instance. Each cast throws if its resource
     * does not inflate to an AnimatorSet.
     */
    init {
        // Animator resources of the flip animations
        forwardBackAnimator = AnimatorInflater.loadAnimator(context, 2130837504) as AnimatorSet
        forwardFrontAnimator = AnimatorInflater.loadAnimator(context, 2130837507) as AnimatorSet
        reverseBackAnimator = AnimatorInflater.loadAnimator(context, 2130837505) as AnimatorSet
        reverseFrontAnimator = AnimatorInflater.loadAnimator(context, 2130837506) as AnimatorSet
    }
}
