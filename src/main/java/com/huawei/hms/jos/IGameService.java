/*
 * Defines a Binder interface with three one-way-looking calls that still wait for a reply carrying
 * any remote exception. The caller obtains an implementation through Stub.asInterface, which hands
 * back the local object in the same process or a Proxy around the binder otherwise. Proxy writes
 * the interface token and arguments into a Parcel under transaction codes 1 to 3, and
 * Stub.onTransact reads them back in the same order and dispatches to the abstract methods. A
 * static default implementation, set once, receives the call when the remote does not handle the
 * transaction.
 */
package com.huawei.hms.jos;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGameService extends IInterface {
    void showUnlockAchievement(String title, String description) throws RemoteException;

    void showDisplayName(String playerId) throws RemoteException;

    void notifyDurationMessage(Bundle message) throws RemoteException;

    /**
     * Local implementation IGameService stub class
     */
    abstract class Stub extends Binder implements IGameService {
        public Stub() {
            // Registers this object under the descriptor so queryLocalInterface in the same
            // process returns it without parceling.
            this.attachInterface(this, "com.huawei.hms.jos.IGameService");
        }

        public static IGameService asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            } else {
                IInterface iinterface = ibinder.queryLocalInterface("com.huawei.hms.jos.IGameService");
                // The instanceof test also rejects null, so a binder from another process always
                // ends up wrapped in a new Proxy.
                return (iinterface != null && iinterface instanceof IGameService) ? (IGameService) iinterface : new Proxy(ibinder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query so a caller can learn which interface
                    // this binder implements.
                    reply.writeString("com.huawei.hms.jos.IGameService");
                    return true;
                case 1:
                    // Checks the token written by writeInterfaceToken in Proxy and rejects a
                    // parcel made for another interface.
                    data.enforceInterface("com.huawei.hms.jos.IGameService");
                    // Reads must follow the Proxy's write order: title first, then description.
                    String title = data.readString();
                    String description = data.readString();
                    showUnlockAchievement(title, description);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.huawei.hms.jos.IGameService");
                    String playerId = data.readString();
                    showDisplayName(playerId);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.huawei.hms.jos.IGameService");
                    Bundle message;
                    // The int flag written by Proxy.notifyDurationMessage says whether a Bundle
                    // follows; 0 means the caller passed null.
                    if (0 != data.readInt()) {
                        message = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        message = null;
                    }
                    notifyDurationMessage(message);
                    reply.writeNoException();
                    return true;
                default:
                    // Codes other than 1 to 3 fall through to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }

        }

        public static boolean setDefaultImpl(IGameService impl) {
            // The first non-null implementation wins; later calls and a null argument leave the
            // field unchanged and return false.
            if (Proxy.defaultImpl == null && impl != null) {
                Proxy.defaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IGameService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * IGameService proxy class
         */
        private static class Proxy implements IGameService {
            private IBinder remote;
            /**
             * Static, so one fallback is shared by every Proxy instance.
             */
            public static IGameService defaultImpl;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void showUnlockAchievement(String title, String description) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.jos.IGameService");
                    data.writeString(title);
                    data.writeString(description);
                    // transact returns false when the remote side did not handle the code; only
                    // then, and only if a default exists, is the call routed locally instead.
                    if (!this.remote.transact(1, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showUnlockAchievement(title, description);
                        return;
                    }
                    // Rethrows an exception the remote method reported through its reply,
                    // otherwise returns normally.
                    reply.readException();
                } finally {
                    // Runs on every path, including the early return, so both parcels go back to
                    // the pool exactly once.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void showDisplayName(String playerId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.jos.IGameService");
                    data.writeString(playerId);
                    if (!this.remote.transact(2, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().showDisplayName(playerId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyDurationMessage(Bundle message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.huawei.hms.jos.IGameService");
                    // For example a null message writes just 0, while a non-null one writes 1
                    // followed by the Bundle contents.
                    if (null != message) {
                        data.writeInt(1);
                        message.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(3, data, reply, 0)
                        && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().notifyDurationMessage(message);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * No-op IGameService implementation
     */
    static class Default implements IGameService {
        @Override
        public void showUnlockAchievement(String title, String description) throws RemoteException {
        }

        @Override
        public void showDisplayName(String playerId) throws RemoteException {
        }

        @Override
        public void notifyDurationMessage(Bundle message) throws RemoteException {
        }

        /**
         * There is no binder behind this implementation, so null is returned.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
