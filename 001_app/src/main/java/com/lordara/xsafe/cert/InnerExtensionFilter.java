/*
 * Accepts only regular files, keyed on the text after the last dot and compared to the listed
 * extensions ignoring case. For example, "cert.DER" matches "der". A null list accepts every file.
 */
package com.lordara.xsafe.cert;

import java.io.File;
import java.io.FileFilter;

public class InnerExtensionFilter implements FileFilter {
	private String[] extensions = null;

	public InnerExtensionFilter(String[] extensions) {
		this.extensions = extensions;
	}

	@Override
	public boolean accept(File file) {
		boolean isOutput = false;

		if(file.isFile()) {
			String ext = "";
			String name = file.getName();
			int index = name.lastIndexOf('.');
			// index > 0 skips a name whose only dot is its first character, such as ".p12", and
			// the upper bound skips a trailing dot. Both leave ext empty, which matches only an
			// empty-string entry.
			if (index > 0  &&  index < name.length()-1) {
				ext = name.substring(index+1).toLowerCase();
			}

			if (extensions == null) {
				isOutput = true;
			} else {
				for (int i = 0; i < extensions.length; i++) {
					if (ext.equalsIgnoreCase(extensions[i])) {
						isOutput = true;
						break;
					}
				}
			}
		}

		return isOutput;
	}
}
