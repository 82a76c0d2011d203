package kr.co.dorrivio.skclient;

/**
 * The kit's one-argument string forms, R(s) and decode(s), as some of SKClient's code writes them:
 * both are the kit's own string decryptor, {@link AesStringDecryptor#decrypt(Object)}.
 */
final class StringDecoder {

	private StringDecoder() {
	}

	static String R(String s) {
		return AesStringDecryptor.decrypt(s);
	}

	static String decode(String s) {
		return AesStringDecryptor.decrypt(s);
	}
}
