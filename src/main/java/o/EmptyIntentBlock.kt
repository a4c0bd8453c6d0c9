/*
 * Accepts an Intent and does nothing, for callers that require an Intent block.
 */
package o

import android.content.Intent

object EmptyIntentBlock : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {}
}
