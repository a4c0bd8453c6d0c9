package o;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * The purchase client as its start-up call receives it; it takes the purchase history's result.
 */
public interface onRequestPermissionsResult {
    /**
     * Check the result's response code before using records.
     */
    void onTransact(getOnBackPressedDispatcher result, List<PurchaseHistoryRecord> records);
}
