/*
 * Callback receiving a result object together with a list of billing-library purchases.
 */
package o;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface onActivityResult {
    void asBinder(getOnBackPressedDispatcher result, List<Purchase> purchases);
}
