/*
 * Pairs a file with its length in bytes, read once at construction.
 */
package app.payment;

import java.io.File;

public class FileInfo {
	public File file;
	public long length;

	public FileInfo(File _file) {
		file = _file;
		length = file.length();
	}

}
