/*
 * Extends installViewFactory with one method returning a CancellationException.
 */
package o;

import java.util.concurrent.CancellationException;

public interface createSubDecor extends installViewFactory {
    CancellationException ActivityViewModelLazyKt();
}
