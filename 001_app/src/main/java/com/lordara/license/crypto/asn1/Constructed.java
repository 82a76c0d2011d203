package com.lordara.license.crypto.asn1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;

/**
 * ASN.1 Structure를 받아들이기 위한 기본 클래스.
 */
public abstract class Constructed extends ASN1 {

	private static final short[] ENCODED_TEXT = {
		28, 35, -10, -64, -283, -271, -334, -17479,
			6183, -256, 10442, -310, -17928, 6412,
			10672, -219, -279, -294, -283, -283,
			-281, -279, -289, -273, -299, -344, -293,
			-21252, 6176, -312, 14252, -19692, 19124,
			-17588, 3156, 13580, -17704, 2628, 2600,
			-10196, 21252, -268, -14808, 14224,
			-15352, -4999, -301, -256, 19502
	}; 
	
	private static String decodeText(int code, int key, int length) {
		int counter = 68;
		int index = 4;
		short[] offsets = ENCODED_TEXT;
		int blen = 0;
		char[] buffer = new char[46];
		
		if(offsets == null){
			counter = counter + index + 284;
			index = 4 + 1;
		}
		
		for (;;) {
			buffer[blen] = (char) counter;
			if (blen == 45) {
				return new String(buffer);
			}
			blen += 1;
			
			counter = offsets[index] + counter + 284;
			index++;
		}
	}

	/**
	 * count is the number of used slots; components starts with room for 5, and slots from count
	 * onward stay null.
	 */
	int count; 
	ASN1[] components = new ASN1[5];

	/**
	 * 컴포넌트를 맨 뒤에 추가한다.
	 */
	@Override
	public void addComponent(ASN1 component) {
		this.addComponent(component, this.count);
		this.constructed = true;
	}

	/**
	 * 컴포넌트를 삽입한다.
	 * 
	 * @param comp 컴포넌트
	 * @param pos 위치
	 */
	synchronized public void addComponent(ASN1 comp, int pos) {
		if (this.count >= this.components.length) {
			// Capacity doubles when full (5, 10, 20, ...), and existing entries are copied before
			// the new one is placed.
			ASN1[] new_array = new ASN1[this.components.length << 1];
			System.arraycopy(this.components, 0, new_array, 0, this.components.length);
			this.components = new_array;
		}

		// Entries pos..count-1 move one slot right to open pos; appending at count needs no shift.
		// pos must lie in 0..count.
		if (pos != this.count) {
			System.arraycopy(this.components, pos, this.components, pos+1, this.count - pos);
		}
		this.components[pos] = comp;

		this.count++;

		this.constructed = true;
	}

	/**
	 * Component의 개수를 알아낸다.
	 * @return Component 개수.
	 */
	@Override
	public int countComponents() {
		return this.count;
	}

	/**
	 * stream으로부터 이 객체를 decoding한다.
	 * @param s 대상 스트림.
	 * @param length 스트림에 있는 element의 길이. 음수이면 indefinite length를 의미한다.
	 */
	@Override
	protected void decode(InputStream s, int length) throws IOException, ASN1Exception {
		int[] len = new int[1];
		
		this.constructed = true;
		
		// Indefinite length: components are read until a zero byte, and a non-zero byte is pushed
		// back with unread, so s must be a DERDecodeInputStream. EOF before the marker gives
		// EOFException.
		if (length < 0) {
			this.indefinite = true;
			int data;
			while ((data = s.read()) != 0) {
				if (data < 0) {
					throw new EOFException();
				}
				((DERDecodeInputStream)s).unread(data);
				this.addComponent(new DERCoder().decodeElement(s, len));
			}
			
			// The end-of-contents marker is two zero bytes, so a second zero byte must follow the
			// first.
			if (s.read() != 0) {
				throw new ASN1Exception(decodeText(0, 0, 0));
			}
		}
		
		// len[0] receives the bytes each element used, tag and length included, so the loop stops
		// once their sum reaches length. A negative or zero length reads nothing here.
		for (int i = 0; i < length; i += len[0]) {
			this.addComponent(new DERCoder().decodeElement(s, len));
		}
	}

	/**
	 * 지정된 스트림에 이 ASN.1 객체를 encoding한다.
	 * @param s Encoding할 stream
	 */
	@Override
	protected void encode(OutputStream s) throws IOException {
		// Explicit encoding writes components first to last with encodeTo. Otherwise
		// encodeElement, which emits content before length and tag, is used and components are
		// visited last to first.
		if (this.explicitEncoding) {
			for (int i = 0; i < this.count; i++) {
				new DERCoder().encodeTo(this.components[i], s, false);
			}
		} else {
		    // 마지막 컴포넌트부터 역순으로 encoding한다.
		    for (int i = count-1; i >= 0; i--) {
		        new DERCoder().encodeElement(this.components[i], s, false);
		    }
		    
		}
	}

	/**
	 * 지정된 index에 있는 요소를 반환한다.
	 * @param index index값
	 * @return index에 해당하는 ASN.1 객체
	 */
	@Override
	public ASN1 getComponentAt(int index) {
		if (index > this.count) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		return this.components[index];
	}
	
	/**
	 * 객체의 컴포넌트들에 대한 Enumeration을 반환한다.
	 * 
	 * @return Enumeration
	 */
	synchronized public Enumeration getComponents() {
		return new MultipleArray(this.components, this.count);
	}
	
	/**
	 * Sequence와 Set에서는 이 값을 ASN.1 object 를 담은 배열로 반환한다.
	 * 
	 * @return 이 클래스에 적합한 ASN.1 object 를 담은 배열.
	 */
	@Override
	public Object getValue() {
		// This returns the internal array itself, so its length can exceed countComponents(), with
		// null past count.
		return components;
	}
	
	/**
	 * 이 객체로부터 컴포넌트를 삭제한다.
	 * 
	 * @param index 삭제할 컴포넌트의 위치.
	 */
	synchronized public void removeComponent(int index) {
		if (index > this.count) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		// Later entries shift left over the removed slot, and the freed last slot is cleared, so
		// the array keeps no reference to it.
		this.components[index] = null;
		
		if ((this.count - index - 1) > 0) {
			System.arraycopy(this.components, index + 1, this.components, index, this.count - index - 1);
		}
		
		this.count--;
		this.components[this.count] = null;
	}
	
	/**
	 * 이 객체로부터 컴포넌트를 삭제한다.
	 * 
	 * @param comp 삭제할 컴포넌트.
	 */
	synchronized public void removeComponent(ASN1 comp) {
		// Only the first entry equal to comp is removed, and comp must not be null.
		for (int i=0; i<this.count; i++) {
			if (comp.equals(this.components[i])) {
				this.removeComponent(i);
				break;
			}
		}
	}
	
	/**
	 * 요소를 세트한다.
	 */
	public void setComponent(int index, ASN1 element) {
		if (index > this.count) {
			throw new ArrayIndexOutOfBoundsException();
		}
		
		// The entry is replaced in place and count does not change.
		this.components[index] = element;
		
		this.constructed = true;
	}

	/**
	 * Constructed 에서는 ASN.1 Object를 담은 배열.
	 * 그 밖의 클래스에서는 이 객체 자신.
	 * 
	 * @param value 이 클래스에 적합한 ASN.1 object.
	 */
	@Override
	public void setValue(Object value) {
		// The given array becomes the backing storage, and every entry counts as a component. A
		// null value throws NullPointerException here.
		this.components = (ASN1[]) value;
		this.count = this.components.length;
		
		this.constructed = true;
	}
}
