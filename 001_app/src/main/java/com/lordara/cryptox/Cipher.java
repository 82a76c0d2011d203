/*
 * Mirrors the public API of javax.crypto.Cipher on top of this package's own CipherSpi, found
 * through LordaraProvider by transformation name. createCipher, reached from either getInstance,
 * splits an algorithm/mode/padding string and tries progressively shorter names. It then sets on
 * the engine found whichever of mode and padding that name did not cover. One of the init methods
 * must run next; it records opMode and sets isInit. The update, doFinal and getBlockSize methods
 * check isInit and the offsets given, then pass the call to the matching engine method.
 */
package com.lordara.cryptox;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

/**
 * @see javax.crypto.Cipher
 */
public class Cipher
{

	/**
	 * Receives every operation; the engine's own state is what carries data from update calls to
	 * doFinal.
	 */
	public CipherSpi cipherSpi =null;
	public Provider provider;
	public String transformation;
	/**
	 * Set only by the init methods, after engineInit returns without throwing; never cleared.
	 */
	public boolean isInit;
	/**
	 * The mode given to the last successful init; wrap and unwrap compare it with WRAP_MODE and
	 * UNWRAP_MODE.
	 */
	public int opMode;
    
	/**
	 * Same values as the matching constants of javax.crypto.Cipher.
	 */
	public static final int ENCRYPT_MODE  = 1;
	public static final int DECRYPT_MODE  = 2;
	public static final int WRAP_MODE     = 3;
	public static final int UNWRAP_MODE   = 4;
    
	/**
	 * Key type codes accepted by unwrap, with the same values as in javax.crypto.Cipher.
	 */
	public static final int PUBLIC_KEY    = 1;
	public static final int PRIVATE_KEY   = 2;
	public static final int SECRET_KEY    = 3;
	
	/**
	 * Static, so every instance shares it; it holds the mode text of the most recently created
	 * cipher, from any provider or thread.
	 */
	public static String modeName;
    
	protected Cipher(CipherSpi cipherspi, Provider provider, String transformation)
	{
		this.cipherSpi = cipherspi;
		this.provider = provider;
		this.transformation = transformation;
		// A new cipher starts uninitialized, and most operations throw IllegalStateException until
		// an init method runs.
		this.isInit = false;
	}
    
	private static final Cipher createCipher(String transformation, Provider provider)
		throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		CipherSpi cipher=null;;
		if(transformation == null ) {
			throw new NoSuchPaddingException("No transform given");
		}

		// token[0] is the text before the first slash, token[1] the text between the first and
		// last slash, token[2] the text after the last slash. Example: AES/CBC/PKCS5Padding gives
		// AES, CBC and PKCS5Padding, while AES/CBC, with one slash, gives AES, an empty middle and
		// CBC as token[2].
		String[] token = new String[3];
		// p means the padding in token[2] must be set on the engine afterwards, m means the mode
		// in token[1] must be set.
		boolean p = false;
		boolean m = false;

		int i = transformation.indexOf( '/' );
		int j = transformation.lastIndexOf( '/' );

		if( i != -1 ) {
			if(j == -1)
				throw new NoSuchAlgorithmException("Wrong transformation format");
			token[ 0 ] = transformation.substring( 0, i );
			if( i+1 <= j)
				token[ 1 ] = transformation.substring( i+1, j );
			else
				token[1] = "";
			if(j+ 1 <= transformation.length())
				token[ 2 ] = transformation.substring( j+1, transformation.length() );
			else
				token[2] = "";
		            
			// Lookups run from the full name down to the algorithm alone. When one throws
			// NoSuchAlgorithmException the next is tried, and only the last lookup's exception
			// leaves the method. Example: for AES/CBC/PKCS5Padding the names tried are
			// AES/CBC/PKCS5Padding, AES/CBC, AES//PKCS5Padding and AES.
			try {    
				cipher = (CipherSpi)LordaraProvider.getImplementation(transformation, "Cipher", provider);
			} catch(NoSuchAlgorithmException e) {
				try{ 
					cipher = (CipherSpi)LordaraProvider.getImplementation(
						token[ 0 ] + "/" + token[ 1 ],
						"Cipher", 
						provider);
					// The name found covered algorithm and mode, so only the padding is left to
					// set.
					p = true;
				} catch(NoSuchAlgorithmException ee) {
					try{ 
						cipher = (CipherSpi)LordaraProvider.getImplementation(
							token[ 0 ] + "//" + token[ 2 ],
							"Cipher", 
							provider);
						// The name found covered algorithm and padding, so only the mode is left
						// to set.
						m = true;
					} catch(NoSuchAlgorithmException eee) {
						cipher = (CipherSpi)LordaraProvider.getImplementation(
							token[ 0 ],
							"Cipher", 
							provider);
						// Only the bare algorithm was found, so both mode and padding are set.
						p = m = true;
					}
				}
			}
		} else {
			// Without a slash the whole string is looked up as is, nothing is set afterwards and
			// every token stays null.
			p = m = false;
			cipher = (CipherSpi)LordaraProvider.getImplementation(
				transformation,
				"Cipher", 
				provider);
		}        

		Cipher result = new Cipher(cipher, provider, transformation);        

		// The mode is applied before the padding, so the engine sees the mode first when both are
		// set.
		if(m) {
			result.cipherSpi.engineSetMode(token[ 1 ]);
		}
		if(p) {
			result.cipherSpi.engineSetPadding(token[ 2 ]);
		}

		// Null when the transformation had no slash; an empty string when it had exactly one.
		modeName = token[ 1 ];

		return result;
	}
    
	/**
	 * Cipher.getInstance( ...  );
	 */
	final public static Cipher getInstance(String transformation)
		throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		// Providers are tried in the preference order Security.getProviders returns. The first for
		// which createCipher succeeds is used, and any exception from the others, including one
		// for a null transformation, is discarded.
		Provider[] providers = Security.getProviders();
		for(int i=0; i<providers.length; i++)
		{
			try{
				return createCipher(transformation, providers[i]);
			}catch(Exception e){
			}
		}
        
		// Reached when no provider succeeds or none are installed; the message holds only the
		// transformation.
		throw new NoSuchAlgorithmException(transformation);
	}
    
	/**
	 * Cipher.getInstance( ...  );
	 */
	final public static Cipher getInstance(String transformation, String provider)
		throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException
	{
		Provider p = Security.getProvider(provider);
		// Unlike the one-argument form, exceptions from createCipher reach the caller.
		if(p == null) throw new NoSuchProviderException(transformation + " for " +provider);
		return createCipher(transformation, p);
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final int doFinal(byte outputBytes[], int outputOffset)
		throws IllegalStateException, BadPaddingException, javax.crypto.ShortBufferException, IllegalBlockSizeException
	{
		// Finishes with no new input, so only data left buffered by earlier update calls is
		// processed, written into outputBytes from outputOffset.
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (outputOffset < 0)
			throw new IllegalArgumentException("output offset is negative");
		return cipherSpi.engineDoFinal(null, 0, 0, outputBytes, outputOffset);
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final int doFinal(byte inputBytes[], int inputOffset, int inputLength,
			byte outputBytes[])
		throws IllegalArgumentException, javax.crypto.ShortBufferException,
		IllegalBlockSizeException, BadPaddingException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		// Example: with an 8-byte array, offset 4 and length 5 is rejected because 4 + 5 > 8.
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");
		// Output is always written from index 0 of outputBytes.
		return cipherSpi.engineDoFinal(inputBytes, inputOffset, inputLength,
				outputBytes, 0);
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final int doFinal(byte inputBytes[], int inputOffset, int inputLength,
			byte outputBytes[], int outputOffset)
		throws IllegalArgumentException, javax.crypto.ShortBufferException,
		IllegalBlockSizeException, BadPaddingException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");
		if (outputOffset < 0)
			throw new IllegalArgumentException("output offset is negative");
		return cipherSpi.engineDoFinal(inputBytes, inputOffset, inputLength,
				outputBytes, outputOffset);
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final byte[] doFinal()
		throws IllegalStateException, IllegalBlockSizeException,
		BadPaddingException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		// Null input with length 0 tells the engine to finish only what earlier update calls left
		// buffered.
		return cipherSpi.engineDoFinal(null, 0, 0);    	
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final byte[] doFinal(byte inputBytes[])
		throws IllegalStateException, BadPaddingException,
		IllegalBlockSizeException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		// The whole array is processed, from index 0 to its length.
		return cipherSpi.engineDoFinal(inputBytes, 0, inputBytes.length);
	}
    
	/**
	 * cipher.doFinal( ...  );
	 */
	public final byte[] doFinal(byte inputBytes[], int inputOffset, int inputLength)
		throws IllegalStateException, BadPaddingException,
		IllegalBlockSizeException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");
		return cipherSpi.engineDoFinal(inputBytes, inputOffset, inputLength);
	}
    
	/**
	 * cipher.getAlgorithm( ...  );
	 */
	public final String getAlgorithm()
	{
		return transformation;
	}
    
	/**
	 * cipher.getBlockSize( ...  );
	 */
	public final int getBlockSize()
		throws IllegalStateException
	{
		// Unlike getIV, getOutputSize and getParameters, this requires an init first.
		if(!isInit) throw new IllegalStateException();
		return cipherSpi.engineGetBlockSize();
	}
    
	/**
	 * cipher.getIV( ...  );
	 */
	public final byte[] getIV()
	{
		// No isInit check; the caller gets whatever the engine reports, before or after init.
		return cipherSpi.engineGetIV();
	}
    
	/**
	 * cipher.getOutputSize( ...  );
	 */
	public final int getOutputSize(int i)
	{
		return cipherSpi.engineGetOutputSize(i);
	}
    
	/**
	 * cipher.getParameters( ...  );
	 */
	public final AlgorithmParameters getParameters()
	{
		return cipherSpi.engineGetParameters();
	}
    
	/**
	 * cipher.getProvider( ...  );
	 */
	public final Provider getProvider()
	{
		return provider;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key)
		throws InvalidKeyException
	{
		// A fresh SecureRandom is made on each call. opMode and isInit change only after
		// engineInit returns, so a rejected key leaves the earlier state as it was.
		cipherSpi.engineInit(opmode, key, new SecureRandom());
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key, AlgorithmParameters params)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// A fresh SecureRandom is made; the state is updated only if engineInit succeeds.
		cipherSpi.engineInit(opmode, key, params, new SecureRandom());
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key, 
			AlgorithmParameters params, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// The caller's random source is passed through unchanged.
		cipherSpi.engineInit(opmode, key, params, random);
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key, SecureRandom random)
		throws InvalidKeyException
	{
		// State changes only after engineInit returns without throwing.
		cipherSpi.engineInit(opmode, key, random);
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key, AlgorithmParameterSpec spec)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// A fresh SecureRandom is made for the parameter spec form as well.
		cipherSpi.engineInit(opmode, key, spec, new SecureRandom());
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.init( ...  );
	 */
	public final void init(int opmode, Key key, 
			AlgorithmParameterSpec spec, SecureRandom random)
		throws InvalidKeyException, InvalidAlgorithmParameterException
	{
		// State is updated only after the engine accepts key and spec.
		cipherSpi.engineInit(opmode, key, spec, random);
		opMode = opmode;
		isInit = true;
	}
    
	/**
	 * cipher.update( ...  );
	 */
	public final int update(byte inputBytes[], int inputOffset, int inputLength,
			byte outputBytes[])
		throws IllegalArgumentException, javax.crypto.ShortBufferException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");

		// Output is written from index 0 of outputBytes.
		return cipherSpi.engineUpdate(inputBytes, inputOffset, inputLength,
				outputBytes, 0);
	}
    
	/**
	 * cipher.update( ...  );
	 */
	public final int update(byte inputBytes[], int inputOffset, int inputLength,
			byte outputBytes[], int outputOffset)
		throws IllegalArgumentException, javax.crypto.ShortBufferException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");

		if (outputOffset < 0)
			throw new IllegalArgumentException("update2:output offset is negative");

		getOutputSize(inputLength);
		return cipherSpi.engineUpdate(inputBytes, inputOffset, inputLength,
				outputBytes, outputOffset);
	}
    
	/**
	 * cipher.update( ...  );
	 */
	public final byte[] update(byte inputBytes[])
		throws IllegalStateException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		// The whole array is processed, from index 0 to its length.
		return cipherSpi.engineUpdate(inputBytes, 0, inputBytes.length);
	}
    
	/**
	 * cipher.update( ...  );
	 */
	public final byte[] update(byte inputBytes[], int inputOffset, int inputLength)
		throws IllegalStateException
	{
		if(!isInit) throw new IllegalStateException("Cipher is not initialized");
		if (inputBytes == null)
			throw new IllegalArgumentException("input is null");
		if (inputOffset < 0)
			throw new IllegalArgumentException("input offset is negative");
		if ((inputOffset + inputLength) > inputBytes.length)
			throw new IllegalArgumentException("inputLength is too big");
		return cipherSpi.engineUpdate(inputBytes, inputOffset, inputLength);
	}
    
	/**
	 * cipher.unwrap( ...  );
	 */
	public final Key unwrap(byte[] wrappedKey, String wrappedKeyName, int wrappedKeyType)
		throws IllegalStateException, InvalidKeyException, NoSuchAlgorithmException
	{
		// A NullCipher instance skips the init check, but opMode must still equal UNWRAP_MODE.
		if ( !isInit && !(this instanceof NullCipher) )
			throw new IllegalStateException("Cipher not initialized");
		
		if (opMode != UNWRAP_MODE)
			throw new IllegalStateException("Cipher not initiailzed for unwrapping keys");
		
		// Any type code other than 1, 2 or 3 throws InvalidParameterException, an unchecked
		// exception, before the engine is called.
		if ((wrappedKeyType == SECRET_KEY) ||
				(wrappedKeyType == PRIVATE_KEY) ||
				(wrappedKeyType == PUBLIC_KEY)) {
			return cipherSpi.engineUnwrap(wrappedKey, wrappedKeyName, wrappedKeyType);	
		} else {
			throw new InvalidParameterException("Invalid key type");
		}
	}
    
	/**
	 * cipher.wrap( ...  );
	 */
	public final byte[] wrap(Key key)
		throws IllegalBlockSizeException, IllegalStateException,
		InvalidKeyException, NoSuchAlgorithmException
	{
		if ( !isInit && !(this instanceof NullCipher) )
			throw new IllegalStateException("Cipher not initialized");
		// The cipher must have been initialized with WRAP_MODE, not just initialized.
		if (opMode != WRAP_MODE)
			throw new IllegalStateException("Cipher not initiailzed for wrapping keys");
		return cipherSpi.engineWrap(key);
	}
}
