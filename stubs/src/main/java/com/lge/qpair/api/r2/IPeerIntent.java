// Stand-in for LG QPair's com.lge.qpair.api.r2.IPeerIntent (the QPair SDK, served by no
// registry): an intent to be delivered on the paired device, with the members the LG watch
// library calls.
package com.lge.qpair.api.r2;

import android.os.RemoteException;

public interface IPeerIntent {
    void setAction(String action) throws RemoteException;

    void setData(String data) throws RemoteException;

    void putBooleanExtra(String name, boolean value) throws RemoteException;

    void putBooleanArrayExtra(String name, boolean[] value) throws RemoteException;

    void putByteExtra(String name, byte value) throws RemoteException;

    void putByteArrayExtra(String name, byte[] value) throws RemoteException;

    void putCharExtra(String name, char value) throws RemoteException;

    void putCharArrayExtra(String name, char[] value) throws RemoteException;

    void putDoubleExtra(String name, double value) throws RemoteException;

    void putDoubleArrayExtra(String name, double[] value) throws RemoteException;

    void putFloatExtra(String name, float value) throws RemoteException;

    void putFloatArrayExtra(String name, float[] value) throws RemoteException;

    void putIntExtra(String name, int value) throws RemoteException;

    void putIntArrayExtra(String name, int[] value) throws RemoteException;

    void putLongExtra(String name, long value) throws RemoteException;

    void putLongArrayExtra(String name, long[] value) throws RemoteException;

    void putStringExtra(String name, String value) throws RemoteException;

    void putStringArrayExtra(String name, String[] value) throws RemoteException;

    void putStringArrayListExtra(String name, java.util.List<String> value) throws RemoteException;

    void putCharSequenceExtra(String name, CharSequence value) throws RemoteException;
}
