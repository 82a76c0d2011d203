package app.payment;

import app.text.StringDecoder;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

import kr.quamevan.otp.common.Base64;
import kr.quamevan.otp.tz.TzConfig;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.store.TaStore;

/**
 * TZ 모듈과 연동시 TA와 TA에서 사용할 프라이빗 데이터를 SharedPreferences를 이용해서 저장하기 위한 클래스.
 */
public class PrefsTaStore extends TaStore {
    /** SharedPreferences 객체. */
    private SharedPreferences mPrefs = null;

    /**
     * 생성자.
     *
     * @param context Context
     */
    public PrefsTaStore(Context context) {
        mPrefs = TzConfig.getPreference(context);
    }



    /**
     * SharedPreferences에서 바이트 배열형식으로 된 데이터를 읽는다.
     *
     * @param key 키 값
     * @return 바이트 배열
     */
    private byte[] readBytesFromPrefs(String key) {
        String value = mPrefs.getString(key, null);
        byte[] data = null;
        try {
            data = Base64.decode(value);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }
    /**
     * SharedPreferences에 바이트 배열형식으로 된 데이터를 쓴다.
     *
     * @param key 키 값
     * @param value 바이트 배열
     */
    private void writeBytesToPrefs(String key, byte[] value) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(key, Base64.encodeBytes(value));
        editor.commit();
    }
    /**
     * SharedPreferences 데이터를 삭제한다.
     *
     * @param key 키 값
     */
    private void removePref(String key) {
        final SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove(key);
        editor.commit();
    }


    /*---- TZ 모듈 관련 함수 ----*/

    @Override
    public void deletePrivateData(String key) {
        removePref(StringDecoder.decode("\u0001|", '\u0017', '\u0098', '\u0003') + key);
    }



    @Override
    public void deleteTa(String key) {
        removePref(StringDecoder.decode("%\u0013", 'D', '\u00f2', '\u0002') + key);
    }


    @Override
    public boolean isExist(String key) {
        return mPrefs.getString(key, null) != null;
    }

    @Override
    public byte[] readPrivateData(String key) throws TzException {
        return readBytesFromPrefs(StringDecoder.transformInterned("[U", ':', '\u0005') + key);
    }


    @Override
    public byte[] readTa(String key) throws TzException {
        return readBytesFromPrefs(StringDecoder.decode("\u001d\t", '\u00fb', 'E', '\0') + key);
    }



    @Override
    public void savePrivateData(String key, byte[] value) throws TzException {
        writeBytesToPrefs(StringDecoder.decode("ws", '\u00ee', '7', '\u0003') + key, value);
    }



    @Override
    public void saveTa(String key, byte[] value) throws TzException {
        writeBytesToPrefs(StringDecoder.transformInterned("{g", 'X', '\u0001') + key, value);
    }


}
