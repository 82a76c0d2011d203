/*
 * Accepts only directories, keeping those whose name matches a listed name, ignoring case. A null
 * list accepts every directory, and an empty list rejects them all.
 */
package com.lordara.xsafe.cert;

import java.io.File;
import java.io.FileFilter;

public class InnerDirectoryFilter implements FileFilter {
	private String[] names = null;

	public InnerDirectoryFilter(String[] names) {
		this.names = names;
	}

	@Override
	public boolean accept(File file) {
		boolean isOutput = false;

		if(file.isDirectory()) {
			String fileName = file.getName();
			if (names == null) {
				isOutput = true;
			} else {
				for (int i = 0; i < names.length; i++) {
					if (fileName.equalsIgnoreCase(names[i])) {
						isOutput = true;
						break;
					}
				}
			}
		}

		return isOutput;
	}
}
