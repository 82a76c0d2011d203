/*
 * Holds a protocol major and minor version as boxed shorts, compares two versions, and reads and
 * writes itself as JSON with Gson. The no-argument constructor and validate together make 1.0 the
 * only version that passes.
 */
package com.priretec.fido.uaf.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.priretec.fido.uaf.exception.InvalidException;

public class Version implements UAFObject{
    private Short major;
    private Short minor;

    public short getMajor() {
        return major;
    }

    public Version(int major, int minor) {
        super();
        this.major = (short)major;
        this.minor = (short)minor;
    }

    public boolean matches(Version other) {
        // Both getters unbox to primitive short, so each comparison is by numeric value and not by
        // Short identity.
        if ((major == other.getMajor()) && (minor == other.getMinor())) {
            return true;
        }
        return false;
    }

    @Override
    public void validate() throws InvalidException {
        // Null fields fail with code -9 before the version check, and any pair other than 1.0 then
        // fails with -12.
        if (this.major == null || this.minor == null) {
            throw new InvalidException(-9, getClass().getName());
        }
        if ((this.major != (short)1) || (this.minor != (short)0)) {
            throw new InvalidException(-12, getClass().getName());
        }
    }

    @Override
    public void fromJson2(String json) throws InvalidException {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // Parses into a fresh instance and copies its two fields, so this object keeps its
        // identity.
        Version tmpObj = gson.fromJson(json, getClass());
        major = tmpObj.getMajor();
        minor = tmpObj.getMinor();
    }

    public short getMinor() {
        return minor;
    }

    public Version() { // defaults to version 1.0
        super();
        major = 1;
        minor = 0;
    }

    public void setMajor(short major) {
        this.major = major;
    }

    public static boolean isDefaultVersion(Version obj) {
        return (obj.major == 1) && (obj.minor == 0);
    }

    public void setMinor(short minor) {
        this.minor = minor;
    }

    @Override
    public String toJson3() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        return gson.toJson(this);
    }
}
