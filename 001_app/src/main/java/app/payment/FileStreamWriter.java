package app.payment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/** 파일의 내용을 출력 스트림에 쓰기 위한 클래스.  */
public final class FileStreamWriter implements ContentWriter {

    public final File file;

    public FileStreamWriter(File file) {
        this.file = file;
    }

    /** 지정된 스트림 객체에 기록한다.
     * @param targetStream 출력 스트림.
     * @throws IOException 쓰기에 실패한 경우.
     */
    @Override
    public void writeTo(OutputStream targetStream) throws IOException {
        IoUtils.copyFileTo(file, targetStream);
    }
}
