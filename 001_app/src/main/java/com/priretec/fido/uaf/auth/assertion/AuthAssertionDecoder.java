/*
 * Decodes a tag-length-value byte assertion into an AuthAssertion and enforces its structure.
 * decode checks the outer tag 15874, resets the tag table, then walks the top-level elements
 * through parseElement. parseElement reads each element's tag and hands it to a per-tag handler;
 * composite handlers loop back into parseElement with their own tag as the parent. Each handler
 * checks the parent tag and whether the tag was already seen, stores its value, marks the tag, and
 * returns the bytes it used so the caller can advance. After the walk, the required tags and the
 * authentication-mode rules are checked.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.Hashtable;

/**
 * Not reentrant: tagTable is an instance field that decode resets, so overlapping decode calls on
 * one instance would share and overwrite it.
 */
public class AuthAssertionDecoder {
	// Tracks which tags have already been parsed in the current assertion
	private Hashtable<Short, Boolean> tagTable;

	// Parses one TLV element at paramInt; paramShort is the tag of the enclosing element.
	// Returns the total length of the element including its 4-byte header.
	private int parseElement(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		// Every handler reads the 4-byte header and copies the declared value length without its
		// own range check, so this check has to run first.
		checkElementBounds(paramArrayOfByte, paramInt);
		short s = TLVHelper.readShortBuffer(paramArrayOfByte, paramInt);

		int i = 0;
		// The same unknown-tag fallback is used in both branches; only the set of known tags
		// differs between simple and composite elements.
		if (!Tags.isComposite(s)) {
			switch (s) {
			// Tag 420 is stepped over by its length alone: it is not stored, not tracked in
			// tagTable, and may repeat.
			case 420:
				i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2) + 4;
				break;
			case 421:
				i = parseRawKey(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);

				break;
			case 11782:
				i = parseChallenge(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11785:
				i = parseAppId(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11786:
				i = parseSignatureData(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11787:
				i = parseCounter(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11789:
				i = parseCounterValue(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11790:
				i = parseKeyInfo(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11791:
				i = parseExtension(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 11792:
				i = parseSignatureBlob(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			// Tag 11795 is skipped the same way as 420.
			case 11795:
				i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2) + 4;
				break;
			case 11796:
				i = parseExtensionList(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			default:
				i = skipUnknownTag(s, TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2));
			}
		} else {
			switch (s) {
			case 4516:
				i = parseContainer(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			case 15876:
				i = parseAssertionBody(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			// Tag 15889 is rejected wherever it appears, before its length is even used.
			case 15889:
				throw new AuthException(UAFMessage.xorText(""));
			case 15890:
				i = parseGroup(paramAuthAssertion, paramArrayOfByte, paramInt, paramShort);
				break;
			default:
				i = skipUnknownTag(s, TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2));
			}
		}

		return i;
	}

	/**
	 * Needs a fixed 5-byte value directly under 15876. The value holds a 2-byte authenticator
	 * version at value offset 0, a mode byte at offset 2, and a 2-byte signature algorithm and
	 * encoding at offsets 3 and 4. The result is always 9.
	 */
	private int parseKeyInfo(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11790))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		if (i != 5) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		// Moves paramInt past the header, so the three reads below use offsets into the value.
		paramInt += 4;
		paramAuthAssertion.setAuthenticatorVersion(Short.valueOf(TLVHelper.readShortAt(paramArrayOfByte, paramInt)));
		paramAuthAssertion.setAuthenticationMode(Byte.valueOf(paramArrayOfByte[(paramInt + 2)]));
		paramAuthAssertion
				.setSignatureAlgAndEncoding(Short.valueOf(TLVHelper.readShortAt(paramArrayOfByte, paramInt + 3)));

		this.tagTable.put(Short.valueOf((short) 11790), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Builds a fresh AuthAssertion on each call. Any structural, duplicate, missing-tag or mode
	 * violation throws AuthException, and no partial result is returned.
	 */
	public AuthAssertion decode(byte[] paramArrayOfByte) throws AuthException {
		AuthAssertion localAuthAssertion = new AuthAssertion();
		int i = 0;

		// Four bytes is the smallest input that can hold the outer tag and its length.
		if (paramArrayOfByte == null || paramArrayOfByte.length < 4) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (15874 != TLVHelper.readShortBuffer(paramArrayOfByte, 0)) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// Must run before any parseElement call: every handler unboxes tagTable.get for its tag,
		// so an unseeded key would throw NullPointerException.
		initTagTable();

		// j is the declared length of the outer value; k starts right after the outer header.
		int j = TLVHelper.readShortFrom(paramArrayOfByte, 2);
		int k = 4;

		// The do-while always parses at least one element. A declared length of 0 in a 4-byte
		// input fails in checkElementBounds, because no child header fits.
		do {
			int m = parseElement(localAuthAssertion, paramArrayOfByte, k, (short) 15874);
			i += m;
			k += m;
		} while (i < j);

		// Element sizes can overshoot the declared length. For example, a declared 30 with
		// children of 12 and 20 bytes sums to 32 and is rejected here.
		if (i != j) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		try {
			checkRequiredTags();
		} catch (AuthException localAuthException) {
			throw localAuthException;
		}

		// Mode 1 must not carry a TrContentHash (tag 11792), and mode 2 must carry one. Other mode
		// values pass with or without it.
		if ((localAuthAssertion.getAuthenticationMode() == 1) && (localAuthAssertion.getTrContentHash() != null)) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if ((localAuthAssertion.getAuthenticationMode() == 2) && (localAuthAssertion.getTrContentHash() == null)) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		return localAuthAssertion;
	}

	/**
	 * Despite the method name, this stores the AAID. It must sit under 15876, appear only once,
	 * and have a value of exactly 9 bytes, so it returns 13.
	 */
	private int parseCounter(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11787))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		if (i != 9) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		paramAuthAssertion.setAAID(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11787), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the final challenge from tag 11786 under 15876. Any value length is accepted,
	 * including 0.
	 */
	private int parseSignatureData(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11786))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);

		paramAuthAssertion.setFinalChallenge(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11786), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the authenticator nonce from tag 11791 under 15876. Any length is accepted.
	 */
	private int parseExtension(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11791))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);

		paramAuthAssertion.setAuthnrNonce(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11791), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the sign counter as a 4-byte int read from value offset 0. Any other length is
	 * rejected, so the result is always 8.
	 */
	private int parseCounterValue(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11789))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);

		if (i != 4) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		// Integer.valueOf boxes the read value as it stands; no range check is made on it.
		paramAuthAssertion.setSignCounter(Integer.valueOf(TLVHelper.readIntAt(paramArrayOfByte, paramInt + 4)));

		this.tagTable.put(Short.valueOf((short) 11789), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the signature from tag 11782. Unlike the other fields, it must be a direct child of
	 * the outer 15874 element, beside 15876 rather than inside it.
	 */
	private int parseChallenge(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11782))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (paramShort != 15874) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);

		paramAuthAssertion.setSignature(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11782), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the key id from tag 11785 under 15876, with any length.
	 */
	private int parseAppId(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11785))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);

		paramAuthAssertion.setKeyId(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11785), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Composite 4516 is accepted under any parent and may appear only once. Its children are
	 * parsed with 4516 as their parent, which is the only place parseRawKey accepts tag 421.
	 */
	private int parseContainer(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 4516))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		int j = 0;
		paramInt += 4;

		// Same sum-until-declared-length walk as decode. The final equality check catches a last
		// child that runs past this element's end.
		do {
			int k = parseElement(paramAuthAssertion, paramArrayOfByte, paramInt, (short) 4516);
			j += k;
			paramInt += k;
		} while (j < i);

		if (j != i) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		// Marked only after all children parse, so a nested 4516 inside itself still sees false
		// and is not caught as a duplicate here.
		this.tagTable.put(Short.valueOf((short) 4516), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Composite 15890 follows the same pattern with no parent restriction. Its children get 15890
	 * as parent, so the field handlers that demand 15876 reject them.
	 */
	private int parseGroup(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 15890))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		int j = 0;
		paramInt += 4;

		do {
			int k = parseElement(paramAuthAssertion, paramArrayOfByte, paramInt, (short) 15890);
			j += k;
			paramInt += k;
		} while (j < i);

		if (j != i) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		this.tagTable.put(Short.valueOf((short) 15890), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * Stores the optional TrContentHash from tag 11792 under 15876. Whether it is present drives
	 * the mode checks at the end of decode.
	 */
	private int parseSignatureBlob(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11792))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15876) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		paramAuthAssertion.setTrContentHash(TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i));

		this.tagTable.put(Short.valueOf((short) 11792), Boolean.valueOf(true));

		return i + 4;
	}

	/**
	 * The body element must be a direct child of 15874 and appear only once. Most field handlers
	 * require 15876 as their parent, so their tags are valid only inside this element.
	 */
	private int parseAssertionBody(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 15876))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (paramShort != 15874) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		int j = 0;
		paramInt += 4;

		// When the loop exits with j == i, paramInt points just past this element's value. That is
		// the position the signed-data copy below works back from.
		do {
			int k = parseElement(paramAuthAssertion, paramArrayOfByte, paramInt, (short) 15876);
			j += k;
			paramInt += k;
		} while (j < i);

		if (j != i) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		this.tagTable.put(Short.valueOf((short) 15876), Boolean.valueOf(true));

		// The signed data is the whole element, header included
		paramAuthAssertion.setSignedData(TLVHelper.copyRange(paramArrayOfByte, paramInt - j - 4, j + 4));

		return i + 4;
	}

	/**
	 * Composite 11796 accepts any parent and passes itself down as the parent. Field tags
	 * requiring 15876 therefore fail inside it, while unknown non-critical tags are skipped.
	 */
	private int parseExtensionList(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt,
			short paramShort) throws AuthException {
		if (((Boolean) tagTable.get(Short.valueOf((short) 11796))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		int j = 0;
		paramInt += 4;

		do {
			int k = parseElement(paramAuthAssertion, paramArrayOfByte, paramInt, (short) 11796);
			j += k;
			paramInt += k;
		} while (j < i);

		if (j != i) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		this.tagTable.put(Short.valueOf((short) 11796), Boolean.valueOf(true));

		return i + 4;
	}

	// Ensures the element header at paramInt and its declared value length lie within the buffer.
	private void checkElementBounds(byte[] paramArrayOfByte, int paramInt) throws AuthException {
		// Guarantees that the 2-byte tag and 2-byte length both fit; negative offsets are rejected
		// too.
		if (paramInt < 0 || paramInt > paramArrayOfByte.length - 4) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		int len = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		// For a 20-byte buffer and an element at offset 10, the value may be at most 20 - 10 - 4 =
		// 6 bytes. The negative test covers length reads that come back below zero.
		if (len < 0 || len > paramArrayOfByte.length - paramInt - 4) {
			throw new AuthException(UAFMessage.xorText(""));
		}
	}

	/**
	 * Unknown tags are skipped unless Tags.isCritical flags them, in which case the message
	 * includes the tag number. A skipped element counts as its length plus the 4-byte header.
	 */
	private int skipUnknownTag(short paramShort, short paramShort1) throws AuthException {
		if (Tags.isCritical(paramShort)) {
			throw new AuthException(BuildConfig.decodeXor("") + paramShort + UAFMessage.xorText(""));
		}

		return paramShort1 + 4;
	}

	/**
	 * The value is copied before the duplicate test, so a repeated 421 still costs a copy and
	 * advances by its full size, but it is discarded without error.
	 */
	private int parseRawKey(AuthAssertion paramAuthAssertion, byte[] paramArrayOfByte, int paramInt, short paramShort)
			throws AuthException {
		if (paramShort != 4516) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		int i = TLVHelper.readShortFrom(paramArrayOfByte, paramInt + 2);
		byte[] arrayOfByte = TLVHelper.copyRange(paramArrayOfByte, paramInt + 4, i);

		// Only the first occurrence is kept
		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 421))).booleanValue()) {
			paramAuthAssertion.setBioId(arrayOfByte);
			this.tagTable.put(Short.valueOf((short) 421), Boolean.valueOf(true));
		}

		return i + 4;
	}

	/**
	 * Required tags are 15876, 11787, 11790, 11791, 11786, 11785, 11789 and 11782. Tags 11792,
	 * 4516, 15890, 11796 and 421 are optional.
	 */
	private void checkRequiredTags() throws AuthException {
		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 15876))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11787))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11790))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11791))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11786))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11785))).booleanValue()) {
			throw new AuthException(UAFMessage.xorText(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11789))).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		if (!((Boolean) this.tagTable.get(Short.valueOf((short) 11782))).booleanValue())
			throw new AuthException(UAFMessage.xorText(""));
	}

	/**
	 * Seeds all thirteen tags that the handlers look up with false. A new handler's tag must be
	 * added here, or its lookup will throw NullPointerException when the Boolean is unboxed.
	 */
	private void initTagTable() {
		this.tagTable = new Hashtable<>();
		this.tagTable.put(Short.valueOf((short) 15876), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11787), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11790), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11791), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11786), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11785), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11792), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11789), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11782), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 15890), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 11796), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 4516), Boolean.valueOf(false));
		this.tagTable.put(Short.valueOf((short) 421), Boolean.valueOf(false));
	}
}
