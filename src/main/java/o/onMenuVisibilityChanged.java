/*
 * Copies each pair's asBinder and getDefaultImpl into destination as key and value, then returns
 * that same map.
 */
package o;

import java.util.Map;

public class onMenuVisibilityChanged extends startActionMode {
    public static final <K, V, M extends Map<? super K, ? super V>> M setDefaultImpl(Iterable<? extends requestFocus<? extends K, ? extends V>> pairs, M destination) {
        // Each argument goes through setButtonPanelLayoutHint.asBinder with a label before use.
        setButtonPanelLayoutHint.asBinder(pairs, "$this$toMap");
        setButtonPanelLayoutHint.asBinder(destination, "destination");
        setButtonPanelLayoutHint.asBinder(destination, "$this$putAll");
        setButtonPanelLayoutHint.asBinder(pairs, "pairs");
        for (requestFocus<? extends K, ? extends V> pair : pairs) {
            // Pairs are put in iteration order, so for a repeated key the last one wins:
            // (a,1),(a,2) leaves a mapped to 2.
            destination.put(pair.asBinder, pair.getDefaultImpl);
        }
        return destination;
    }
}
