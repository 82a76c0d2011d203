package com.lordara.asn1.useful;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import org.spongycastle.asn1.DERGeneralizedTime;
import org.spongycastle.asn1.DERUTCTime;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * An X.509 Time; written as UTCTime (YYMMDDHHMMSSZ), or as GeneralizedTime for years from 2050.
 */
public class Time implements ASN1Type {

	private Date time;

	public Time(Date time) {
		this.time = time;
	}

	public Date getTime() {
		return time;
	}

	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(time);
		if (cal.get(Calendar.YEAR) >= 2050) {
			encoder.add(new DERGeneralizedTime(time));
		} else {
			encoder.add(new DERUTCTime(time));
		}
	}

	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		try {
			time = org.spongycastle.asn1.x509.Time.getInstance(decoder.next()).getDate();
		} catch (IllegalArgumentException e) {
			throw new ASN1Exception(e);
		}
	}
}
