/*
 * Reads a license file fully into memory, then extracts its version, content and signer
 * certificate and checks the content's signature against that certificate. load is the entry point
 * and must run before getVersion or getContent return useful values; each instance keeps the state
 * of its last load. If the bytes begin with a fixed header string, they are taken as the content
 * with a fixed version. Otherwise LicenseFileReader pulls out named entries and a block, and
 * CryptoService verifies the signature, with the overload chosen by version prefix. decodeString
 * produces every fixed string at run time from the delta table.
 */
package com.lordara.license;

import com.lordara.license.crypto.CryptoService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LicenseFileLoader {

	// data
	private byte[] content = null;
	private StringBuffer contentBuffer = null;
	private String version;
	private String signerCertificate;

	/**
	 * Delta table for decodeString: each entry plus 756 is added to the previous character.
	 */
	private static final short encodedStrings[] = {124, -122, -54, -80, -698, -773, -743, -755, -766, -750, -757, -804, -769, -695,
            -759, -762, -754, -747, -751, -770, -757, -811, -689, -754, -759, -767, -739, -774, -739, -757, -809, -708,
            -759, -762, -754, -747, -751, -770, -757, -811, -689, -754, -759, -767, -739, -774, -739, -757, -809, -769,
            -688, -766, -758, -749, -769, -737, -755, -759, -769, -795, -760, -753, -3724, -4400, 20528, -20528, 941,
            -2481, -728, 19075, -764, -767, -763, -771, -713, -701, -766, -758, -749, -769, -737, -755, -759, -769,
            -795, -756, -756, -756, -756, -735, -753, -754, -754, -751, -802, -721, -754, -743, -754, -767, -759, -753,
            -762, -758, -737, -771, -780, -756, -756, -756, -756, -734, -758, -749, -769, -737, -755, -759, -769, -825,
            -683, -746, -839, -678, -749, -765, -756, -769, -685, -773, -743, -755, -766, -750, -757, -804, -759, -754,
            -3724, -4400, 20528, -20528, 941, -2481, -728, 19075, -764, -767, -763, -772, -712, -767, -763, -771, -753,
            -755};

	/**
	 * Masked into many decodeString arguments below; because it is static and not final, changing
	 * it changes every derived string.
	 */
	private static int keyBase = 123;

	private static boolean hasValidHeader(ByteArrayInputStream bais) {
		boolean result = true;
		try {
			// keyBase & 0x1c6 is 66, so reading starts after index 84 and yields 27 characters
			// built from entries 85 to 110.
			String header = decodeString(keyBase & 0x1c6, -14685, 0);
			byte[] content = new byte[header.getBytes().length];
			DataInputStream dis = new DataInputStream(bais);
			// Throws EOFException when the stream is shorter than the header, and the catch turns
			// that into false.
			dis.readFully(content);
			// The string comparison decodes the bytes with the platform default charset, the same
			// one getBytes uses to size the buffer.
			if ( ((content[0]==0x30)&&(content[1]==0x82)) ||
			     (new String(content).equals(header)) ){
				result = true;
			}else{
				result = false;
			}
		} catch (IOException e) {
			result = false;
		}

		return result;

	}

	// Decodes 27-start characters: the first is -14640-key, each next adds an entry of encodedStrings.
	private static String decodeString(int idx, int key, int start) {
		// code is incremented before each read, so the entries used run from 151-idx to
		// 149-idx+charCount.
		int code = 150-idx;
		int current = -14640 - key;
		int charCount = 27 - start;
		char retChars[] = new char[charCount];
		int retIdx = 0;
		if(encodedStrings==null) {
			current += charCount + 756;
		}
		while (true) {
			code++;
			retChars[retIdx] = (char)current;
			if(retIdx==charCount-1){
				return new String(retChars,0, retIdx+1);
			}
			retIdx++;
			current += (encodedStrings[code]) + 756;
		}
	}

	public final StringBuffer getContent() {
		// Built once from content with the platform default charset and then cached, so callers
		// share one mutable buffer; calling this before load throws NullPointerException because
		// content is still null.
		if(contentBuffer == null) {
			contentBuffer = new StringBuffer(new String(content));
		}
		return contentBuffer;
	}

	public final String getVersion() {
		return this.version;
	}

	public final void load(InputStream is)
			throws LicenseException, IOException {

		// Buffers the whole stream so the bytes can be scanned twice; the caller's stream is left
		// open.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len = 0;

		// read the license file content
		while ((len = is.read(buf)) != -1) {
			baos.write(buf,0,len);
		}

		// check whether the content starts with a known header
		ByteArrayInputStream bais
				= new ByteArrayInputStream(baos.toByteArray());

		// On a header match, the raw bytes become the content with a fixed version, and the entry
		// reader and the signature check below are not run.
		if ( hasValidHeader(bais) ) {
			this.version = decodeString(0x000F, -14689, 24);
			this.content = baos.toByteArray();
			return;
		}

		// Rewinds to position 0, because hasValidHeader consumed the header bytes and the reader
		// must see the file from its start.
		bais.reset();

		LicenseFileReader reader = new LicenseFileReader(bais);

		// read version number
		this.version = reader.readEntry(decodeString(0x0093, -14700, (keyBase&0x0016)),
				decodeString((keyBase&0x001c), -14700, (keyBase&0x0015)));

		// read license file content
		this.content =
				reader.readBlock(decodeString((keyBase-3), -14700, (keyBase&0x000c)),
						decodeString(0x008B, -14700, (0x000005+2)));

		// read license files signer certificate
		this.signerCertificate =
				reader.readEntry(decodeString(0x004C, -14700, 16),
						decodeString(0x0066, -14700, (0x000005+10)));

		// A file without the signer entry is rejected before any signature work.
		if (this.signerCertificate == null) {
			int code = keyBase&0x00ac;
			throw new LicenseException(999,
					decodeString(code, (code|0xffffc655), (keyBase&0x000a)));
		}

		// A null version makes startsWith throw NullPointerException, which the last catch reports
		// as INVALID_SIGN with that exception's text.
		try {

			// verify the signature of the content
			if ( this.version.startsWith(
					decodeString((keyBase&0x1df), -14690, 24)
			) ) {
				if(!CryptoService.verifySignature(
						this.signerCertificate,
						this.content,
						decodeString(0, -14723, 21)
				)) {
					throw new LicenseException(
							LicenseException.INVALID_SIGN,
							decodeString((keyBase&0x1dd), 0, 13));
				}
			} else {
				if(!CryptoService.verifySignature(
						this.signerCertificate,
						this.content
				)) {
					throw new LicenseException(
							LicenseException.INVALID_SIGN,
							decodeString(13, 0, 13)
					);
				}
			}
		}
		catch(LicenseException le) {
			// Rethrown unchanged so the generic catch below cannot rewrap it and replace its error
			// code.
			throw le;
		}
		catch (Exception e) {
			throw new LicenseException(
					LicenseException.INVALID_SIGN,
					e.toString());
		}
	}
}
