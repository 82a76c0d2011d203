/*
 * Wraps a parsed X.509 certificate with helpers that turn its stored fields into display text:
 * version, serial, validity dates, distinguished names, policy OIDs and policy-type labels. The
 * superclass constructor that takes certificate bytes parses the input. Every helper then reads
 * inherited fields such as notBeforeBytes, notAfterBytes, issuer, subject and extensions. Dates
 * are treated as strings whose leading characters are two-digit groups, always given the century
 * 20. Byte fields become text through new String, which uses the platform default charset. Policy
 * OIDs are rendered in two separate ways, decodeOid and getPolicyOidDotted, and getPolicyType maps
 * them to labels.
 */
package com.selvetra.ks;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class KSX509Util extends KSX509Certificate
{
	/**
	 * Separator and attribute prefixes used only by toDnString; the country part comes last and
	 * gets no trailing separator.
	 */
	private String separator = ",";
	private String cnPrefix = "cn=";
	private String ouPrefix = "ou=";
	private String oPrefix = "o=";
	private String countryPrefix = "c=";

	/**
	 * Private copy of the constructor input, returned as-is by getCert; it stays null when the
	 * no-argument constructor is used.
	 */
	private byte[] cert = null;
	
	

	public KSX509Util()
	{
	}

	public KSX509Util(byte[] certBytes) throws KSException
	{
		super(certBytes);
		
		// The copy is made after the superclass has parsed the bytes, so later changes to the
		// caller's array do not change what getCert returns.
		cert = new byte[certBytes.length];
		System.arraycopy(certBytes, 0, cert, 0, certBytes.length);
	}

	/**
	 * 공개키만 별도로 생성하기 위한 메소드
	 */
	public KSPkcs1PublicKey toPublicKey() throws KSException
	{
		// Builds the key object from the raw public key bytes kept by the superclass.
		return new KSPkcs1PublicKey(publicKeyBytes);
	}

	/**
	 * 버전을 읽어냅니다.<br>
	 * 결과값은 "V3"와 같은 형태로 리턴됩니다.<br>
	 * 
	 * @return X509버전
	 */
	public String getVersion()
	{
		return new String("V" + version);
	}

	/**
	 * 시작일을 읽어 내기 위한 메소드, 출력 형태를 옵션으로 지정할 수 있습니다.<br>
	 * 형태 0 : 읽은 문자열 그대로 <br>
	 * 형태 1, 2 : 20yy.MM.dd<br>
	 * 
	 * @param format 날짜형태
	 */
	public String formatDate(int format)
	{
		String result = "";
		// Formats 1 and 2 both call formatYymmdd, which ignores its pattern, so they give the same
		// 20yy.MM.dd text; any format other than 0, 1 or 2 returns the empty string.
		if (format == 0)
		{
			result = new String(notBeforeBytes);
		}
		else if (format == 1)
		{
			result = formatYymmdd(new String(notBeforeBytes), "yyyy.MM.dd");
		}
		else if (format == 2)
		{
			result = formatYymmdd(new String(notBeforeBytes), "yyyy.MMMMM.dd GGG hh:mm aaa");
		}
		return result;
	}

	

	/**
	 * DN의 조직(o) 값을 읽어냅니다.
	 */
	public String getOrganization(KSDistinguishedName name) throws UnsupportedEncodingException
	{
		return new String(name.organization);
	}

	/**
	 * yyMMdd로 시작하는 날짜 문자열을 "20yy.MM.dd" 형태로 변환합니다.<br>
	 * pattern 값은 사용되지 않습니다.
	 */
	public String formatYymmdd(String dateString, String pattern)
	{
		// The input needs at least six characters or substring throws; only the first six are
		// read, and a two-digit year of 99 becomes 2099.
		String yy = dateString.substring(0, 2);
		String mm = dateString.substring(2, 4);
		String dd = dateString.substring(4, 6);
		return new String("20" + yy + "." + mm + "." + dd);
	}

	/**
	 * 정책번호를 OID값으로 읽어내기 위한 메소드 "1.2.410.200005.1.1.1" 형태의 문자열을 구하여 냅니다.
	 */
	public String decodeOid(byte[] bytes)
	{
		// Decodes DER OID content, where each arc is base-128 and a set high bit means more bytes
		// follow. The first byte packs the first two arcs as 40*X+Y. Example: bytes 0x2A 0x03 give
		// 42, which hits case 1, so 1 is appended and 2 remains, then .2, then .3, giving 1.2.3.
		StringBuffer objId = new StringBuffer();
		boolean first = true;
		BigInteger bi = null;
		long value = 0;

		for (int i = 0; i != bytes.length; i++)
		{
			int b = bytes[i] & 0xff;
			// Below 2^55, one more 7-bit shift still fits in a long; once value reaches that
			// bound, the arc continues in a BigInteger seeded with the partial value.
			if (value < 0x80000000000000L)
			{
				// Example: 0x8C then 0x35 gives 12*128+53 = 1589; the high bit of 0x8C keeps the
				// arc open.
				value = value * 128 + (b & 0x7f);
				if ((b & 0x80) == 0)
				{
					if (first)
					{
						// Values 0-39 mean first arc 0, 40-79 first arc 1, and 80 or more first
						// arc 2, with the remainder kept as the second arc.
						switch ((int) value / 40)
						{
						case 0:
							objId.append('0');
							break;
						case 1:
							objId.append('1');
							value -= 40;
							break;
						default:
							objId.append('2');
							value -= 80;
							break;
						}
						first = false;
					}
					objId.append('.');
					objId.append(value);
					value = 0;
				}
			}
			else
			{
				if (bi == null)
				{
					bi = BigInteger.valueOf(value);
				}
				bi = bi.shiftLeft(7).or(BigInteger.valueOf(b & 0x7f));
				if ((b & 0x80) == 0)
				{
					objId.append('.');
					objId.append(bi);
					// Clearing both lets the next arc start again on the long path.
					bi = null;
					value = 0;
				}
			}
		}
		return objId.toString();
	}

	/**
	 * 발급자가 한국 기관인지 파악합니다.<br>
	 * 발급자 조직(o) 값이 아래 중 하나인 경우 한국 기관으로 판단합니다.<br>
	 * -Private of Korea <br>
	 * -Government of Korea <br>
	 * -Republic of Korea <br>
	 * -Public of Korea <br>
	 * 
	 * @return true이면 한국 기관입니다.
	 */
	public boolean isKoreanOrganization()
	{
		// Stays false if the organization lookup throws.
		boolean result = false;

		try
		{
			// getCommonName returns the issuer's organization value, so that value is compared,
			// exactly and case-sensitively, against the four names.
			String country = getCommonName();

			if ("Private of Korea".equals(country) || "Government of Korea".equals(country) || "Republic of Korea".equals(country)
					|| "Public of Korea".equals(country))
			{
				result = true;
			}
		}
		catch (UnsupportedEncodingException e)
		{
		}

		return result;
	}

	public byte[] getPublicKeyBytes()
	{
		return publicKeyBytes;
	}

	/**
	 * 인증서의 시리얼을 읽어냅니다.
	 */
	public String getSerialHex()
	{
		return KSHex.encodeLowerSpace(serialBytes);
	}

	/**
	 * formatValidity와 동일한 기능.<br>
	 * 유효기간을 읽어 오기 위한 함수.<br>
	 * 
	 * @param format 날짜형태
	 */
	public String formatValidityDate(int format)
	{
		return formatValidity(format);
	}

	public String toDnString(KSDistinguishedName name)
	{
		// Appends cn, then the ou values from the last index down to the first, then o and c. With
		// ouCount 2 the result is cn=..,ou=<ouNames[1]>,ou=<ouNames[0]>,o=..,c=..; with ouCount 0
		// no ou part appears.
		StringBuffer buf = new StringBuffer();
		buf.append(cnPrefix + new String(name.commonName) + separator);
		for (int i = name.ouCount - 1; i >= 0; i--)
		{
			buf.append(ouPrefix + new String(name.ouNames[i]) + separator);
		}

		buf.append(oPrefix + new String(name.organization) + separator);
		buf.append(countryPrefix + new String(name.country));

		return buf.toString();
	}

	/**
	 * 정책 OID 바이트를 반환합니다.
	 */
	public byte[] getPolicyOid()
	{
		return extensions.policyExtension.policyOidBytes;
	}
	
	public String getSerialNumber()
	{
		// Concatenation with the empty string turns serialNumber into its string form.
		return new String("" + serialNumber);
	}

	/**
	 * 유효기간(종료일)을 읽어 오기 위한 함수.<br>
	 * 0이면 읽은 문자열 그대로 출력함. 1, 2, 3이면 20yy.MM.dd 형태로 출력됨.<br>
	 * 
	 * @param format 날짜형태
	 */
	public String formatValidity(int format)
	{
		String result = "";
		// Unlike formatDate, this also accepts format 3; formats 1 to 3 all give the same
		// 20yy.MM.dd text because the pattern is ignored, and other values give the empty string.
		if (format == 0)
		{
			result = new String(notAfterBytes);
		}
		else if (format == 1)
		{
			result = formatYymmdd(new String(notAfterBytes), "yyyy.MM.dd");
		}
		else if (format == 2)
		{
			result = formatYymmdd(new String(notAfterBytes), "yyyy.MMMMM.dd GGG hh:mm aaa");
		}
		else if (format == 3)
		{
			result = formatYymmdd(new String(notAfterBytes), "yyyy-MM-dd");
		}
		return result;
	}

	public byte[] getIssuerKeyBytes()
	{
		return issuerKeyBytes;
	}

	public String getSignatureAlgorithm()
	{
		return signatureAlgorithm;
	}

	public byte[] getTbsBytes()
	{
		return tbsBytes;
	}

	public String getNotBeforeKorean()
	{
		String result = formatDate(0);
		// Needs at least twelve characters in the raw start time, read as yyMMddhhmmss; each
		// two-digit group gets a Korean unit suffix and the year is prefixed with 20, with no
		// space between the day and hour parts.
		return "20" + result.substring(0, 2) + "년 " + result.substring(2, 4) + "월 " + result.substring(4, 6) + "일" + result.substring(6, 8) + "시"
				+ result.substring(8, 10) + "분" + result.substring(10, 12) + "초";

	}

	public byte[] getSignatureBytes()
	{
		return extensions.signatureBytes;
	}

	public String getNotAfterKorean()
	{
		String result = formatValidity(0);
		// Same layout as getNotBeforeKorean, applied to the end of the validity period.
		return "20" + result.substring(0, 2) + "년 " + result.substring(2, 4) + "월 " + result.substring(4, 6) + "일" + result.substring(6, 8) + "시"
				+ result.substring(8, 10) + "분" + result.substring(10, 12) + "초";
	}

	public String getPolicyOidString()
	{
		// Returns the empty string rather than failing when the certificate has no policy
		// extension.
		return extensions.policyExtension == null ? "" : decodeOid(extensions.policyExtension.policyOidBytes);
	}

	public byte[] getCert()
	{
		return cert;
	}

	public String getSubjectNameOnly()
	{
		// Gives only the subject CN, or the empty string when it is absent.
		return subject.commonName == null ? "" : new String(subject.commonName);
	}

	public byte[] getSubjectPublicKey_ByteArray()
	{
		return publicKeyBytes;
	}

	/**
	 * VidMsg를 구해옵니다.
	 */
	public byte[] getVidMsg()
	{

		// The result is the trailing slice of the signature bytes: 20 bytes for sha1RSA and 32 for
		// sha256RSA.
		byte[] signatureBytes = this.getSignatureBytes();

		if (signatureBytes == null)
		{
			// A missing signature yields an empty array rather than null.
			return "".getBytes();
		}

		int resultLength = 0;

		if (this.getSignatureAlgorithm() == "sha1RSA")
		{
			resultLength = 20;
		}
		else if (this.getSignatureAlgorithm() == "sha256RSA")
		{
			resultLength = 32;
		}

		// If the algorithm name matches neither case, resultLength stays 0 and the copy below
		// produces an empty array.
		byte[] result = new byte[resultLength];

		System.arraycopy(signatureBytes, signatureBytes.length - resultLength, result, 0, resultLength);

		return result;
	}

	/**
	 * 정책값의 종류를 글자로 읽어냅니다.
	 * 
	 * @throws KSException
	 */
	public String getPolicyType() throws KSException
	{
		String type = null;
		// Without a policy extension, a fixed no-policy label is returned.
		if (extensions.policyExtension == null)
		{
			type = "정책 없음";
		}
		else
		{
			byte[] oidBytes = extensions.policyExtension.policyOidBytes;
			// Constants are tried in order and the first match wins. Several constants share one
			// label, and an OID that matches none falls through to the generic-certificate label
			// at the end.
			if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_PERSONAL_1) == 0)
				type = new String("범용개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.BANK_PERSONAL_1) == 0)
				type = new String("은행개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_USE) == 0)
				type = new String("용도제한용");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.CREDIT_CARD_1) == 0)
				type = new String("신용카드");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SPECIAL_PERSONAL) == 0)
				type = new String("스페셜 개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_PERSONAL_2) == 0)
				type = new String("범용개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_ENTERPRISE_1) == 0)
				type = new String("범용기업");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SECURITIES_INSURANCE) == 0)
				type = new String("증권/보험용");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.CREDIT_CARD_2) == 0)
				type = new String("신용카드");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SILVER_PERSONAL) == 0)
				type = new String("실버 개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_ENTERPRISE_2) == 0)
				type = new String("범용기업");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_PERSONAL_3) == 0)
				type = new String("범용개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.BANK_PERSONAL_2) == 0)
				type = new String("은행개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.BANK_CORPORATION) == 0)
				type = new String("은행법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.CREDIT_CARD_3) == 0)
				type = new String("신용카드");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_PERSONAL_4) == 0)
				type = new String("범용개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_CORPORATION_1) == 0)
				type = new String("범용법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_SERVER_1) == 0)
				type = new String("범용서버");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_BANK_1) == 0)
				type = new String("용도제한/은행");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_SECURITIES_1) == 0)
				type = new String("용도제한/증권");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_CIVIL_AFFAIRS) == 0)
				type = new String("용도제한/전자민원");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_PERSONAL) == 0)
				type = new String("용도제한/개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_CORPORATION) == 0)
				type = new String("용도제한/법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_PERSONAL_5) == 0)
				type = new String("범용개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_CORPORATION_2) == 0)
				type = new String("범용법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GENERAL_SERVER_2) == 0)
				type = new String("범용서버");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_BANK_2) == 0)
				type = new String("용도제한/은행");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_SECURITIES_2) == 0)
				type = new String("용도제한/증권");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_CREDIT_CARD) == 0)
				type = new String("용도제한/신용카드");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_TRADE_PERSONAL) == 0)
				type = new String("용도제한/전자무역개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_TRADE_CORPORATION) == 0)
				type = new String("용도제한/전자무역법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.RESTRICTED_TRADE_SERVER) == 0)
				type = new String("용도제한/전자무역서버");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SPECIAL_PURPOSE_PERSONAL) == 0)
				type = new String("특수목적/개인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SPECIAL_PURPOSE_CORPORATION) == 0)
				type = new String("특수목적/법인");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.SPECIAL_PURPOSE_SERVER) == 0)
				type = new String("특수목적/서버");
			else if (KSOidMatcher.compare(oidBytes, KSOidConstants.GOVERNMENT_OFFICIAL_SIGNATURE) == 0)
				type = new String("공무원 전자서명");
			else
				type = new String("일반 인증서");
		}
		return type;
	}

	/**
	 * 정책 OID를 점으로 구분된 문자열로 읽어냅니다. 결과는 항상 "1.2"로 시작합니다.
	 * 
	 * @throws KSException
	 */
	public String getPolicyOidDotted() throws KSException
	{

		String objId = "";
		int value = 0;

		// A missing extension or missing OID bytes both give the empty string.
		if (extensions.policyExtension == null)
			objId = "";
		else
		{
			byte[] policyOidBytes = extensions.policyExtension.policyOidBytes;
			if (policyOidBytes == null)
				objId = "";
			else
			{
				// value_ holds the 7-bit groups of one arc; at most four bytes are read per arc,
				// so one arc carries at most 28 bits.
				int maxValueSize = 64;
				int index = 0;
				boolean final_ = false;
				byte[] value_ = new byte[maxValueSize];
				objId = objId + "1.2";
				while (index != policyOidBytes.length)
				{
					objId = objId + ".";

					int byteSize = 0;

					// Each arc starts at index; while the byte just read has its high bit set, the
					// next byte is read into the following slot.
					value_[0] = (byte) (policyOidBytes[index] & 0x7f);
					byteSize++;
					final_ = ((policyOidBytes[index] & 0x80) == 128);
					index++;

					if (final_)
					{
						value_[1] = (byte) (policyOidBytes[index] & 0x7f);
						byteSize++;
						final_ = ((policyOidBytes[index] & 0x80) == 128);
						index++;
					}
					if (final_)
					{
						value_[2] = (byte) (policyOidBytes[index] & 0x7f);
						byteSize++;
						final_ = ((policyOidBytes[index] & 0x80) == 128);
						index++;
					}
					if (final_)
					{
						value_[3] = (byte) (policyOidBytes[index] & 0x7f);
						byteSize++;
						final_ = ((policyOidBytes[index] & 0x80) == 128);
						index++;
					}

					value = 0;
					for (int i = 0; i < byteSize; i++)
					{
						// Sums the groups with the last byte as the least significant. Bytes 0x83
						// 0x08 give value_ = {3, 8} and byteSize 2, so value = 8 + (3 << 7) = 392,
						// and .392 is appended.
						value += (value_[byteSize - (1 + i)] << (i * 7));
					}
					objId = objId + Integer.toString(value);
				}
			}
		}
		return objId;
	}

	/**
	 * 발급자의 조직(o) 값을 읽어냅니다.
	 * 
	 * @throws UnsupportedEncodingException
	 * @see #getOrganization(KSDistinguishedName)
	 */
	public String getCommonName() throws UnsupportedEncodingException
	{
		return getOrganization(issuer);
	}

	/**
	 * 발급자의 전체 DN 문자열을 읽어냅니다. cn=...,ou=...,o=...,c=... 형태입니다.
	 */
	public String getIssuerDnString()
	{
		return toDnString(issuer);
	}

	/**
	 * 소유자(subject)의 전체 DN 문자열을 읽어냅니다.
	 */
	public String getSubjectDnString()
	{
		// Uses the same order as toDnString, so the subject's ou values appear from the last
		// stored to the first.
		return toDnString(subject);
	}
}
