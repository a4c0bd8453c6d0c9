/*
 * Callback receiving a Play Billing SkuDetails list together with a getOnBackPressedDispatcher
 * value.
 */
package o;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsResponse(getOnBackPressedDispatcher getonbackpresseddispatcher, List<SkuDetails> list);
}
