package app.payment;

import app.text.StringDecoder;
import android.content.Context;

import java.io.File;
import java.io.IOException;

public class TempFileLoader {

	private Context context;

	public TempFileLoader(Context context) {
		this.context = context;
	}


	public void download(String _url, TaskCallback<File> _callback) {
		loadToFile(_url, null, _callback);
	}

	public void loadToFile(String _url, File _file, TaskCallback<File> _callback) {
		File fTempFile = null;

		try {
			fTempFile = getOrCreateFile(_file, _callback);
		} catch (IOException e) {
			_callback.onFailure(e);
			return;
		}

		executeDownload(_url, fTempFile, _callback);
	}
	
	private File getOrCreateFile(File _file, TaskCallback<File> _callback) throws IOException {
		try {
			File file = null;
			file = _file;
			
			if (file == null) {
				file = createTempFile();
			}
			
			return file;
		} catch (Exception e) {
			throw e;
		}
	}

	private void executeDownload(String _url, File _file, TaskCallback<File> _callback) {
		FileFetchTask task = new FileFetchTask(_url, _file);

		new CancellableTask<File>().setTask(task).setCallback(_callback).execute();
	}

	private File createTempFile() throws IOException {
		return File.createTempFile(StringDecoder.decode("", '\u00a4', '\u00d5', '\u0002'), StringDecoder.decode("", '\u0088', 'T', '\u0003'), context.getCacheDir());
	}

	
}
