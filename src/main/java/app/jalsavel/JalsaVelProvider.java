/*
 * Binder contract for asking another app's service for JalsaVelInfo lists and for handing it
 * token-extension bundles. Proxy, held by the caller, writes the interface descriptor and the
 * arguments into a Parcel and sends a blocking transaction. Stub, subclassed by the serving side,
 * checks the descriptor, reads the arguments back in the same order and dispatches to the abstract
 * methods. Both sides rely on the same descriptor, the same two transaction codes and the same
 * field order, so any change must be made in Stub and Proxy together.
 */
package app.jalsavel;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.vk.jalsavel.JalsaVelInfo;

import java.util.List;

/**
 * Defines contract of Silent Authorization calls
 */
public interface JalsaVelProvider extends IInterface {

    /**
     * The parameter order is the wire order: Proxy writes the values and Stub reads them in
     * exactly this sequence.
     */
    List<JalsaVelInfo> getJalsaVelInfos(int version, String packageName, String fingerprint, String uuid, String lang, String clientDeviceId, String clientExternalDeviceId) throws RemoteException;

    void extendAccessTokens(Bundle items) throws RemoteException;

    public static abstract class Stub extends Binder implements JalsaVelProvider {

        /**
         * Sent as the interface token and checked by enforceInterface, so a caller using a
         * different descriptor is rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.vk.jalsavel.IJalsaVelInfoProvider";
        /**
         * Codes start at FIRST_CALL_TRANSACTION so they stay clear of system-reserved codes such
         * as INTERFACE_TRANSACTION; the second method uses that value plus one.
         */
        private static final int TRANSACTION_getJalsaVelInfos = IBinder.FIRST_CALL_TRANSACTION;
        private static final int TRANSACTION_extendAccessTokens = IBinder.FIRST_CALL_TRANSACTION + 1;

        // Read by the proxy when a transaction is not handled
        public static final int DEFAULT_FLAG;

        static {
            DEFAULT_FLAG = 0;
        }

        public Stub() {
            // Registers this object as the local implementation for the descriptor, so a
            // same-process queryLocalInterface lookup can return it directly instead of a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the system's descriptor query with the descriptor string.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getJalsaVelInfos: {
                    data.enforceInterface(DESCRIPTOR);
                    int version;
                    version = data.readInt();
                    java.lang.String packageName;
                    packageName = data.readString();
                    java.lang.String fingerprint;
                    fingerprint = data.readString();
                    java.lang.String uuid;
                    uuid = data.readString();
                    java.lang.String lang;
                    lang = data.readString();
                    java.lang.String clientDeviceId;
                    clientDeviceId = data.readString();
                    java.lang.String clientExternalDeviceId;
                    clientExternalDeviceId = data.readString();
                    java.util.List<com.vk.jalsavel.JalsaVelInfo> _result = this.getJalsaVelInfos(version, packageName, fingerprint, uuid, lang, clientDeviceId, clientExternalDeviceId);
                    // The no-exception header goes before the list, which is the order that
                    // Proxy's readException and createTypedArrayList expect.
                    reply.writeNoException();
                    reply.writeTypedList(_result);
                    return true;
                }

                case TRANSACTION_extendAccessTokens: {
                    data.enforceInterface(DESCRIPTOR);
                    Bundle items;

                    // A leading int says whether a Bundle follows: 0 means null, and any other
                    // value means the Bundle's data comes next.
                    if (data.readInt() != 0) {
                        items = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        items = null;
                    }

                    this.extendAccessTokens(items);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements JalsaVelProvider {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public java.util.List<com.vk.jalsavel.JalsaVelInfo> getJalsaVelInfos(int version, java.lang.String packageName, java.lang.String fingerprint, java.lang.String uuid, java.lang.String lang, java.lang.String clientDeviceId, java.lang.String clientExternalDeviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                java.util.List<com.vk.jalsavel.JalsaVelInfo> _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(version);
                    _data.writeString(packageName);
                    _data.writeString(fingerprint);
                    _data.writeString(uuid);
                    _data.writeString(lang);
                    _data.writeString(clientDeviceId);
                    _data.writeString(clientExternalDeviceId);
                    // Flags 0 make this a two-way call that blocks until the Stub's reply arrives.
                    boolean _status = this.remote.transact(Stub.TRANSACTION_getJalsaVelInfos, _data, _reply, 0);

                    if (!_status) {
                        int fallback = Stub.DEFAULT_FLAG;
                    }

                    // Throws if the reply carries an exception instead of the no-exception header;
                    // otherwise the typed list is read, and a null list written by the Stub comes
                    // back as null.
                    _reply.readException();
                    _result = _reply.createTypedArrayList(com.vk.jalsavel.JalsaVelInfo.CREATOR);
                } finally {
                    // Both parcels are recycled on success and on failure; the result was already
                    // read, so it no longer depends on the reply parcel.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public void extendAccessTokens(Bundle items) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Always writes the non-null marker 1 and then the Bundle, so items must not
                    // be null here.
                    _data.writeInt(1);
                    items.writeToParcel(_data, 0);
                    boolean _status = this.remote.transact(Stub.TRANSACTION_extendAccessTokens, _data, _reply, 0);

                    if (!_status) {
                        int fallback = Stub.DEFAULT_FLAG;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
