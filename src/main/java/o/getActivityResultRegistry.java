package o;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A receiver of results across processes ("android.support.v4.os.IResultReceiver"):
 * onTransact(code, data) delivers one. setDefaultImpl is the local side (a Binder that takes
 * the call off a parcel), setDefaultImpl_2 the proxy that sends it to a remote binder.
 */
public interface getActivityResultRegistry extends IInterface {
    void onTransact(int resultCode, Bundle resultData) throws RemoteException;

    abstract class setDefaultImpl extends Binder implements getActivityResultRegistry {
        static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

        public setDefaultImpl() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only the first call code belongs to this interface. Other codes, such as the
            // interface query, go to Binder.
            if (code != FIRST_CALL_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            }
            // Rejects any parcel whose interface token does not match the descriptor.
            data.enforceInterface(DESCRIPTOR);
            int resultCode = data.readInt();
            // An int flag comes before the bundle: nonzero means a bundle follows, and zero means
            // null is delivered.
            onTransact(resultCode, data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }

        static final class setDefaultImpl_2 implements getActivityResultRegistry {
            private final IBinder remote;

            setDefaultImpl_2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onTransact(int resultCode, Bundle resultData) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(resultCode);
                    if (resultData != null) {
                        data.writeInt(1);
                        resultData.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The call is one-way with no reply parcel, so it returns without waiting for
                    // the receiver.
                    remote.transact(FIRST_CALL_TRANSACTION, data, null, FLAG_ONEWAY);
                } finally {
                    // The parcel is recycled in finally, so it goes back to the pool even when
                    // transact throws.
                    data.recycle();
                }
            }
        }
    }
}
