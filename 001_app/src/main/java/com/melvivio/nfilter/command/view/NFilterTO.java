/*
 * A plain mutable carrier for one input field's state: name bytes, AES, encrypted, plain and dummy
 * text, focus and keypad type codes, a deleting flag and an error code, with one getter and setter
 * per field and no checks or logic between them.
 */
package com.melvivio.nfilter.command.view;

public class NFilterTO {
    /**
     * Unlike the other strings it has no initializer, but as a Java field it still starts as null.
     */
    private String aesEncData;
    /**
     * Setter and getter pass the array reference itself, so later writes by a caller to that array
     * show through this object.
     */
    private byte[] fieldName;
    private String encData = null;
    private String plainData = null;
    private String plainNormalData = null;
    /**
     * Set apart from plainData; nothing here keeps the two in step.
     */
    private int plainLength = 0;
    private String dummyData = null;
    private long focus = 0;
    private long keyPadType = 0;
    private boolean isDeleting = false;
    private int errorCode = 0;

    public byte[] getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(byte[] fieldName) {
        this.fieldName = fieldName;
    }

    public String getEncData() {
        return this.encData;
    }

    public void setEncData(String encData) {
        this.encData = encData;
    }

    public String getPlainData() {
        return this.plainData;
    }

    public void setPlainData(String plainData) {
        this.plainData = plainData;
    }

    public int getPlainLength() {
        return this.plainLength;
    }

    public void setPlainLength(int plainLength) {
        this.plainLength = plainLength;
    }

    public String getDummyData() {
        return this.dummyData;
    }

    public void setDummyData(String dummyData) {
        this.dummyData = dummyData;
    }

    public long getFocus() {
        return this.focus;
    }

    public void setFocus(long focus) {
        this.focus = focus;
    }

    public String getPlainNormalData() {
        return this.plainNormalData;
    }

    public void setPlainNormalData(String plainNormalData) {
        this.plainNormalData = plainNormalData;
    }

    public boolean isDeleting() {
        return this.isDeleting;
    }

    public void setDeleting(boolean isDeleting) {
        this.isDeleting = isDeleting;
    }

    public long getKeyPadType() {
        return this.keyPadType;
    }

    public void setKeyPadType(long keyPadType) {
        this.keyPadType = keyPadType;
    }

    public String getAESEncData() {
        return this.aesEncData;
    }

    public void setAESEncData(String aESEncData) {
        this.aesEncData = aESEncData;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
