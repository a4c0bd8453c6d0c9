/*
 * Parcelable receiver that passes a result code and Bundle to setDefaultImpl. When local is set,
 * onTransact delivers in this object, posted to handler or called on the current thread. Otherwise
 * it forwards through receiver, the binder that a copy unparcelled elsewhere got from
 * writeToParcel. writeToParcel lazily creates one LocalReceiver and writes its binder, so parceled
 * copies call back into this object.
 */
package o;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class addOnContextAvailableListener implements Parcelable {
    public static final Parcelable.Creator<addOnContextAvailableListener> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new addOnContextAvailableListener(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new addOnContextAvailableListener[i];
        }
    };
    /**
     * The Parcel constructor always sets this to false, so unparcelled copies only forward.
     */
    final boolean local;
    final Handler handler;
    /**
     * Set by the Parcel constructor or created lazily under the lock in writeToParcel; when null,
     * a non-local onTransact drops the result.
     */
    getActivityResultRegistry receiver;

    /**
     * Empty here, so results are discarded unless a subclass overrides it; it runs on handler's
     * thread when handler is set.
     */
    protected void setDefaultImpl(int i, Bundle bundle) {
    }

    public void onTransact(int i, Bundle bundle) {
        if (this.local) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.post(new ReceiverRunnable(i, bundle));
            } else {
                setDefaultImpl(i, bundle);
            }
        } else {
            getActivityResultRegistry readable = this.receiver;
            if (readable != null) {
                // A RemoteException, for example from a dead receiving process, is swallowed and
                // the result is lost.
                try {
                    readable.onTransact(i, bundle);
                } catch (RemoteException e) {
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The lock makes concurrent writes share one LocalReceiver, so every parcel carries the
        // same binder.
        synchronized (this) {
            if (this.receiver == null) {
                this.receiver = new LocalReceiver();
            }
            parcel.writeStrongBinder(this.receiver.asBinder());
        }
    }

    final class ReceiverRunnable implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ReceiverRunnable(int i, Bundle bundle) {
            this.resultCode = i;
            this.resultData = bundle;
        }

        @Override
        public final void run() {
            addOnContextAvailableListener.this.setDefaultImpl(this.resultCode, this.resultData);
        }
    }

    /**
     * Calls arriving over the binder land here and take the handler or direct path without
     * checking local.
     */
    final class LocalReceiver extends getActivityResultRegistry.setDefaultImpl {
        @Override
        public final void onTransact(int i, Bundle bundle) {
            if (addOnContextAvailableListener.this.handler != null) {
                addOnContextAvailableListener.this.handler.post(new ReceiverRunnable(i, bundle));
            } else {
                addOnContextAvailableListener.this.setDefaultImpl(i, bundle);
            }
        }
    }

    addOnContextAvailableListener(Parcel parcel) {
        getActivityResultRegistry read;
        this.local = false;
        this.handler = null;
        IBinder readStrongBinder = parcel.readStrongBinder();
        if (readStrongBinder == null) {
            read = null;
        } else {
            // Returns the stub itself when the binder lives in this process, which avoids a proxy;
            // any other binder is wrapped in setDefaultImpl_2.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof getActivityResultRegistry)) {
                read = new getActivityResultRegistry.setDefaultImpl.setDefaultImpl_2(readStrongBinder);
            } else {
                read = (getActivityResultRegistry) queryLocalInterface;
            }
        }
        this.receiver = read;
    }
}
