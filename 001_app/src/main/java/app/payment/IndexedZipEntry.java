package app.payment;

import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** ZIP entry wrapper that remembers an index and its source archive. */
public class IndexedZipEntry extends ZipEntry implements Comparable<IndexedZipEntry> { public final int index; public final ZipFile zipFile; public IndexedZipEntry(ZipEntry ze, int count, ZipFile r) { super(ze); index = count; zipFile = r; } @Override public int compareTo(IndexedZipEntry other) { return getName().compareTo(other.getName()); } }
