package com.lordara.license.srt;

/**
 * Anchor of the licence module's bundled resources: files named relative to this package are
 * read from the class path.
 */
public final class Resource {

	private Resource() {
	}
}
