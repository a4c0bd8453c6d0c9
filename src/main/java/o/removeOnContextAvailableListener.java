package o;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

/**
 * A purchase-history query's result: the billing result and the records (null when the query
 * failed). Its static setDefaultImpl gives the colour wheel's renderer for a wheel style.
 */
public final class removeOnContextAvailableListener {
    public final getOnBackPressedDispatcher setDefaultImpl;
    /**
     * This is null when the query failed, so read the response code in setDefaultImpl before using
     * it.
     */
    public final List<PurchaseHistoryRecord> onTransact;

    public removeOnContextAvailableListener(getOnBackPressedDispatcher result, List<PurchaseHistoryRecord> records) {
        this.setDefaultImpl = result;
        this.onTransact = records;
    }

    /** FLOWER, the only style, is drawn by run. */
    public static onLaunch setDefaultImpl(startActivityForResult.asBinder style) {
        // The style argument is not read, and every call gives a new run instance.
        return new run();
    }
}
