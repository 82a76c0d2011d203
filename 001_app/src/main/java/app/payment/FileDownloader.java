package app.payment;

import app.text.StringDecoder;
import android.net.http.AndroidHttpClient;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Android에서 URL로 부터 파일을 받아 오는 유틸성 클래스.
 */
public class FileDownloader {

    public FileDownloader() {}

    public static FileDownloader create() {
        try {
            return new FileDownloader();
        } catch (Exception e) {
            throw e;
        }
    }

    /* HTTP 응답 오류 체크 */
    private void checkStatus(HttpResponse response) throws IOException {
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode != HttpStatus.SC_OK) {
            throw new IOException(StringDecoder.decodeWithTwoKeys("", 'b', '\u0002') + statusCode);
        }
    }

    /* HTTP 응답 본문을 파일에 저장 */
    private File writeToFile(HttpEntity entity, File file) throws IOException {
        try {
            // entity로 부터 입력 스트림을 얻어, 파일 객체에 출력한다.
            IoUtils.copyToFile(entity.getContent(), file);
        } finally {
            IoUtils.closeQuietly(null);

            // HTTP entity의 소비를 명확하게 종료
            entity.consumeContent();
        }

        return file;
    }

    /* 임의의 파일을 다운로드  */
    public File download(String urlString, File file) throws IOException {
        AndroidHttpClient client = AndroidHttpClient.newInstance(
                StringDecoder.decodeWithThreeKeys("", '\u0092', '\u00a3', '\0'));
        HttpGet request = new HttpGet(urlString);

        // HTTP 통신 수행
        try {
            // GET 요청을 실행
            HttpResponse response = client.execute(request);

            // 요청 결과 상태 체크
            checkStatus(response);

            // 응답 본문을 파일에 기록한다.
            HttpEntity entity = response.getEntity();
            return writeToFile(entity, file);
        } catch (IOException e) {
            request.abort();
            throw e;
        } finally {
            client.close();
        }
    }
}
