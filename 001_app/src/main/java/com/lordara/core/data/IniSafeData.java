package com.lordara.core.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 외부 모듈과 코어 간에 주고 받을 데이터를 담기 위한 클래스.
 */
public class IniSafeData {

    private static final byte bytes[] = new byte[]{32, 85, 81, -23};
    protected HashMap mData = new HashMap();

    /**
     * 기본 생성자.
     */
    public IniSafeData() {
    }

    /**
     * 저장된 모든 값을 목록으로 가져온다.
     *
     * @return ArrayList
     */
    public ArrayList getArrayList() {
        ArrayList arrayList = new ArrayList(mData.values());
        return arrayList;
    }

    /**
     * Array String Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return String[]
     */
    public String[] getArrayString(String ID) {
        return (String[])mData.get(ID);
    }

    /**
     * Boolean Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Boolean
     */
    public Boolean getBoolean(String ID) {
        return (Boolean)mData.get(ID);
    }

    /**
     * byte[] Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return byte[]
     */
    public byte[] getBytes(String ID) {
        return (byte[])mData.get(ID);
    }

    /**
     * 데이터 Map을 가져온다.
     *
     * @return HashMap
     */
    public HashMap getData() {
        return mData;
    }

    /**
     * Double Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Double
     */
    public Double getDouble(String ID) {
        return (Double)mData.get(ID);
    }

    /**
     * Float Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Float
     */
    public Float getFloat(String ID) {
        return (Float)mData.get(ID);
    }

    /**
     * Integer Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Integer
     */
    public Integer getIntger(String ID) {
        return (Integer)mData.get(ID);
    }

    /**
     * Long Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Long
     */
    public Long getLong(String ID) {
        return (Long)mData.get(ID);
    }

    /**
     * Object Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return Object
     */
    public Object getObject(String ID) {
        return mData.get(ID);
    }

    /**
     * String Type 데이터를 가져온다.
     *
     * @param ID 데이터 키
     * @return String
     */
    public String getString(String ID) {
        return (String)mData.get(ID);
    }

    /**
     * 데이터를 삭제한다.
     *
     * @param ID 데이터 키
     */
    public void remove(String ID) {
        mData.remove(ID);
    }

    /**
     * Array String Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setArrayString(String ID, String[] data) {
        mData.put(ID, data);
    }

    /**
     * Boolean Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setBoolean(String ID, Boolean data) {
        mData.put(ID, data);
    }

    /**
     * byte[] Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setBytes(String ID, byte[] data) {
        mData.put(ID, data);
    }

    /**
     * Double Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setDouble(String ID, Double data) {
        mData.put(ID, data);
    }

    /**
     * Float Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setFloat(String ID, Float data) {
        mData.put(ID, data);
    }

    /**
     * Integer Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setInteger(String ID, Integer data) {
        mData.put(ID, data);
    }

    /**
     * Long Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setLong(String ID, Long data) {
        mData.put(ID, data);
    }

    /**
     * Object Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setObject(String ID, Object data) {
        mData.put(ID, data);
    }

    /**
     * String Type 데이터를 지정한다.
     *
     * @param ID 데이터 키
     * @param data 데이터
     */
    public void setString(String ID, String data) {
        mData.put(ID, data);
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (Iterator i = mData.keySet().iterator(); i.hasNext(); ) {
            String key = (String)i.next();
            buffer.append(key).append(decodeText(0, 0, 1)).append(mData.get(key)).append(
                decodeText(0, 0, 0));
        }
        return buffer.toString();
    }

    // 한 글자짜리 구분 문자열을 복원한다.
    private static String decodeText(int base, int shift, int selector) {
        byte abyte0[];
        (abyte0 = new byte[1])[0] = (byte)(51 * selector + 10);
        return new String(abyte0, 0);
    }
}
