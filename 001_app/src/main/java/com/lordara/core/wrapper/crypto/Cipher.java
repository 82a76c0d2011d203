/*
 * Wraps a com.lordara.cryptox.Cipher behind a javax.crypto-style API. getInstance creates the
 * delegate and each instance method forwards to it, so state such as mode, key and buffered input
 * lives only in the delegate. The static checkCipherMode stands apart: it pulls the mode segment
 * out of a transformation-style string and tests it against three names rebuilt from a small byte
 * table.
 */
package com.lordara.core.wrapper.crypto;

import java.security.AlgorithmParameters;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

public class Cipher
{
	/**
	 * Difference table for decodeString. Entries 0, 5 and 6 are also used as decodeString
	 * arguments in checkCipherMode.
	 */
	private static final byte []encodedBytes = {
		5,	-5,	91,	-90,	6,	-1,	2,	4,	-6,	-1
	};
	
	/**
	 * Same values as javax.crypto.Cipher.ENCRYPT_MODE and DECRYPT_MODE; they pass unchanged as the
	 * first argument of init.
	 */
	public static final int ENCRYPT_MODE = 1;
	public static final int DECRYPT_MODE = 2;

	private com.lordara.cryptox.Cipher delegate = null;
	/**
	 * Protected, so callers get instances through getInstance or a subclass. The delegate is set
	 * once here and never replaced.
	 */
	protected Cipher(com.lordara.cryptox.Cipher cipher)
	{ this.delegate = cipher; }
	
	public final static Cipher getInstance(String str)
	throws NoSuchAlgorithmException,NoSuchPaddingException
	{
		// Exceptions for an unknown transformation or padding come from the delegate's getInstance
		// unchanged.
		return new Cipher(com.lordara.cryptox.Cipher.getInstance(str));
	}
	
	public final static Cipher getInstance(String str, String str1)
	throws NoSuchAlgorithmException,NoSuchPaddingException,NoSuchProviderException
	{
		// The second argument goes to the delegate as its provider selector.
		return new Cipher(com.lordara.cryptox.Cipher.getInstance(str,str1));
	}
	
	public final int doFinal(byte[] outbuf, int outOffset)
	throws java.lang.IllegalStateException,
	javax.crypto.BadPaddingException,javax.crypto.ShortBufferException,
	javax.crypto.IllegalBlockSizeException
	{ return delegate.doFinal(outbuf,outOffset); }
	
	public final int doFinal(byte[] in, int inOffset, int inLen, byte[] out)
	throws java.lang.IllegalArgumentException,
	javax.crypto.ShortBufferException,
	javax.crypto.IllegalBlockSizeException,
	javax.crypto.BadPaddingException
	{ return delegate.doFinal(in,inOffset,inLen,out); }
	
	public final int doFinal(byte[] in, int inOffset, int inLen, byte[] out, int outOffset)
	throws java.lang.IllegalArgumentException,
	javax.crypto.ShortBufferException,javax.crypto.IllegalBlockSizeException,
	javax.crypto.BadPaddingException
	{ return delegate.doFinal(in,inOffset,inLen,out,outOffset); }
	
	public final byte[] doFinal()
	throws java.lang.IllegalStateException,javax.crypto.IllegalBlockSizeException,
	javax.crypto.BadPaddingException
	{ return delegate.doFinal(); }
			
	public final byte[] doFinal(byte[] abyte0)
	throws java.lang.IllegalStateException,
	javax.crypto.BadPaddingException,javax.crypto.IllegalBlockSizeException
	{ return delegate.doFinal(abyte0); }
	
	public final byte[] doFinal(byte[] in, int inOffset, int inLen)
	throws java.lang.IllegalStateException,
	javax.crypto.BadPaddingException,javax.crypto.IllegalBlockSizeException
	{ return delegate.doFinal(in, inOffset, inLen); }
	
	public final String getAlgorithm()
	{ return delegate.getAlgorithm(); }
	
	public final int getBlockSize()
	throws java.lang.IllegalStateException
	{ return delegate.getBlockSize(); }
	
	public final byte[] getIV()
	{ return delegate.getIV(); }
	
	public final int getOutputSize(int blockSize)
	{ return delegate.getOutputSize(blockSize); }
	
	public final java.security.AlgorithmParameters getParameters()
	{ return delegate.getParameters(); }
	
	public final java.security.Provider getProvider()
	{ return delegate.getProvider(); }
	
	/**
	 * i is the operation mode, for example ENCRYPT_MODE or DECRYPT_MODE above, and the delegate
	 * receives it unchanged.
	 */
	public final void init(int i, Key key)
	throws java.security.InvalidKeyException
	{ delegate.init(i, key); }
	
	public final void init(int i, Key key, AlgorithmParameters algparms)
	throws java.security.InvalidKeyException,
	java.security.InvalidAlgorithmParameterException
	{ delegate.init(i,key,algparms); }
	
	public final void init(int i, Key key, AlgorithmParameters algparms, SecureRandom securerandom)
	throws java.security.InvalidKeyException,
	java.security.InvalidAlgorithmParameterException
	{ delegate.init(i,key,algparms,securerandom); }
	
	public final void init(int i, Key key, SecureRandom securerandom)
	throws java.security.InvalidKeyException
	{ delegate.init(i,key,securerandom); }
	
	public final void init(int i, Key key, AlgorithmParameterSpec algparmspec)
	throws java.security.InvalidKeyException,
	java.security.InvalidAlgorithmParameterException
	{ delegate.init(i,key,algparmspec); }
	
	public final void init(int i, Key key, AlgorithmParameterSpec algparmspec, SecureRandom securerandom)
	throws java.security.InvalidKeyException,
	java.security.InvalidAlgorithmParameterException
	{ delegate.init(i,key,algparmspec,securerandom); }
	
	public final Key unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
	throws java.lang.IllegalStateException,java.security.InvalidKeyException,
	java.security.NoSuchAlgorithmException
	{ return delegate.unwrap(wrappedKey, wrappedKeyAlgorithm, wrappedKeyType); }
	
	/**
	 * This overload always writes at offset 0 of output; use the five-argument form to write
	 * elsewhere.
	 */
	public final int update(byte[] input, int inOffset, int inLen, byte[] output)
	throws java.lang.IllegalArgumentException,
	javax.crypto.ShortBufferException
	{ return delegate.update(input, inOffset, inLen, output, 0); }
	
	public final int update(byte[] input, int inOffset, int inLen, byte[] output, int outOffset)
	throws java.lang.IllegalArgumentException,
	javax.crypto.ShortBufferException
	{ return delegate.update(input,inOffset,inLen,output,outOffset); }
	
	public final byte[] update(byte[] input)
	throws java.lang.IllegalStateException
	{ return delegate.update(input); }
	
	public final byte[] update(byte[] input, int inOffset, int inLen)
	throws java.lang.IllegalStateException
	{ return delegate.update(input,inOffset, inLen);}
	
	public final byte[] wrap(java.security.Key key)
	throws javax.crypto.IllegalBlockSizeException,
	java.lang.IllegalStateException, java.security.InvalidKeyException,
	java.security.NoSuchAlgorithmException
	{ return delegate.wrap(key);}
	
	/**
	 * Returns false when there is no separator or the first one is at index 0, since idx1 must be
	 * positive. A null cmd throws NullPointerException. For A<sep>B<sep>C the mode is B, for
	 * A<sep>B it is B, and for A there is none, so the result is false.
	 */
	public static boolean checkCipherMode(String cmd)
	{
		String cryptoMode = null;

		// the mode is taken from between two separators
		int idx1 = cmd.indexOf(decodeString(encodedBytes[5]+1,encodedBytes[5]+1,encodedBytes[5]+1));
		if(idx1 > 0)
		{
			// The search resumes after the first separator, so only the text up to the second
			// separator or the end forms the mode, and any later segments are ignored.
			int idx2 = cmd.indexOf(decodeString(encodedBytes[5]+1,encodedBytes[5]+1,encodedBytes[5]+1),idx1+1);
			if(idx2>0)
			{
				cryptoMode = cmd.substring(idx1+1,idx2);
			}
			else
			{
				cryptoMode = cmd.substring(idx1+1);
			}
		}

		// there are three crypto modes
		if(cryptoMode != null)
		if( cryptoMode.equalsIgnoreCase(decodeString(-encodedBytes[5],-encodedBytes[5],encodedBytes[0])) ||
			cryptoMode.equalsIgnoreCase(decodeString(encodedBytes[5]+1,-encodedBytes[5],encodedBytes[0])) ||
			cryptoMode.equalsIgnoreCase(decodeString(encodedBytes[6],-encodedBytes[5],8)))
			return true;

		return false;
	}
	
	private static String decodeString(int k2, int k3, int k4)
	{
		// Builds 2*k3+1 bytes. The first is 4*k4+47, and each next adds encodedBytes[k7]-3, with
		// k7 starting at 2*k2+4 and advancing per byte. The 2*k3 reads must stay within the
		// 10-entry table, or ArrayIndexOutOfBoundsException is thrown.
		int k6 = k4 * 4 + 47;
		byte buf[] = new byte[k3 * 2 + 1];

		int l=0;
		for(int i = buf.length-1,k7 = k2 * 2 + 4;; l++)
		{
			buf[l] = (byte) k6;
			if(l==i)break;
			k6 = k6 + encodedBytes[k7++] - 3;
		}
		return new String(buf, 0);
	}
}
