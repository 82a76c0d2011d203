package com.mideria.tam.sppa;

import java.util.List;

/**
 * The local cache of Trustlet data (binary and personalization, Base64) per SP id, version,
 * customer reference and UUID, plus the app id to SP id mapping.
 */
interface IPersistentStore {
    void commitChanges();

    boolean containsTABinaryData(String spid, String version, String custref, String uuid);

    boolean containsTAPersonalizationData(String spid, String version, String custref, String uuid);

    String fetchTABinaryB64Data(String spid, String version, String custref, String uuid);

    byte[] fetchTABinaryData(String spid, String version, String custref, String uuid);

    String fetchTAPersonalizationB64Data(String spid, String version, String custref, String uuid);

    byte[] fetchTAPersonalizationData(String spid, String version, String custref, String uuid);

    String getSpid(String appId);

    List<String> getUuids(String spid, String tabVersion, String custref);

    void putSpid(String spid, String spid2);

    void removeAppId(String spid);

    void saveTABinaryB64Data(String spid, String version, String custref, String uuid, String b64Data);

    void saveTAPersonalizationB64Data(String spid, String version, String custref, String uuid, String b64Data);
}
