/*
 * Keeps TA images and their private data as plain files under the app's files directory, one file
 * per key, telling the two kinds apart by the TA_EXT and PRIVATE_DATA_EXT suffixes. Every override
 * builds its path with taPath or privateDataPath and then goes through the shared deleteFile,
 * writeFile and readFile helpers. Read failures become TzException with TA_NOT_INSTALLED, write
 * failures FILE_WRITE_FAILED, and deletes report nothing. The application context is captured once
 * in the constructor and shared by both path builders.
 */
package app.payment;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import kr.quamevan.otp.tz.TzConfig;
import kr.quamevan.otp.tz.exception.TzException;
import kr.quamevan.otp.tz.result.TzResult;
import kr.quamevan.otp.tz.store.TaStore;

/**
 * Stores TAs and their private data as files in the app's files folder. Subclasses may map each key
 * to another path through taPath and privateDataPath.
 */
public class FileTaStore extends TaStore {
    public Context applicationContext = null;

    /**
     * 생성자.
     *
     * @param context Context
     */
    public FileTaStore(Context context) {
        super();

        // The application context is kept rather than the given one, so the store does not hold on
        // to a shorter-lived context such as an activity.
        applicationContext = context.getApplicationContext();
    }

    /**
     * 프라이빗 데이터의 경로를 획득한다.
     *
     * @param key 키 값
     * @return 경로
     */
    public String privateDataPath(final String key) {
        // For key k the file is <filesDir>/k followed by PRIVATE_DATA_EXT, so the TA and private
        // data for the same key sit side by side as two files.
        return new File(applicationContext.getFilesDir(), key + PRIVATE_DATA_EXT).getPath();
    }
    @Override
    public void deletePrivateData(final String key) {
        deleteFile(privateDataPath(key));
    }
    @Override
    public byte[] readPrivateData(final String key) throws TzException {
        byte[] ret = null;

        // When readFile throws, the error becomes TA_NOT_INSTALLED outside TALNOBEX_TEST, while in
        // TALNOBEX_TEST the method returns null instead.
        try {
            ret = readFile(privateDataPath(key));
        } catch (IOException e) {
            // TALNOBEX_TEST 프로비저닝에서는 파일 읽기 실패를 허용한다.
            if (TzConfig.mProvisionType != TzConfig.ProvisionType.TALNOBEX_TEST) {
                throw new TzException(TzResult.TA_NOT_INSTALLED);
            }
        }

        return ret;
    }
    @Override
    public void savePrivateData(final String key, byte[] data) throws TzException {
        writeFile(privateDataPath(key), data);
    }

    /**
     * TA의 경로를 획득한다.
     *
     * @param key 키 값
     * @return 경로
     */
    public String taPath(final String key) {
        return new File(applicationContext.getFilesDir(), key + TA_EXT).getPath();
    }
    @Override
    public void deleteTa(final String key) {
        deleteFile(taPath(key));
    }

    @Override
    public void saveTa(String key, byte[] data) throws TzException {
        writeFile(taPath(key), data);
    }

    @Override
    public byte[] readTa(String key) throws TzException {
        byte[] ret = null;
        try {
            ret = readFile(taPath(key));
        } catch (final IOException e) {
            // TA reads have no provisioning exception: any IOException, including a missing file,
            // surfaces as TA_NOT_INSTALLED.
            throw new TzException(TzResult.TA_NOT_INSTALLED);
        }

        return ret;
    }

    @Override
    public boolean isExist(final String key) {
        // Only the TA file is checked, so a key that has private data but no TA file reports
        // false.
        final boolean ret = new File(taPath(key)).exists();
        return ret;
    }

    public void deleteFile(final String path) {
        final File f = new File(path);
        // Deleting a file that does not exist changes nothing and raises no error.
        f.delete();
    }

    public void writeFile(final String path, final byte[] data) throws TzException {
        final File f = new File(path);
        DataOutputStream os = null;
        try {
            // FileOutputStream without append truncates any existing file, so each save replaces
            // the earlier content for that key.
            os = new DataOutputStream(new FileOutputStream(f));
            os.write(data);
        } catch (final IOException e) {
            throw new TzException(TzResult.FILE_WRITE_FAILED);
        } finally {
            // Flush and close run even after a failed write; an IOException from them is ignored,
            // so only failures while opening or writing surface as FILE_WRITE_FAILED.
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (final IOException e) {
                }
            }
        }
    }

    public byte[] readFile(final String path) throws IOException {
        byte[] data = null;

        File f = new File(path);
        DataInputStream in = null;
        // If the file does not exist, opening it throws FileNotFoundException, an IOException that
        // readTa and readPrivateData translate.
        try {
            in = new DataInputStream(new FileInputStream(f));
            // The buffer is sized from the length seen before reading; readFully then fills it
            // completely or throws EOFException if fewer bytes arrive.
            data = new byte[(int)f.length()];
            in.readFully(data);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return data;
    }
}
