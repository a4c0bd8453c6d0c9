/*
 * Accepts an Intent and leaves it unchanged, for callers that need a setup step.
 */
package o

import android.content.Intent

object EmptyIntentSetup : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {}
}
