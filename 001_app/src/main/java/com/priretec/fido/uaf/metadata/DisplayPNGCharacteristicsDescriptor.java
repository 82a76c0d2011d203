package com.priretec.fido.uaf.metadata;

/** The PNG characteristics of a transaction confirmation display (UAF metadata, read by gson). */
public class DisplayPNGCharacteristicsDescriptor {
	private long width;
	private long height;
	private short bitDepth;
	private short colorType;
	private short compression;
	private short filter;
	private short interlace;
	private rgbPalletteEntry[] plte;
}
