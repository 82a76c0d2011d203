/*
 * Abstract storage for trusted-application binaries and their private data, each entry keyed by a
 * TA UUID. Reads and saves can throw TzException, while the existence check and both deletes
 * declare no checked exception.
 */
package kr.quamevan.otp.tz.store;

import kr.quamevan.otp.tz.exception.TzException;

abstract public class TaStore {
    public static final String TA_EXT = "";
    public static final String PRIVATE_DATA_EXT = "`'$";

    abstract public boolean isExist(String taUuid);

    abstract public byte[] readTa(String taUuid) throws TzException;

    abstract public byte[] readPrivateData(String taUuid) throws TzException;

    abstract public void saveTa(String taUuid, byte[] encTa) throws TzException;

    abstract public void savePrivateData(String taUuid, byte[] encPriData) throws TzException;

    abstract public void deleteTa(String taUuid);

    abstract public void deletePrivateData(String taUuid);
}
