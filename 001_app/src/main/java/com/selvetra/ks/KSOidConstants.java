package com.selvetra.ks;

import java.io.ByteArrayOutputStream;

/**
 * Certificate policy OIDs of the accredited CAs (encoded, as KSX509Certificate keeps them), by the
 * kind of certificate getPolicyType names.
 */
public class KSOidConstants {
	// yessign
	public static final byte[] GENERAL_PERSONAL_1 = oid("1.2.410.200005.1.1.1");
	public static final byte[] BANK_PERSONAL_1 = oid("1.2.410.200005.1.1.4");
	public static final byte[] RESTRICTED_USE = oid("1.2.410.200005.1.1.6.2");
	public static final byte[] CREDIT_CARD_1 = oid("1.2.410.200005.1.1.6.8");
	public static final byte[] SPECIAL_PERSONAL = oid("1.2.410.200005.1.1.6.1");
	public static final byte[] GENERAL_ENTERPRISE_1 = oid("1.2.410.200005.1.1.5");
	// SignKorea
	public static final byte[] GENERAL_PERSONAL_2 = oid("1.2.410.200004.5.1.1.5");
	public static final byte[] SECURITIES_INSURANCE = oid("1.2.410.200004.5.1.1.9");
	public static final byte[] CREDIT_CARD_2 = oid("1.2.410.200004.5.1.1.9.2");
	public static final byte[] SILVER_PERSONAL = oid("1.2.410.200004.5.1.1.10");
	public static final byte[] GENERAL_ENTERPRISE_2 = oid("1.2.410.200004.5.1.1.7");
	// KICA
	public static final byte[] GENERAL_PERSONAL_3 = oid("1.2.410.200004.5.2.1.2");
	public static final byte[] BANK_PERSONAL_2 = oid("1.2.410.200004.5.2.1.7.1");
	public static final byte[] BANK_CORPORATION = oid("1.2.410.200004.5.2.1.7.2");
	public static final byte[] CREDIT_CARD_3 = oid("1.2.410.200004.5.2.1.7.3");
	// CrossCert
	public static final byte[] GENERAL_PERSONAL_4 = oid("1.2.410.200004.5.4.1.1");
	public static final byte[] GENERAL_CORPORATION_1 = oid("1.2.410.200004.5.4.1.2");
	public static final byte[] GENERAL_SERVER_1 = oid("1.2.410.200004.5.4.1.3");
	public static final byte[] RESTRICTED_BANK_1 = oid("1.2.410.200004.5.4.1.101");
	public static final byte[] RESTRICTED_SECURITIES_1 = oid("1.2.410.200004.5.4.1.102");
	public static final byte[] RESTRICTED_CIVIL_AFFAIRS = oid("1.2.410.200004.5.4.1.103");
	public static final byte[] RESTRICTED_PERSONAL = oid("1.2.410.200004.5.4.1.104");
	public static final byte[] RESTRICTED_CORPORATION = oid("1.2.410.200004.5.4.1.105");
	// TradeSign
	public static final byte[] GENERAL_PERSONAL_5 = oid("1.2.410.200012.1.1.1");
	public static final byte[] GENERAL_CORPORATION_2 = oid("1.2.410.200012.1.1.3");
	public static final byte[] GENERAL_SERVER_2 = oid("1.2.410.200012.1.1.5");
	public static final byte[] RESTRICTED_BANK_2 = oid("1.2.410.200012.1.1.101");
	public static final byte[] RESTRICTED_SECURITIES_2 = oid("1.2.410.200012.1.1.103");
	public static final byte[] RESTRICTED_CREDIT_CARD = oid("1.2.410.200012.1.1.105");
	public static final byte[] RESTRICTED_TRADE_PERSONAL = oid("1.2.410.200012.1.1.7");
	public static final byte[] RESTRICTED_TRADE_CORPORATION = oid("1.2.410.200012.1.1.9");
	public static final byte[] RESTRICTED_TRADE_SERVER = oid("1.2.410.200012.1.1.11");
	// NCASign
	public static final byte[] SPECIAL_PURPOSE_PERSONAL = oid("1.2.410.200004.5.3.1.1");
	public static final byte[] SPECIAL_PURPOSE_CORPORATION = oid("1.2.410.200004.5.3.1.2");
	public static final byte[] SPECIAL_PURPOSE_SERVER = oid("1.2.410.200004.5.3.1.5");
	// government
	public static final byte[] GOVERNMENT_OFFICIAL_SIGNATURE = oid("1.2.410.100001.2.2.1");

	/** The content octets of a dotted OID. */
	private static byte[] oid(String dotted) {
		String[] arcs = dotted.split("\\.");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(Integer.parseInt(arcs[0]) * 40 + Integer.parseInt(arcs[1]));
		for (int i = 2; i < arcs.length; i++) {
			long value = Long.parseLong(arcs[i]);
			int groups = 1;
			for (long v = value >>> 7; v != 0; v >>>= 7) {
				groups++;
			}
			for (int g = groups - 1; g >= 0; g--) {
				int b = (int) ((value >>> (7 * g)) & 0x7f);
				out.write(g == 0 ? b : (b | 0x80));
			}
		}
		return out.toByteArray();
	}
}
