/*
 * Fingerprints the package's installed APK file and signs that fingerprint with HMAC-SHA256. init
 * resolves the package's public source path, hashes the file in 512 KiB chunks with SHA-256, and
 * stores the Base64 of the concatenated chunk digests in the static hashString. getBase64Hmac then
 * MACs those decoded digest bytes with a caller-supplied Base64 key. init must run first,
 * otherwise getBase64Hmac returns null.
 */
package kr.co.caltevio.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppIntegrityChecker
{
	private static final String TAG = AppIntegrityChecker.class.getSimpleName();
	
	/**
	 * Buffer and chunk are the same size, so in CalcHash every read that returns data completes
	 * exactly one chunk.
	 */
	static final int BUFFER_SIZE = 1024 * 512;
	static final int CHUNK_SIZE = 1024 * 512;

	/**
	 * Shared by all callers; stays null until init has hashed successfully, and each later init
	 * call replaces it.
	 */
	static String hashString = null;
	
	public static boolean init( Activity activity )
	{
		return init( activity.getApplicationContext() );
	}
	
	/**
	 * Returns false only when the package lookup itself throws; CalcHash catches its own errors,
	 * so a failed hash still returns true and leaves hashString null.
	 */
	public static boolean init( Context activity )
	{
		boolean result = true;
		PackageManager packageManager = activity.getPackageManager();
		
		try {
			ApplicationInfo appInfo = packageManager.getApplicationInfo( activity.getPackageName(), PackageManager.GET_META_DATA );
			
			Log.e( TAG, "Source Path : " + appInfo.publicSourceDir );
			hashString = CalcHash( appInfo.publicSourceDir, BUFFER_SIZE, CHUNK_SIZE );
			Log.e( TAG, "Hash : " + hashString );
			
		} catch( Exception e ) {
			e.printStackTrace();
			result = false;
		}
			
		return result;
	}
	
	/**
	 * Yields null when init has not run, hashing failed or the file was empty, so callers must
	 * handle a missing MAC.
	 */
	public static String getBase64Hmac( String keyBase64 )
	{
		if( hashString == null || hashString.length() == 0 )
			return null;
		
		return CalcHmac( keyBase64, hashString );
	}
	
	/**
	 * Example: a 1.2 MiB file gives reads of 512 KiB, 512 KiB and about 200 KiB, so three 32-byte
	 * digests, 96 bytes in all, which encode to 128 Base64 characters.
	 */
	static String CalcHash( String fileName, int bufferSize, int chunkSize )
	{
		String hashStr = null;
		
		try {
			MessageDigest sha256md = MessageDigest.getInstance( "SHA-256" );
			
			InputStream is = new FileInputStream( fileName );
			byte[] data = new byte[ bufferSize ];
			
			// Counts what is left of the current chunk; it drops by the buffer size, not by len,
			// on each read.
			int remain = chunkSize;
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Log.e( TAG, "Start Hashing!!!!!!!!!!!!!!!!!!!! Algorithm : " + sha256md.getAlgorithm() );
			Date startTime = Calendar.getInstance().getTime();
			
			while(true) {
				int len = is.read( data );
				
				if( len <= 0 ) break;
				
				Log.e( TAG, "len : " + len );
				remain -= bufferSize;

				// The whole buffer is digested, so after a short final read its zero-filled tail
				// is hashed along with the data.
				sha256md.update( data );
				Arrays.fill( data, (byte)0 );
				
				// Each full chunk contributes its own digest.
				if( remain == 0 ) {
					byte []chunkhash256 =  sha256md.digest();
					os.write( chunkhash256 );
					sha256md.reset();
					remain = chunkSize;
				}
			}
			
			// Flushes a trailing partial chunk; with equal sizes remain was already reset, so
			// nothing is added, and an empty file yields an empty string.
			if( remain < chunkSize ) {
				byte []chunkhash256 =  sha256md.digest();
				os.write( chunkhash256 );
			}
			
			Date endTime = Calendar.getInstance().getTime();
			Log.e( TAG, "End Hashing!!!!!!!!!!!!!!!!!!!! Algorithm : " + sha256md.getAlgorithm() );
			Log.e( TAG, "Time : " + ( endTime.getTime() - startTime.getTime() ) + " Milli Sec. Buffer size : " + bufferSize );
			is.close();

			hashStr = Base64.encodeToString(os.toByteArray(), Base64.NO_WRAP);

		} catch( Exception e ) {
			 e.printStackTrace();
		}
		
		return hashStr;
	}
	
	/**
	 * Returns the Base64 HMAC-SHA256 of the decoded content, or null when no installed provider
	 * advertises the algorithm or every matching provider throws.
	 */
	static String CalcHmac( String keyBase64, String contentBase64 )
	{
		String Hmac = null;
		Provider[] providers = Security.getProviders();
		
		boolean sucessGetInstance = false;
		
		// Providers are tried in the platform's preference order, and the scan stops at the first
		// one that produces a MAC.
		for ( int i = 0; i != providers.length && sucessGetInstance != true ; i++ )
		{
			Iterator<Object> it = providers[ i ].keySet().iterator();
			while ( it.hasNext() )
			{
				String entry = it.next().toString();
				// Matching ignores case and only needs the text to appear inside the provider's
				// key, so alias entries can match too.
				if( !entry.toUpperCase().contains( "MAC.HMACSHA256" ) ) {
					continue;
				}
				
				Log.d( TAG, "find algorithm......!!!"  );
				
				try
				{
					Log.e( TAG, "Start Hmac!!!!!!!!!!!!!!!!!!!!" );
					
					Log.d( TAG, "Provider : " + providers[ i ].getName() );
					Mac mac = Mac.getInstance( "HmacSHA256", providers[ i ].getName() );
					SecretKeySpec secret = new SecretKeySpec( Base64.decode(keyBase64, Base64.NO_WRAP), mac.getAlgorithm() );
					mac.init( secret );
					Date startTime = Calendar.getInstance().getTime();
					
					byte[] hash = mac.doFinal( Base64.decode(contentBase64, Base64.NO_WRAP) );
					
					Date endTime = Calendar.getInstance().getTime();
					
					Log.e( TAG, "End Hmac!!!!!!!!!!!!!!!!!!!! Algorithm : " + mac.getAlgorithm() );
					Log.e( TAG, "Time : " + ( endTime.getTime() - startTime.getTime() ) + " Milli Sec." );
					Hmac = Base64.encodeToString( hash, Base64.NO_WRAP );
					
					// getInstance either returns a Mac or throws, so reaching this line always
					// marks success.
					if( mac != null )
						sucessGetInstance = true;
				}
				catch( Exception e )
				{
					e.printStackTrace();
				}
				// Only the first matching entry of each provider is tried; if it threw, the outer
				// loop moves on to the next provider.
				break;
			}
		}
		
		return Hmac;
	}
}
