/*
 * Decodes a byte buffer of nested tag-length-value elements into a RegAssertion, where each
 * element is a 2-byte tag, a 2-byte length at offset+2 and a body starting at offset+4. decode
 * checks the outer tag 15873, resets tagTable and walks the children through parseElement, which
 * dispatches each tag to a per-tag parser. Composite parsers loop back through parseElement and
 * pass their own tag as parentTag, so leaf parsers can check where they appear. Every parser
 * returns the bytes it consumed, and tagTable records which tags were seen so that duplicates,
 * mutually exclusive groups and missing elements are rejected.
 */
package com.priretec.fido.uaf.auth.assertion;

import com.dalleria.touchen.onepass.sdk.BuildConfig;
import com.priretec.fido.uaf.application.FidoContext;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.auth.common.Tags;
import com.priretec.fido.uaf.util.TLVHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Keeps per-decode state in tagTable, so decode rebuilds it at the start of each call and the
 * table afterwards reflects only the most recent call.
 */
public class RegAssertionDecoder {

	// Tracks which tags have already been parsed in the current assertion
	private Hashtable<Short, Boolean> tagTable = null;

	// Parses one TLV element at offset and returns the number of bytes it takes
	private int parseElement(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		// The returned length is discarded here; the call only makes sure at least a 4-byte header
		// exists at offset and that the declared length fits in what is left of the buffer.
		readLength(buffer, offset);
		short tag = TLVHelper.readShortBuffer(buffer, offset);
		// Dispatch is split by what Tags.isComposite reports, so a given tag number is only
		// handled in the switch for its own kind and otherwise falls to checkUnknownTag.
		if (!Tags.isComposite(tag)) {
			switch (tag) {
			// Tag 420 is consumed without storing anything: the result is its declared length plus
			// the 4 header bytes, so the caller's offset moves past it.
			case 420:
				result = TLVHelper.readShortFrom(buffer, offset + 2) + 4;
				break;
			case 421:
				result = parseDeviceInfo(ao, buffer, offset, parentTag);
				break;
			case 11781:
				result = parseSignatureList(ao, buffer, offset, parentTag);
				break;
			case 11782:
				result = parseUserId(ao, buffer, offset, parentTag);
				break;
			case 11785:
				result = parseAppId(ao, buffer, offset, parentTag);
				break;
			case 11786:
				result = parseKeyData(ao, buffer, offset, parentTag);
				break;
			case 11787:
				result = parseKeyHandle(ao, buffer, offset, parentTag);
				break;
			case 11788:
				result = parseChallenge(ao, buffer, offset, parentTag);
				break;
			case 11789:
				result = parseTimestamps(ao, buffer, offset, parentTag);
				break;
			case 11790:
				result = parseSignInfo(ao, buffer, offset, parentTag);
				break;
			// Like 420, tag 11795 is stepped over by length plus 4 with nothing recorded in
			// tagTable, so it may repeat and appear under any parent.
			case 11795:
				result = TLVHelper.readShortFrom(buffer, offset + 2) + 4;
				break;
			case 11796:
				result = parseSubGroup(ao, buffer, offset, parentTag);
				break;
			default:
				// Unknown leaf tags go through checkUnknownTag, which either throws for a critical
				// tag or returns the skip length.
				result = checkUnknownTag(tag, TLVHelper.readShortFrom(buffer, offset + 2));
				break;
			}
		} else {
			switch (tag) {
			case 4516:
				result = parseHeaderGroup(ao, buffer, offset, parentTag);
				break;
			case 15875:
				result = parseKeyRegistrationData(ao, buffer, offset, parentTag);
				break;
			case 15879:
				result = parseAssertionList(ao, buffer, offset, parentTag);
				break;
			case 15880:
				result = parseOptionalGroup(ao, buffer, offset, parentTag);
				break;
			case 15889:
				// Composite tag 15889 is always rejected, wherever it appears.
				throw new AuthException(FidoContext.decodeString(""));
			case 15890:
				result = parseExtensionGroup(ao, buffer, offset, parentTag);
				break;
			default:
				result = checkUnknownTag(tag, TLVHelper.readShortFrom(buffer, offset + 2));
				break;
			}
		}
		return result;
	}

	/**
	 * Accepts one 11790 element directly under 15875 and splits its 7-byte body into four fields.
	 */
	private int parseSignInfo(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11790))
				.booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		// The body must be exactly 7 bytes: a short at +4, one byte at +6, a short at +7 and a
		// short at +9, that is 2+1+2+2 = 7, ending at offset+11.
		if (len != 7)
			throw new AuthException(BuildConfig.decodeXor(""));
		Short authenticatorVersion = Short.valueOf(TLVHelper.readShortAt(buffer,
				offset + 4));
		ao.setAuthenticatorVersion(authenticatorVersion);
		Byte authenticationMode = Byte.valueOf(buffer[(offset + 6)]);
		ao.setAuthenticationMode(authenticationMode);
		Short signatureAlgAndEncoding = Short.valueOf(TLVHelper.readShortAt(
				buffer, offset + 7));
		ao.setSignatureAlgAndEncoding(signatureAlgAndEncoding);
		Short publicKeyAlgAndEncoding = Short.valueOf(TLVHelper.readShortAt(
				buffer, offset + 9));
		ao.setPublicKeyAlgAndEncoding(publicKeyAlgAndEncoding);
		// The flag is set only after every field is read, so a failed read leaves the tag unmarked
		// and the duplicate check at the top still holds.
		tagTable.put((short) 11790, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Entry point; returns a fully populated RegAssertion or throws AuthException, and
	 * validateRequiredTags runs only after the byte walk has matched the outer length exactly.
	 */
	public RegAssertion decode(byte[] buffer) throws AuthException {
		int count = 0;
		RegAssertion ao = new RegAssertion();
		// The outer header is bounds-checked before its tag is compared, so a buffer shorter than
		// 4 bytes fails here rather than inside the tag read.
		int totalLength = readLength(buffer, 0);
		if (TLVHelper.readShortBuffer(buffer, 0) != 15873) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		initTagTable();
		// The children start right after the 4-byte outer header.
		int index = 4;
		// A do-while always parses at least one child, so an outer length of 0 still fails: any
		// child returns at least 4, and the later equality check then throws.
		do {
			int len = parseElement(ao, buffer, index,
					(short) 15873);
			count += len;
			index += len;
		} while (count < totalLength);
		// The sum of child sizes must land exactly on the declared length. For example, with
		// totalLength 20, children of 12 and 8 give 20 and pass, while children of 12 and 12 give
		// 24 and throw.
		if (count != totalLength) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}

		try {
			validateRequiredTags();
		} catch (AuthException e) {
			throw e;
		}
		return ao;
	}

	/**
	 * Accepts one 11787 element under 15875 whose body must be exactly 9 bytes; those bytes are
	 * copied and handed to setAAID.
	 */
	private int parseKeyHandle(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11787))
				.booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		if (len != 9)
			throw new AuthException(BuildConfig.decodeXor(""));
		byte[] aaid = TLVHelper.copyRange(buffer, offset + 4, len);
		ao.setAAID(aaid);
		tagTable.put((short) 11787, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Composite 15879 may appear once, directly under 15873, and only if 15880 has not been seen.
	 * Its children are parsed with parentTag 15879, which is the only parent that
	 * parseSignatureList accepts.
	 */
	private int parseAssertionList(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable
				.get((short) 15880)).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// The check on 15880 comes first, so a buffer holding both groups fails on whichever of
		// them arrives second.
		if (((Boolean) tagTable
				.get((short) 15879)).booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (parentTag != 15873) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int count = 0;
		int index = offset + 4;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 15879);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		// The same exact-fit rule as in decode: child sizes must add up to this element's declared
		// length.
		if (count != len) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		// Sets the attestation flag to true; parseOptionalGroup sets it to false, and the
		// mutual-exclusion checks make sure only one of the two runs.
		ao.setAttestationBasicFull(true);
		tagTable.put((short) 15879,
				Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Gathers a run of consecutive 11781 elements, each holding one certificate, into a single
	 * array. It returns their combined size, so the parent loop skips the whole run in one step.
	 */
	private int parseSignatureList(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		if (((Boolean) tagTable
				.get((short) 11781)).booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (parentTag != 15879) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int totalLen = 0;
		int count = 0;
		List<byte[]> list = new ArrayList<byte[]>();
		// Consecutive certificate elements are collected into one chain
		do {
			// Each repetition is bounds-checked through readLength before its body is copied. With
			// lengths 100 and 50 the copies are 100 and 50 bytes, and the total returned is 104 +
			// 54 = 158.
			int len = readLength(buffer, offset);
			byte[] sig = TLVHelper.copyRange(buffer, offset + 4, len);

			++count;
			list.add(sig);
			offset += len + 4;
			totalLen += len + 4;
		} while (buffer.length - offset >= 2
				&& TLVHelper.readShortBuffer(buffer, offset) == 11781);
		// If the run reaches past the parent's declared length, the parent's count no longer
		// equals its length and the parent throws after this returns.
		byte[][] certs = new byte[count][];
		list.toArray(certs);
		ao.setCertificates(certs);
		// Since the whole run is consumed at once, another 11781 later in the same assertion hits
		// the duplicate check and throws.
		tagTable.put((short) 11781, Boolean.valueOf(true));
		return totalLen;
	}

	/**
	 * Mirror of parseAssertionList for tag 15880: it may appear once under 15873 and only if 15879
	 * is absent, and its children see parentTag 15880.
	 */
	private int parseOptionalGroup(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable
				.get((short) 15879)).booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (((Boolean) tagTable
				.get((short) 15880)).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (parentTag != 15873) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int index = offset + 4;
		int count = 0;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 15880);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		if (count != len) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// Recording false here is what validateRequiredTags relies on to forbid certificates for
		// this branch.
		ao.setAttestationBasicFull(false);
		tagTable.put((short) 15880, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Accepts one 11789 element under 15875 and reads two 4-byte integers from its body, one for
	 * setSignCounter and one for setRegCounter.
	 */
	private int parseTimestamps(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11789))
				.booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		// The body must be 8 bytes, two ints at +4 and +8, so the element ends at offset+12.
		if (len != 8)
			throw new AuthException(FidoContext.decodeString(""));
		Integer signCounter = Integer.valueOf(TLVHelper
				.readIntAt(buffer, offset + 4));
		ao.setSignCounter(signCounter);
		Integer registCounter = Integer.valueOf(TLVHelper.readIntAt(
				buffer, offset + 8));
		ao.setRegCounter(registCounter);
		tagTable.put((short) 11789, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Container 4516 has no parent check, so it is accepted at any level. It is allowed once, and
	 * its children are parsed with parentTag 4516, the only parent that parseDeviceInfo accepts.
	 */
	private int parseHeaderGroup(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable
				.get((short) 4516)).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int index = offset + 4;
		int count = 0;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 4516);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		if (count != len) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		tagTable.put((short) 4516,
				Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Container 15875 must sit directly under 15873. Most required leaf tags (11785 to 11790)
	 * check for this parent, so they are only recognised inside it.
	 */
	private int parseKeyRegistrationData(RegAssertion ao, byte[] buffer, int offset,
			short parentTag) throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 15875))
				.booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (parentTag != 15873) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int index = offset + 4;
		int count = 0;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 15875);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		if (count != len) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// The raw copy happens only after all children parsed and fitted exactly. It includes the
		// 4-byte header: a body of 60 bytes stores 64 bytes starting at offset.
		tagTable.put((short) 15875, Boolean.valueOf(true));
		// Keep the whole element including its tag and length header
		byte[] rawBuf = TLVHelper.copyRange(buffer, offset, len + 4);
		ao.setKeyRegistrationData(rawBuf);
		result = len + 4;
		return result;
	}

	/**
	 * Accepts one 11785 element under 15875 of any declared length, already bounds-checked in
	 * parseElement, and stores its body through setKeyId.
	 */
	private int parseAppId(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11785))
				.booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		byte[] appId = TLVHelper.copyRange(buffer, offset + 4, len);
		ao.setKeyId(appId);
		tagTable.put((short) 11785, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Container 15890 has no parent check and may appear once; its children get parentTag 15890,
	 * which no leaf parser here requires, so only tags without a parent check are accepted inside
	 * it.
	 */
	private int parseExtensionGroup(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 15890))
				.booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int index = offset + 4;
		int count = 0;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 15890);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		if (count != len) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		tagTable.put((short) 15890, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Container 11796 is dispatched from the leaf switch yet parsed as a container, with its
	 * children seeing parentTag 11796; it may appear once and has no parent check.
	 */
	private int parseSubGroup(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable
				.get((short) 11796))
				.booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		int index = offset + 4;
		int count = 0;
		do {
			int parsedLen = parseElement(ao, buffer, index,
					(short) 11796);
			count += parsedLen;
			index += parsedLen;
		} while (count < len);
		if (count != len) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		tagTable.put((short) 11796,
				Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Accepts one 11786 element under 15875 of any length and stores its body through
	 * setFinalChallenge.
	 */
	private int parseKeyData(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable
				.get((short) 11786)).booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		byte[] finalChallenge = TLVHelper.copyRange(buffer, offset + 4, len);
		ao.setFinalChallenge(finalChallenge);
		tagTable.put((short) 11786, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	/**
	 * Accepts one 11782 element and stores its body through setSignature.
	 */
	private int parseUserId(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11782))
				.booleanValue()) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// Either attestation group is an allowed parent, so the element is valid whichever of
		// 15879 or 15880 was used.
		if (parentTag != 15879 && parentTag != 15880) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		byte[] signature = TLVHelper.copyRange(buffer, offset + 4, len);

		ao.setSignature(signature);
		tagTable.put((short) 11782, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}

	// Ensures every mandatory element was present and the attestation type is consistent
	private void validateRequiredTags() throws AuthException {
		// Identity comparison with Boolean.FALSE works because every value stored in tagTable
		// comes from Boolean.valueOf, which returns the canonical Boolean instances.
		if (this.tagTable.get((short) 15875) == Boolean.FALSE) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.tagTable.get((short) 11787) == Boolean.FALSE) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (this.tagTable.get((short) 11790) == Boolean.FALSE) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.tagTable.get((short) 11786) == Boolean.FALSE) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (this.tagTable.get((short) 11785) == Boolean.FALSE) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.tagTable.get((short) 11789) == Boolean.FALSE) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		if (this.tagTable.get((short) 11788) == Boolean.FALSE) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (this.tagTable.get((short) 11782) == Boolean.FALSE) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		// Exactly one of the two attestation groups must be present; the parsers already stop both
		// from appearing together.
		if ((this.tagTable.get((short) 15879) == Boolean.FALSE)
				&& (this.tagTable.get((short) 15880) == Boolean.FALSE)) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		// With 15879 present, at least one 11781 certificate element is required.
		if (this.tagTable.get((short) 15879) == Boolean.TRUE)
			if (this.tagTable.get((short) 11781) == Boolean.FALSE) {
				throw new AuthException(BuildConfig.decodeXor(""));
			}
		// With 15880 present, any 11781 element is an error, even though parseSignatureList would
		// already reject 11781 outside 15879.
		if ((this.tagTable.get((short) 15880) == Boolean.TRUE)
				&& (this.tagTable.get((short) 11781) == Boolean.TRUE))
			throw new AuthException(FidoContext.decodeString(""));
	}

	/**
	 * Accepts 11784-free device info tag 421 only under 4516, with no duplicate check: each
	 * occurrence is bounds-checked and consumed.
	 */
	private int parseDeviceInfo(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		if (parentTag != 4516) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		byte[] id = TLVHelper.copyRange(buffer, offset + 4, len);
		// Only the first occurrence is kept
		if (!((Boolean) this.tagTable
				.get((short) 421)).booleanValue()) {
			// Later 421 elements are skipped but still consumed, so the first body wins and the
			// return value always covers the current element.
			ao.setBioId(id);
			tagTable.put((short) 421,
					Boolean.valueOf(true));
		}
		return len + 4;
	}

	/**
	 * Seeds every tag that the parsers look up with get and then unbox. A tag with no entry would
	 * make get return null and the cast-and-unbox throw, so a newly tracked tag must be added here
	 * too.
	 */
	private void initTagTable() {
		tagTable = new Hashtable<Short, Boolean>();
		tagTable.put((short) 15875, Boolean.valueOf(false));
		tagTable.put((short) 11787, Boolean.valueOf(false));
		tagTable.put((short) 11790, Boolean.valueOf(false));
		tagTable.put((short) 11786, Boolean.valueOf(false));
		tagTable.put((short) 11785, Boolean.valueOf(false));
		tagTable.put((short) 11789, Boolean.valueOf(false));
		tagTable.put((short) 11788, Boolean.valueOf(false));
		tagTable.put((short) 15879, Boolean.valueOf(false));
		tagTable.put((short) 11782, Boolean.valueOf(false));
		tagTable.put((short) 11781, Boolean.valueOf(false));
		tagTable.put((short) 15880, Boolean.valueOf(false));
		tagTable.put((short) 15890, Boolean.valueOf(false));
		tagTable.put((short) 11796, Boolean.valueOf(false));
		tagTable.put((short) 4516, Boolean.valueOf(false));
		tagTable.put((short) 421, Boolean.valueOf(false));
	}

	// Reads the length of the element at offset and checks that the element fits in the buffer
	private int readLength(byte[] buffer, int offset) throws AuthException {
		// At least 4 header bytes must remain. For example, a 10-byte buffer at offset 7 leaves 3
		// and fails.
		if (buffer == null || offset < 0 || buffer.length - offset < 4) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		// The body must fit in what follows the header. A 10-byte buffer at offset 2 allows a
		// length of at most 10 - 2 - 4 = 4.
		if (len < 0 || len > buffer.length - offset - 4) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		return len;
	}

	// Unknown tags are skipped unless they are critical
	private int checkUnknownTag(short tag, short length) throws AuthException {
		// Tags.isCritical decides between failing and skipping, and the tag number is placed in
		// the exception message.
		if (Tags.isCritical(tag)) {
			String message = BuildConfig.decodeXor("") + tag + FidoContext.decodeString("");
			throw new AuthException(message);
		}
		int len = length;
		// A non-critical unknown element is skipped by its length plus the 4 header bytes; its
		// length was bounds-checked by readLength in parseElement.
		int result = len + 4;
		return result;
	}

	/**
	 * Accepts one 11788 element under 15875 of any length and stores its body through
	 * setPublicKey.
	 */
	private int parseChallenge(RegAssertion ao, byte[] buffer, int offset, short parentTag)
			throws AuthException {
		int result = 0;
		if (((Boolean) tagTable.get((short) 11788))
				.booleanValue()) {
			throw new AuthException(FidoContext.decodeString(""));
		}
		if (parentTag != 15875) {
			throw new AuthException(BuildConfig.decodeXor(""));
		}
		int len = TLVHelper.readShortFrom(buffer, offset + 2);
		byte[] publicKey = TLVHelper.copyRange(buffer, offset + 4, len);

		ao.setPublicKey(publicKey);
		tagTable.put((short) 11788, Boolean.valueOf(true));
		result = len + 4;
		return result;
	}
}
