package o;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the store billing library's client (its connection to the store's billing service),
 * which can't be had here. Its service answers every request with "billing unavailable", so
 * nothing is ever bought.
 */
public final class addContentView {
    /** The store's billing service. */
    public final Service getDefaultImpl = new Service();
    /** The context the client was made for. */
    public final Context setDefaultImpl;

    public addContentView(Context context) {
        setDefaultImpl = context;
    }

    /** A request with a response listener; it answers "billing unavailable" (3). */
    public void getDefaultImpl(initViewTreeOwners params, ensureViewModelStore listener) {
        listener.onTransact(new getOnBackPressedDispatcher(3));
    }

    /** The purchase history of a product type, asked of the service: "billing unavailable", no records. */
    public static removeOnContextAvailableListener access$3300(addContentView client, String type) {
        return new removeOnContextAvailableListener(new getOnBackPressedDispatcher(3), null);
    }

    public static final class Service {
        /** A purchase request (API version, package, product, product type, payload). */
        public Bundle zzf(int apiVersion, String packageName, String productId, String type, String payload) {
            Bundle answer = new Bundle();
            // Fixed: any product or payload gets 3 here, unlike the store's service, which answers
            // each request.
            answer.putInt("RESPONSE_CODE", 3);
            return answer;
        }
    }
}
