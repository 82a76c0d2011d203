package app.payment;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for a remote key-value store. Setters write typed values under a string key,
 * ten methods each take only a key to act on an entry, and getters return values without taking
 * any key. Every method may throw RemoteException because calls cross a process boundary. Since
 * the getters take no key, the interface alone does not say which stored value each one returns.
 */
public interface IPreferenceService extends IInterface{
	/**
	 * These two take a single int and no key, unlike the keyed setters that follow.
	 */
	public void setCount(int count) throws RemoteException;
	public void setMode(int mode) throws RemoteException;
	/**
	 * putText, putTitle and putLabel have the same signature as putString, so only the method name
	 * separates them here.
	 */
	public void putText(String key, String address) throws RemoteException;
	public void putTitle(String key, String address) throws RemoteException;
	public void putLabel(String key, String address) throws RemoteException;
	/**
	 * One setter for each primitive type and one for its array form, each pairing a key with a
	 * value.
	 */
	public void putChar(String key, char address) throws RemoteException;
	public void putCharArray(String key, char[] address) throws RemoteException;
	public void putBoolean(String keyValue, boolean address) throws RemoteException;
	public void putBooleanArray(String key, boolean[] address) throws RemoteException;
	public void putLong(String key, long address) throws RemoteException;
	public void putLongArray(String key, long[] address) throws RemoteException;
	public void putInt(String key, int address) throws RemoteException;
	public void putIntArray(String key, int[] address) throws RemoteException;
	public void putDouble(String key, double address) throws RemoteException;
	public void putDoubleArray(String key, double[] address) throws RemoteException;
	public void putFloat(String key, float address) throws RemoteException;
	public void putFloatArray(String key, float[] address) throws RemoteException;
	public void putByte(String key, byte address) throws RemoteException;
	public void putByteArray(String key, byte[] address) throws RemoteException;
	public void putCharSequence(String key, CharSequence address) throws RemoteException;
	public void putString(String key, String address) throws RemoteException;
	public void putStringList(String key, List<String> address) throws RemoteException;
	public void putStringArray(String key, String[] address) throws RemoteException;
	/**
	 * The ten methods from here to deleteKey have identical signatures, so the interface does not
	 * distinguish what each does to the key.
	 */
	public void clearCache(String key) throws RemoteException;
	public void removeCache(String key) throws RemoteException;
	public void resetKey(String key) throws RemoteException;
	public void clearKey(String key) throws RemoteException;
	public void removeKey(String key) throws RemoteException;
	public void eraseKey(String key) throws RemoteException;
	public void dropKey(String key) throws RemoteException;
	public void purgeKey(String key) throws RemoteException;
	public void discardKey(String key) throws RemoteException;
	public void deleteKey(String key) throws RemoteException;
	/**
	 * Every getter returns a String except getStringList and getInt.
	 */
	public String getString() throws RemoteException;
	public String getText() throws RemoteException;
	public String getTitle() throws RemoteException;
	public List<String> getStringList() throws RemoteException;
	public String getLabel() throws RemoteException;
	public int getInt() throws RemoteException;
	public String getUrl() throws RemoteException;
	public String getCode() throws RemoteException;
	public String getPayload() throws RemoteException;
}
