/*
 * Reconciles a list of purchase history records with the license state of an activity. It first
 * reads whether PS4 and PS5 licenses are already held, then walks every product id of every
 * record. Orders that the license manager scores positive may be verified with the store to unlock
 * a missing license. Orders scored negative have their per-product .dat file removed from the
 * files directory. If any verification succeeded, an enforcement helper is fetched and its
 * asInterface method called. Each LicenseManager, Context and helper comes from a static method
 * resolved by reflection, with the activity as its only argument.
 */
package o;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.belvinor.repl4y.core.LicenseManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PurchaseVerifier extends setMessage implements syncState {

    private onActivityResult activity;

    private List<PurchaseHistoryRecord> purchases;

    public PurchaseVerifier(onActivityResult activity, List<PurchaseHistoryRecord> purchases){
        super(0);
        this.activity = activity;
        this.purchases = purchases;
    }

    /**
     * The whole body sits in one try, so checked exceptions from reflection leave invoke unchecked
     * through sneakyThrow. On normal completion it returns the fixed setCustomView.getDefaultImpl.
     */
    public final Object invoke() {


        try {
            // the license manager key is fetched through a reflective static call
            Object ps4Key;
            // The reflective call returns a key object, which
            // LicenseManager.asBinder.getDefaultImpl turns into the LicenseManager used for the
            // PS4 check.
            try {
                Object[] args = {this.activity};
                ps4Key = ((Class) BinderThread.getDefaultImpl((ViewConfiguration.getScrollDefaultDelay() >> 16) + 49,
                        -16777199 - Color.rgb(0, 0, 0), (char) (TextUtils.getOffsetBefore("", 0) + 47520)))
                        .getMethod("setDefaultImpl",
                        (Class) BinderThread.getDefaultImpl((android.os.Process.myUid() >> 16) + 49,
                        17 - TextUtils.indexOf("", "", 0, 0),
                        (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 47520))).invoke(null, args);
            } catch (Throwable e) {
                // Unwrapping the cause rethrows the invoked method's own exception rather than the
                // reflective wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Both license flags are read once, before the loop, so an unlock verified for one
            // record does not change the flags seen by later records. Two PS4 unlock records may
            // each be verified.
            boolean hasPs4 = ((LicenseManager)LicenseManager.asBinder.getDefaultImpl(ps4Key)).hasPs4License();
            Object ps5Key;
            try {
                Object[] args = {this.activity};
                ps5Key = ((Class) BinderThread.getDefaultImpl(TextUtils.indexOf("", '0', 0) + 50,
                        16 - android.os.Process.getGidForName(""), (char) (View.resolveSizeAndState(0, 0, 0) + 47520)))
                        .getMethod("setDefaultImpl",
                        (Class) BinderThread.getDefaultImpl(49 - View.combineMeasuredStates(0, 0),
                        TextUtils.indexOf("", "", 0) + 17,
                        (char) (47520 - (ViewConfiguration.getFadingEdgeLength() >> 16)))).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            boolean hasPs5 = ((LicenseManager) LicenseManager.asBinder.getDefaultImpl(ps5Key)).hasPs5License();
            // This flag is set only by a successful store verification, and it decides whether the
            // helper is called after the loop.
            boolean modified = false;
            // Records are walked in list order. An empty list goes straight to the modified check,
            // which is false, so only the fixed value is returned.
            Iterator<PurchaseHistoryRecord> iterator = this.purchases.iterator();
            while (iterator.hasNext()) {
                PurchaseHistoryRecord next = iterator.next();
                ArrayList<String> arrayList = new ArrayList<>();

                // A record with "productIds" uses that array and ignores any single "productId",
                // and a record with neither yields an empty list and is skipped. For example,
                // {"productIds":["a","b"],"productId":"c"} checks a and b only.
                if (next.setDefaultImpl.has("productIds")) {
                    JSONArray jSONArray = next.setDefaultImpl.optJSONArray("productIds");
                    // optJSONArray returns null when the value is not an array, which leaves the
                    // list empty.
                    if (jSONArray != null) {
                        for (int i = 0; i < jSONArray.length(); i++) {
                            arrayList.add(jSONArray.optString(i));
                        }
                    }
                } else if (next.setDefaultImpl.has("productId")) {
                    arrayList.add(next.setDefaultImpl.optString("productId"));
                }

                Iterator<String> it = arrayList.iterator();
                while (it.hasNext()) {
                    String next2 = it.next();
                    Object managerKey;
                    // A new LicenseManager is obtained for each product id rather than reusing the
                    // ones from the flag checks.
                    try {
                        Object[] args = {this.activity};
                        Class ownerClass = (Class) BinderThread.getDefaultImpl(48
                                - ExpandableListView.getPackedPositionChild(0L),
                                17 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 47521));
                        Class[] parameterTypes = new Class[1];
                        parameterTypes[0] = (Class) BinderThread.getDefaultImpl(-16777167 - Color.rgb(0, 0, 0),
                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 17,
                                (char) (47520 - Gravity.getAbsoluteGravity(0, 0)));
                        // getMethod looks up a public method named setDefaultImpl that takes the
                        // single resolved parameter type. invoke passes null as the receiver
                        // because the method is static.
                        managerKey = ownerClass.getMethod("setDefaultImpl", parameterTypes).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    LicenseManager licenseManager = (LicenseManager) LicenseManager.asBinder.getDefaultImpl(managerKey);

                    setButtonPanelLayoutHint.getDefaultImpl(next2, "sku");

                    JSONObject jSONObject = next.setDefaultImpl;
                    // The token comes from "token" when present, otherwise from "purchaseToken",
                    // and is the empty string if neither key exists. For example,
                    // {"purchaseToken":"abc"} gives "abc".
                    String purchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                    setButtonPanelLayoutHint.getDefaultImpl(purchaseToken, "purchase.purchaseToken");
                    // Only the sign of checkOrder matters: positive may lead to store
                    // verification, negative deletes the product's .dat file, and zero leaves the
                    // record alone.
                    int checkOrder = licenseManager.checkOrder(next2, purchaseToken);
                    if (checkOrder > 0) {
                        // Verification is tried only for the two unlock products whose license is
                        // not already held. With hasPs4 true and hasPs5 false, only a sku matching
                        // "repl4y_ps5_unlock" goes on, and any other positive sku is ignored.
                        if ((setButtonPanelLayoutHint.getDefaultImpl((Object) next2, (Object) "repl4y_ps4_unlock") && !hasPs4)
                                || (setButtonPanelLayoutHint.getDefaultImpl((Object) next2, (Object) "repl4y_ps5_unlock") && !hasPs5)) {
                            Object verifierKey;
                            try {
                                Object[] args = {this.activity};
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int firstArg = 50 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                int secondArg = 17 - KeyEvent.keyCodeFromString("");
                                float minVolume = AudioTrack.getMinVolume();
                                Class ownerClass = (Class) BinderThread.getDefaultImpl(firstArg, secondArg,
                                        (char) (47520 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)));
                                Class[] parameterTypes = new Class[1];
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                parameterTypes[0] = (Class) BinderThread.getDefaultImpl(48
                                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        18 - (currentThreadTimeMillis < 0L ? -1 : currentThreadTimeMillis == 0L ? 0 : 1),
                                        (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 47520));
                                verifierKey = ownerClass.getMethod("setDefaultImpl", parameterTypes).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            LicenseManager licenseManager2 = (LicenseManager) LicenseManager.asBinder.getDefaultImpl(verifierKey);
                            // The token is read again from the same JSON object, so it has the
                            // same value as above.
                            JSONObject jSONObject2 = next.setDefaultImpl;
                            String purchaseToken2 = jSONObject2.optString("token", jSONObject2.optString("purchaseToken"));
                            setButtonPanelLayoutHint.getDefaultImpl(purchaseToken2, "purchase.purchaseToken");
                            // Only a positive verification result marks the run as modified; a
                            // zero or negative result changes nothing here.
                            if (licenseManager2.verifyStorePurchase(next2, purchaseToken2) > 0) {
                                modified = true;
                            }
                        }
                    } else if (checkOrder < 0) {
                        // The path is the files directory, a slash, the sku and ".dat". For
                        // example, files directory F and sku "repl4y_ps4_unlock" give
                        // F/repl4y_ps4_unlock.dat.
                        StringBuilder datPath = new StringBuilder();
                        Context context;
                        try {
                            Object[] args = {this.activity};
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            // The Context whose files directory is used comes from another
                            // reflective static call on the activity, not from a field of this
                            // class.
                            context = (Context) ((Class) BinderThread.getDefaultImpl(48
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    17 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) (47520 - (ViewConfiguration.getScrollDefaultDelay() >> 16))))
                                    .getMethod("setDefaultImpl",
                                    (Class) BinderThread.getDefaultImpl(-16777167 - Color.rgb(0, 0, 0),
                                    -16777199 - Color.rgb(0, 0, 0),
                                    (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 47520))).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        datPath.append(context.getFilesDir().getPath());
                        datPath.append('/');
                        datPath.append(next2);
                        datPath.append(".dat");

                        File file = new File(datPath.toString());
                        // The existence check makes a rejected order with no stored file do
                        // nothing, and the result of delete is not checked.
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
            // The helper is fetched and called at most once per invoke, however many purchases
            // were verified.
            if (modified) {
                enforcement billingHelper;
                try {
                    Object[] args = {this.activity};
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    billingHelper = (enforcement) ((Class) BinderThread.getDefaultImpl(49
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 16,
                            (char) (TextUtils.getOffsetBefore("", 0) + 47520)))
                            .getMethod("asInterface",
                            (Class) BinderThread.getDefaultImpl((ViewConfiguration.getDoubleTapTimeout() >> 16) + 49,
                            17 - (android.os.Process.myPid() >> 16),
                            (char) (47520 - (ViewConfiguration.getScrollDefaultDelay() >> 16)))).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                billingHelper.asInterface();
            }
            return setCustomView.getDefaultImpl;
        } catch (Throwable throwable){
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable, letting checked exceptions escape invoke,
        // which declares none.
        throw (T) thrown;
    }
}
