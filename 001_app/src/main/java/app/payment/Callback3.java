/*
 * Declares a binder-style interface, since it extends IInterface, for storing, removing and
 * reading values by string key, plus argument-free getters that return strings, a list of strings
 * or a count. Every method declares RemoteException, so each caller must handle a failed call
 * across the binder. The interface fixes no call order and keeps no state of its own.
 */
package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Extending IInterface obliges each implementation to supply asBinder, which is how the object is
 * handed between processes.
 */
public interface Callback3 extends IInterface
{
    int getCount() throws RemoteException;
    
    /**
     * Each put method takes the key first and the value second, with one method per value type,
     * including arrays and a List of strings.
     */
    void putBoolean(String p0, boolean p1) throws RemoteException;
    
    /**
     * Several single-key methods, such as clearKey, removeText, deleteEntry and dropValue, share
     * this signature; the interface alone does not say how their effects differ.
     */
    void clearKey(String p0) throws RemoteException;
    
    void putCharArray(String p0, char[] p1) throws RemoteException;
    
    String getToken() throws RemoteException;
    
    void putLongArray(String p0, long[] p1) throws RemoteException;
    
    void putBooleanArray(String p0, boolean[] p1) throws RemoteException;
    
    void putText(String p0, CharSequence p1) throws RemoteException;
    
    void removeText(String p0) throws RemoteException;
    
    void putInt(String p0, int p1) throws RemoteException;
    
    void putByte(String p0, byte p1) throws RemoteException;
    
    String getLabel() throws RemoteException;
    
    void removeAll(String p0) throws RemoteException;
    
    void putDoubleArray(String p0, double[] p1) throws RemoteException;
    
    void putIntArray(String p0, int[] p1) throws RemoteException;
    
    void deleteEntry(String p0) throws RemoteException;
    
    String getTitle() throws RemoteException;
    
    void clearText(String p0) throws RemoteException;
    
    void putString(String p0, String p1) throws RemoteException;
    
    /**
     * setLevel and clearSlot take an int rather than a string key.
     */
    void setLevel(int p0) throws RemoteException;
    
    void putStringArray(String p0, String[] p1) throws RemoteException;
    
    String getAddress() throws RemoteException;
    
    String getDescription() throws RemoteException;
    
    void putDouble(String p0, double p1) throws RemoteException;
    
    void deleteKey(String p0) throws RemoteException;
    
    List<String> getStringList() throws RemoteException;
    
    void clearSlot(int p0) throws RemoteException;
    
    void putStringList(String p0, List<String> p1) throws RemoteException;
    
    void removeAlias(String p0) throws RemoteException;
    
    void removeEntry(String p0) throws RemoteException;
    
    String getSummary() throws RemoteException;
    
    void putByteArray(String p0, byte[] p1) throws RemoteException;
    
    void replaceString(String p0, String p1) throws RemoteException;
    
    void dropValue(String p0) throws RemoteException;
    
    String getString() throws RemoteException;
    
    void putChar(String p0, char p1) throws RemoteException;
    
    void setLabel(String p0, String p1) throws RemoteException;
    
    void putLong(String p0, long p1) throws RemoteException;
    
    void putFloat(String p0, float p1) throws RemoteException;
    
    void putFloatArray(String p0, float[] p1) throws RemoteException;
    
    void storeString(String p0, String p1) throws RemoteException;
    
    void removeKey(String p0) throws RemoteException;
}
