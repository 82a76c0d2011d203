package com.selvetra.ks;

/**
  Hmac Sha 알고리즘.
  @see KSSha1
 */
public class KSHmacSha {
	private byte[] key = new byte[64];
	private int keyLength;
	private KSSha1 innerDigest;
	
	/**
	 * HmacSha생성자.
	 * @param key Hmac용 키 값.
	 */
	public KSHmacSha(byte[] key) {
		// Keys over 64 bytes are first hashed with SHA-1; shorter ones are zero-padded by the
		// fresh 64-byte array.
		if (key.length > 64) {
			KSSha1 keyDigest = new KSSha1();
			keyDigest.update(key, 0, key.length);
			byte[] hashedKey = new byte[20];
			keyDigest.doFinal(hashedKey, 0);
			key = hashedKey;
		}
		this.keyLength = key.length;
		System.arraycopy(key, 0, this.key, 0, this.keyLength);
		
		byte[] ki = new byte[64];
		
		for(int i = 0; i < 64; i++){
			ki[i] = (byte)(this.key[i] ^ 0x36);
		}	
		
		innerDigest = new KSSha1();
		innerDigest.update(ki, 0, ki.length);		
	}
	
	public byte[] doFinal(){
		byte[] temp = new byte[20];
		innerDigest.doFinal(temp, 0);
		
		byte[] ko = new byte[64];
		
		for(int i = 0; i < 64; i++){
			ko[i] = (byte)(key[i] ^ 0x5C);
		}
			
		KSSha1 sha = new KSSha1();
		sha.update(ko, 0, ko.length);
		sha.update(temp, 0, temp.length);
		byte[] hmac = new byte[20];
		// Result is SHA1((key ^ 0x5C) || SHA1((key ^ 0x36) || data)), 20 bytes.
		sha.doFinal(hmac, 0);		
		return hmac;
	}
	
	/**
	 * 다이제스트 대상 데이터를 추가하는 메소드.
	 * @param data 다이제스트를 할 데이터.
	 */
	public void update(byte[] data){
		innerDigest.update(data, 0, data.length);
	}
}
