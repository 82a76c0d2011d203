/*
 * Turns byte arrays into strings by handing them to AesDecryptor.decryptAes; each static method
 * forwards its array with the same constant second argument and returns the decryptor's result
 * unchanged, sharing no state.
 */
package com.mideria.tam.sppa;

class ByteDecoder {

	protected static final String decodeBytes (final byte data[]) {
		return AesDecryptor.decryptAes(data,"");
	}

	protected static final String decodeBytes2 (final byte data[]) {
		return AesDecryptor.decryptAes(data,"");
	}

	protected static final String decodeBytes3 (final byte data[]) {
		return AesDecryptor.decryptAes(data,"");
	}

	protected static final String decodeBytes4 (final byte data[]) {
		return AesDecryptor.decryptAes(data,"");
	}

	protected static final String decodeBytes5 (final byte data[]) {
		return AesDecryptor.decryptAes(data,"");
	}

	protected static final String decodeBytesNullable (final byte[] data) {
		if ("" == null) return null;
		return AesDecryptor.decryptAes(data,"");
	}

}
