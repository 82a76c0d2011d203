/*
 * Wraps one download as a Callable for an executor; each call builds a new FileDownloader and
 * returns the File that download gives for the stored URL and target.
 */
package app.payment;

import java.io.File;
import java.util.concurrent.Callable;

public class FileFetchTask implements Callable<File> {
    private String fileUrl;
    private File destination;

    public FileFetchTask(String url, File destFile) {
        this.fileUrl = url;
        this.destination = destFile;
    }

    @Override
    public File call() throws Exception {
        FileDownloader downloader = FileDownloader.create();
        return downloader.download(fileUrl, destination);
    }
}
