/*
 * Converts ASN.1 objects to and from DER bytes. Decoding reads identifier, length and content in
 * wire order through DERDecodeInputStream, builds the object with ASN1Type.createASN1 and lets the
 * object read its own content, which may call decodeElement again for nested elements.
 * Definite-length encoding goes through encodeElement, which writes content, then length, then
 * tag, so that the length is known from how far the DEREncodeOutputStream grew. Indefinite-length
 * elements are written front to back by encodeTo using writeTagForward.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ASN.1 타입을 BER 포맷으로 바이트 배열 또는 입출력 스트림으로 변환해 주는 클래스.
 */
public class DERCoder {
	
	private static final short[] ENCODED_STRINGS_INIT = { 
		5, -5, 91, -90, 248, 225, 198, 233, 213, 
		-15965, 314, 16341, -14614, -3046, 18376, 248,
		225, 198, 233, 213, -19402, 5354, 2722, 12246,
		-20942, 7146, 14486, -14269, -6247, 21206,
		-14614, -3046, 18376, 204, 6697, 258, -8530,
		19690, -21288, 2834, 17874, -11978, 12438,
		263, 248, 225, 198, 233, 213, -21277, 8573,
		-1097, -5079, 258, 20016, 216, -10550, -3442,
		14682, -20738, 6690, 14738, 259, 201, 15290,
		-15650, 16110, -14708, -4684, 20082, -11870,
		-8702, 6926, 11178, -20738, 6690, 14738, 243,
		217, -11870, -8702, 21288, 204, 6926, 11186,
		295, 235, 220, 231, 231, 233, 235, 225, 241,
		215, 170, 221, -20738, 6690, 14738, -11086,
		-6415, 3683, 14738, -21178, 8706, -6302, 4758,
		-557, -3847, 258, 20016
	};
	
	private static int key = 136;
	
	private static String decryptString(int strID, int shift, int seed){
		int off = 83-shift;
		short[] char36Array = ENCODED_STRINGS_INIT;
		int alloc = strID + 6;
		int count = 0;

		char[] buf = new char[alloc];
		seed += 65;
		
		if(char36Array == null){
			seed=alloc-1+off-230;
			off++;
		}
		
		for(;;){
			buf[count]=(char)seed;
			if(count == alloc-1) break;
			count++;
			seed = seed+char36Array[off];
			off++;
			
			seed=seed-230;
		}

		return new String(buf);
	}
	
	final static private byte[] IDT = new byte[2]; 

	/**
	 * The length is written after the content, so the caller passes the measured byte count.
	 * Example: 300 (0x012C) skips its two leading zero bytes and writes 0x82, 0x01, 0x2C; 0 to 127
	 * is written as one byte.
	 */
	static void writeLength(ASN1 asn1, int length, OutputStream output) throws IOException {
		if (asn1 != null && asn1.isIndefinite()) {
			output.write(0x80);
		} else if (length >= 0 && length <= 127) {
			output.write(length);

		} else {
			byte[] tmp_array = new byte[5];
			int count = 1;
			for (int i=3; i>=0; i--) {
				byte data = (byte) (length >>> (i << 3));
				if (data != 0 || count != 1) {
					tmp_array[count++] = data;
				}
			}
			
			tmp_array[0] = (byte) (0x80 | (count - 1));
			output.write(tmp_array, 0, count);
		}
	}

	/**
	 * Writes the high tag-number bytes before the identifier byte, lowest 7-bit group first, and
	 * only the first group written has no 0x80 bit. Example: tag 200 writes 0x48, 0x81, then the
	 * identifier, which reversed is the DER form.
	 */
	private static void writeTag(ASN1 el, OutputStream output) throws IOException {
		int tag = el.getAsn1Type().getTagNumber();
		tag = tag > 30 ? 31 : tag;
		tag = el.isConstructed() ? tag | 0x20 : tag;
		tag |= el.getAsn1Type().getTagClass();

		int tagWriter;
		if (el.getAsn1Type().getTagNumber() > 30) {
			tagWriter = 0;
			int newTag = el.getAsn1Type().getTagNumber();
			while (newTag != 0) {
				output.write(tagWriter | (newTag & 0x7f));
				tagWriter = 0x80;
				newTag >>>= 7;
			}
		}
		
		output.write(tag);
	}

	/**
	 * Writes the same bytes as writeTag in wire order. For tag 200 the shift drops from 28 to 7,
	 * where 200 >>> 7 = 1, giving 0x81 and then 0x48.
	 */
	private static void writeTagForward(ASN1 el, OutputStream output) throws IOException {
		int number = el.getAsn1Type().getTagNumber();
		int tag = number > 30 ? 31 : number;
		tag = el.isConstructed() ? tag | 0x20 : tag;
		tag |= el.getAsn1Type().getTagClass();
		output.write(tag);
		if (number > 30) {
			int shift = 28;
			while (shift > 0 && (number >>> shift) == 0) {
				shift -= 7;
			}
			for (; shift > 0; shift -= 7) {
				output.write(0x80 | ((number >>> shift) & 0x7f));
			}
			output.write(number & 0x7f);
		}
	}

	/**
	 * len[0] receives the bytes this element used, header included, measured as the stream
	 * position before and after, so a caller looping over a definite-length body can advance by
	 * it.
	 */
	final ASN1 decodeElement(InputStream stream, int[] len) throws IOException, ASN1Exception {
		try {
			ASN1 asn1 = null;
			int pos = ((DERDecodeInputStream)stream).getPos();
			int tag = stream.read() & 0xff;
			boolean constructed = (tag & 0x20) > 0;
			int tagClass;
			switch (tag&0xc0) {
			case 0x40 :
				tagClass = 0x40;
				break;
				
			case 0x80 :
				tagClass = 0x80;
				break;
				
			case 0xc0 :
				tagClass = 0xc0;
				break;
				
			default :
				tagClass = 0;
			}
			
			int tagValue;
			// A low 5-bit value of 31 means the tag number follows in base-128 groups, most
			// significant first, ending with a group whose top bit is clear.
			if ((tag & 0x1f) == 0x1f) {
				int b = 0;
				int temp;
				do {
					b = b << 7;
					temp = stream.read();
					if (temp < 0) {
						throw new EOFException();
					}
					b|= (temp & 0x7f);
				} while ((temp & 0x80) != 0);
				tagValue = b;
			} else {
				tagValue = tag & 0x1f;
			}
			
			int length;
			length = stream.read() & 0xff;
			// Long-form lengths allow at most 4 bytes; a result that turns negative after shifting
			// is also rejected.
			if (length > 127) { 
				if (length == 0x80) { 
					// -1 marks indefinite length for the object's decode method.
					length = -1; 
				} else {

					int l = length & 0x7f;
					
					if (l > 4) {
						throw new ASN1Exception(decryptString(20, 44, -20281) + l);
					}
					
					length = 0;
					while (--l >= 0) {
						int ch = stream.read();
						if (ch < 0) {
							throw new EOFException();
						}
						length = length << 8 | (ch&0xff);
					}
					if (length < 0) {
						throw new ASN1Exception(decryptString(20, 44, -20281) + (length & 0x7f));
					}
				}
			}

			try {
				ASN1Type ap = new ASN1Type(tagValue, decryptString(0, 49, -17228), tagClass);
				asn1 = ASN1Type.createASN1(ap);
			} catch (InstantiationException e) {
				// An unknown application or private tag falls back to a tag 0, class 0 type; for
				// any other class asn1 stays null and the generic catch below reports it.
				if (tagClass == 0xc0 || tagClass == 0x40) {
					ASN1Type ap = new ASN1Type(0, decryptString(3, 19, -15093), 0);
					asn1 = ASN1Type.createASN1(ap);
				}
			}

			if(asn1 == null) throw new Exception();

			asn1.constructed = constructed;
			asn1.decode(stream, length);
			len[0] = ((DERDecodeInputStream)stream).getPos() - pos;
			return asn1;
		} catch (Exception e) {
		    int xValue = ENCODED_STRINGS_INIT[0] + 1;
		    String str = decryptString(xValue, xValue | 0x49, 0);
			throw new ASN1Exception(str + e.getMessage());
		}
	}

	/**
	 * With value true only the content is written; otherwise the length is the stream size growth
	 * during el.encodeTo, followed by the tag.
	 */
	final void encodeElement(ASN1 el, OutputStream s, boolean value) throws IOException {
		if (el.isIndefinite()) {
			// For an indefinite element, the two zero bytes are the end-of-contents octets,
			// written first because the stream is filled back to front.
			s.write(IDT);
		}

		int vlen = ((DEREncodeOutputStream)s).size();
		el.encodeTo(s, false);
		
		if (value == false) {
			writeLength(el, ((DEREncodeOutputStream)s).size() - vlen, s);
			writeTag(el, s);
		}
	}

	/**
	 * 주어진 입력 스트림으로 부터 BER형식 안에 실려있는 ASN.1 타입을 읽어온다.
	 * 
	 * @param in 입력 스트림,
	 * @return 읽은 ASN.1 타입.
	 */
	public ASN1 decode(InputStream in) throws ASN1Exception, IOException {
		int[] length = new int[1];
		return this.decodeElement(new DERDecodeInputStream(in), length);
	}
	
	/**
	 * 지정된 바이트 배열로 부터 ASN.1 타입을 읽어온다.
	 * 
	 * @param data 읽을 바이트배열.
	 * @return 읽은 ASN.1 타입.
	 */
	public ASN1 decode(byte[] data) throws ASN1Exception {
		int[] length = new int[1];
		try {
			return this.decodeElement(new DERDecodeInputStream(new ByteArrayInputStream(data)), length);
		} catch (IOException e) {
		    int xValue = key >>> 1;
		    String str = decryptString(14, xValue, 0);
			throw new ASN1Exception(str + e.getMessage());
		}
	}
	
	/**
	 * ASN.1 타입을 BER format 의 바이트 배열로 변환한다.
	 * 
	 * @param element encode 하고자 하는 ASN.1
	 * @return encode된 ASN.1 object 에 대한 바이트 배열.
	 */
	public byte[] encode(ASN1 element) {
		// 8192 is only the starting size; the IOException cannot come from this in-memory stream
		// in the shown code path.
		DEREncodeOutputStream s = new DEREncodeOutputStream(8192);
		try {
			this.encodeElement(element, s, false);
		} catch(IOException e) {
			//Do not occur exception.
		}
		
		return s.toByteArray();
	}
	
	/**
	 * 입력 ASN.1 객체를 지정된 stream에 encoding 한다.
	 * 
	 * @param element Encoding 할 ASN.1 객체.
	 * @param s 결과를 담을 stream.
	 */
	public void encodeTo(ASN1 element, OutputStream s) throws IOException {
		this.encodeTo(element, s, false);
		
		s.flush();
	}
	
	/**
	 * 입력 ASN.1 객체를 지정된 stream에 encoding 한다.
	 * 
	 * @param el Encoding 할 ASN.1 객체.
	 * @param s 결과를 담을 stream.
	 * @param encodeBody tag와 length를 제외할지 여부.
	 */
	protected void encodeTo(ASN1 el, OutputStream s, boolean encodeBody) throws IOException {
		// Indefinite elements are written front to back: tag, 0x80, content, then two zero
		// end-of-contents bytes, all skipped except the content when encodeBody is true.
		if (el.isIndefinite()) {
			if (encodeBody == false) {
				writeTagForward(el, s);
				s.write(0x80);
			}
			
			el.encodeTo(s, true);
			
			if (encodeBody == false) {
				s.write(IDT);
			}
		} else if (encodeBody) {
			// A body-only definite encoding is built in a separate buffer, so that its reversed
			// writing does not mix with what s already holds.
			DEREncodeOutputStream body = new DEREncodeOutputStream(8192);
			this.encodeElement(el, body, true);
			s.write(body.toByteArray());
		} else {
			s.write(this.encode(el));
		}
	}
}
