/*
 * Turns encrypted string constants back into text by XORing them with a keystream from a
 * table-driven AES-128. The first decrypt call builds the S-box, four round tables, the expanded
 * key and a fixed starting block into the static cipherTables. Each call then restarts the
 * keystream from that block. Because XOR is its own inverse, running the same routine over
 * plaintext encrypts it.
 */
package kr.co.dorrivio.skclient;

/**
 * Decrypts string constants with an AES-128 keystream (output feedback).
 */
public class AesStringDecryptor
{
	
	/**
	 * Layout: index 0 S-box, 1 to 4 encryption round tables, 5 the 44 round-key words, 6 the
	 * four-word initial state. decrypt reads these slots by position, so the order must not
	 * change.
	 */
	private static Object[] cipherTables = null;
	
	/**
	 * The top byte is left unmasked because shifting it by 24 discards any sign extension.
	 */
	private static final int subWord( byte[] sbox, int word )
	{
		// Substitute each byte of the word using the S-box
		return ( sbox[word & 0xFF] & 0xFF | ( sbox[word >> 8 & 0xFF] & 0xFF ) << 8 |
			( sbox[word >> 16 & 0xFF] & 0xFF ) << 16 | sbox[word >> 24 & 0xFF] << 24 );
	}
	
	/**
	 * Java masks shift counts to five bits, so a left shift by -8 acts as a shift by 24 and the
	 * whole expression is a 32-bit rotation.
	 */
	private static final int rotateRight( int word, int offset )
	{
		return word >>> offset | word << -offset;
	}
	
	/**
	 * Builds every table from scratch, so calling it again gives identical contents. The S-box
	 * must exist before the key expansion runs, because that expansion substitutes through it.
	 */
	private static final void initCipherTables()
	{
		boolean tablesReady = false;
		int[] expTable = new int[ 256 ];
		byte[] sbox = new byte[ 256 ];
		int[] encTable0 = new int[ 256 ];
		int[] encTable1 = new int[ 256 ];
		int[] encTable2 = new int[ 256 ];
		int[] encTable3 = new int[ 256 ];
		int[] rcon = new int[ 30 ];
		
		// Powers of the generator 3 in GF(2^8)
		int value = 1;
		for( int i = 0; i < 256; i++ ) {
		    expTable[ i ] = value;
		    // Multiplies by 3 in GF(2^8): adds the doubled value, and 283 reduces by the AES field
		    // polynomial whenever the top bit overflows.
		    value ^= value << 1 ^ ( value >>> 7 ) * 283;
		}
		
		// S-box: multiplicative inverse followed by the affine transform
		sbox[0] = 99;
		while( !tablesReady ) {
		    try {
			tablesReady = true;
			for( int i = 0; i < 255; i++ ) {
			    // The generator's powers cycle with period 255, so the inverse of expTable[i] is
			    // expTable[255 - i]; zero has no inverse, hence the separate sbox[0].
			    int inverse = expTable[ 255 - i ];
			    // Duplicating the byte into the upper half lets the right shifts below act as
			    // 8-bit rotations.
			    int doubled = inverse | inverse << 8;
			    sbox[ expTable[ i ] ] = (byte) ( doubled ^ ( doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7 ) ^ 0x63 );
			}
			
			// Encryption round tables
			for( int i = 0; i < 256; i++ ) {
			    int s = sbox[ i ] & 0xFF;
			    int s2 = s << 1 ^ ( s >>> 7 ) * 283;
			    // Packs the MixColumns column (2s, s, s, 3s) least significant byte first; the
			    // three tables below are byte rotations of it, one for each row position.
			    int column = s << 8 ^ ( ( s ^ s2 ) << 24 ^ s << 16 ) ^ s2;
			    encTable0[ i ] = column;
			    encTable1[ i ] = column << 8 | column >>> 24;
			    encTable2[ i ] = column << 16 | column >>> 16;
			    encTable3[ i ] = column >>> 8 | column << 24;
			}
			
			// Round constants
			value = 1;
			for( int i = 0; i < 30; i++ ) {
			    rcon[ i ] = value;
			    // Each constant doubles the previous one in GF(2^8); the key expansion uses only
			    // the first ten.
			    value = ( value >>> 7 ) * 283 ^ value << 1;
			}
		    } catch( Exception exception ) {
			continue;
		    }
		    break;
		}
		
		// Cipher key: eight derived bytes followed by eight fixed bytes
		byte[] key = new byte[ 16 ];
		long time = Long.MAX_VALUE - System.currentTimeMillis();
		long seed = ( time >> 63 ) & 1;
		long result = mixLong( seedConstant() );
		// For any non-negative clock reading the difference is positive, so its sign bit is 0 and
		// this XOR leaves the mixed value unchanged.
		result ^= seed;
		
		// longToBytes is big-endian, so the most significant byte of the mixed value becomes
		// key[0].
		System.arraycopy( longToBytes( result ), 0, key, 0, 8 );
		key[8] = 16;
		key[9] = 109;
		key[10] = 28;
		key[11] = 29;
		key[12] = -50;
		key[13] = -115;
		key[14] = -112;
		key[15] = 79;
		
		int[] roundKeys = new int[ 44 ];
		int wordIndex = 0;
		
		// Key bytes are packed into words least significant byte first, matching the byte order
		// the round tables index with.
		for( int offset = 0; offset < 16 && wordIndex < 4; offset += 4 ) {
			roundKeys[ wordIndex ] = ( key[offset] & 0xff
							| ( key[offset + 1] & 0xff ) << 8
							| ( key[offset + 2] & 0xff ) << 16
							| key[offset + 3] << 24 );
			wordIndex++;
		}
		
		for( int i = 4; i < 44; i++ ) {
			int temp = roundKeys[ i - 1 ];
			// Every fourth word gets RotWord, which in this byte order is a right rotation by 8,
			// then SubWord and the next round constant.
			if( i % 4 == 0 )
				temp = subWord( sbox, rotateRight( temp, 8 ) )
					^ rcon[ i / 4 - 1 ];
			roundKeys[ i ] = temp ^ roundKeys[ i - 4 ];
		}
		cipherTables = new Object[] { sbox, encTable0, encTable1, encTable2, encTable3, roundKeys,
					      new int[] { 1919256560, 2066271763,
							  -1174937992, 1157608944 } };
	}
	
	// Every eight characters the 128-bit state is encrypted again and its halves are XORed onto the text.
	static final String decrypt( Object s ) {
	  // The null check is the only guard, so the tables are built on first use, and this one call
	  // covers all later ones.
	  if (cipherTables==null) {
		  initCipherTables();
	  }
      
	  int[] iv = (int[]) ((int[]) cipherTables[6]);
	  int state0 = iv[0];
	  int state1 = iv[1];
	  int state2 = iv[2];
	  int state3 = iv[3];
	  int round = 0;
	  int[] roundKeys = (int[]) ((int[]) cipherTables[5]);
	  int[] table0 = (int[]) ((int[]) cipherTables[1]);
	  int[] table1 = (int[]) ((int[]) cipherTables[2]);
	  int[] table2 = (int[]) ((int[]) cipherTables[3]);
	  int[] table3 = (int[]) ((int[]) cipherTables[4]);
	  byte[] sbox = (byte[]) ((byte[]) cipherTables[0]);
	  // A null or non-String argument throws here, before any keystream is produced; an empty
	  // string comes back empty.
	  char[] chars = ((String) s).toCharArray();
	  boolean done = false;
	  while (!done) {
		  try {
	          done = true;
	          for (int index = 0; index < chars.length; index++) {
	              // Each state block supplies eight 16-bit characters, so the state is encrypted
	              // again at every eighth index. It is never reset, so each block is the
	              // encryption of the previous one.
	              if (index % 8 == 0) {
	                  state0 ^= roundKeys[0];
	                  state1 ^= roundKeys[1];
	                  state2 ^= roundKeys[2];
	                  state3 ^= roundKeys[3];
	                  round = 4;
	                  // Each pass applies two full rounds: the temps use keys at round, then round
	                  // += 4 inside the state0 line selects the next four. Starting from 4, the
	                  // passes consume words 4 to 35, leaving round at 36.
	                  for (/**/; round < 36; round += 4) {
	                      int temp0
	                          = (table0[state0 & 0xff]
	                             ^ table1[state1 >> 8 & 0xff]
	                             ^ table2[state2 >> 16 & 0xff]
	                             ^ table3[state3 >>> 24]
	                             ^ roundKeys[round]);
	                      int temp1
	                          = (table0[state1 & 0xff]
	                             ^ table1[state2 >> 8 & 0xff]
	                             ^ table2[state3 >> 16 & 0xff]
	                             ^ table3[state0 >>> 24]
	                             ^ roundKeys[round + 1]);
	                      int temp2
	                          = (table0[state2 & 0xff]
	                             ^ table1[state3 >> 8 & 0xff]
	                             ^ table2[state0 >> 16 & 0xff]
	                             ^ table3[state1 >>> 24]
	                             ^ roundKeys[round + 2]);
	                      int temp3
	                          = (table0[state3 & 0xff]
	                             ^ table1[state0 >> 8 & 0xff]
	                             ^ table2[state1 >> 16 & 0xff]
	                             ^ table3[state2 >>> 24]
	                             ^ roundKeys[round + 3]);
	                      state0 = (table0[temp0 & 0xff]
	                               ^ table1[temp1 >> 8 & 0xff]
	                               ^ table2[temp2 >> 16 & 0xff]
	                               ^ table3[temp3 >>> 24]
	                               ^ roundKeys[round += 4]);
	                      state1 = (table0[temp1 & 0xff]
	                               ^ table1[temp2 >> 8 & 0xff]
	                               ^ table2[temp3 >> 16 & 0xff]
	                               ^ table3[temp0 >>> 24]
	                               ^ roundKeys[round + 1]);
	                      state2 = (table0[temp2 & 0xff]
	                               ^ table1[temp3 >> 8 & 0xff]
	                               ^ table2[temp0 >> 16 & 0xff]
	                               ^ table3[temp1 >>> 24]
	                               ^ roundKeys[round + 2]);
	                      state3 = (table0[temp3 & 0xff]
	                               ^ table1[temp0 >> 8 & 0xff]
	                               ^ table2[temp1 >> 16 & 0xff]
	                               ^ table3[temp2 >>> 24]
	                               ^ roundKeys[round + 3]);
	                  }
	                  // Ninth round, using words 36 to 39; the final round that follows, without
	                  // MixColumns, takes words 40 to 43.
	                  int last0 = (table0[state0 & 0xff]
	                               ^ table1[state1 >> 8 & 0xff]
	                               ^ table2[state2 >> 16 & 0xff]
	                               ^ table3[state3 >>> 24]
	                               ^ roundKeys[round]);
	                  int last1 = (table0[state1 & 0xff]
	                               ^ table1[state2 >> 8 & 0xff]
	                               ^ table2[state3 >> 16 & 0xff]
	                               ^ table3[state0 >>> 24]
	                               ^ roundKeys[round + 1]);
	                  int last2 = (table0[state2 & 0xff]
	                               ^ table1[state3 >> 8 & 0xff]
	                               ^ table2[state0 >> 16 & 0xff]
	                               ^ table3[state1 >>> 24]
	                               ^ roundKeys[round + 2]);
	                  int last3 = (table0[state3 & 0xff]
	                               ^ table1[state0 >> 8 & 0xff]
	                               ^ table2[state1 >> 16 & 0xff]
	                               ^ table3[state2 >>> 24]
	                               ^ roundKeys[round + 3]);
	                  // Final round uses the plain S-box
	                  state0 = (sbox[last0 & 0xff] & 0xff
	                           ^ (sbox[last1 >> 8 & 0xff] & 0xff) << 8
	                           ^ (sbox[last2 >> 16 & 0xff] & 0xff) << 16
	                           ^ sbox[last3 >>> 24] << 24);
	                  state0 ^= roundKeys[round + 4];
	                  state1 = (sbox[last1 & 0xff] & 0xff
	                           ^ (sbox[last2 >> 8 & 0xff] & 0xff) << 8
	                           ^ (sbox[last3 >> 16 & 0xff] & 0xff) << 16
	                           ^ sbox[last0 >>> 24] << 24);
	                  state1 ^= roundKeys[round + 5];
	                  state2 = (sbox[last2 & 0xff] & 0xff
	                           ^ (sbox[last3 >> 8 & 0xff] & 0xff) << 8
	                           ^ (sbox[last0 >> 16 & 0xff] & 0xff) << 16
	                           ^ sbox[last1 >>> 24] << 24);
	                  state2 ^= roundKeys[round + 6];
	                  state3 = (sbox[last3 & 0xff] & 0xff
	                           ^ (sbox[last0 >> 8 & 0xff] & 0xff) << 8
	                           ^ (sbox[last1 >> 16 & 0xff] & 0xff) << 16
	                           ^ sbox[last2 >>> 24] << 24);
	                  state3 ^= roundKeys[round + 7];
	              }
	              // Within a block the characters take the high then the low 16 bits of state0,
	              // then of state1, state2 and state3; the char cast discards the upper bits after
	              // each XOR.
	              switch (index % 8) {
	              case 0:
	                  chars[index] = (char) (chars[index] ^ state0 >> 16);
	                  break;
	              case 1:
	                  chars[index] = (char) (chars[index] ^ state0);
	                  break;
	              case 2:
	                  chars[index] = (char) (chars[index] ^ state1 >> 16);
	                  break;
	              case 3:
	                  chars[index] = (char) (chars[index] ^ state1);
	                  break;
	              case 4:
	                  chars[index] = (char) (chars[index] ^ state2 >> 16);
	                  break;
	              case 5:
	                  chars[index] = (char) (chars[index] ^ state2);
	                  break;
	              case 6:
	                  chars[index] = (char) (chars[index] ^ state3 >> 16);
	                  break;
	              case 7:
	                  chars[index] = (char) (chars[index] ^ state3);
	                  break;
	              }
	          }
	      } catch (Exception exception) {
	    	  continue;
	      }
	      break;
	  }
	  
	  return new String(chars);
	  
	}

	  private static final long seedConstant()
	  {
	    return 1183633191413321807L;
	  }
	  
	  /**
	   * Returns the same sum for every seed, including values whose arithmetic overflows, because
	   * seed - seed is always zero.
	   */
	  private static final long mixLong( long seed )
	  {
		  long result = -3094310504213168795L;
		  long zero = seed - seed;
		  try {
			  // Division by zero always throws, so the combined constant is returned
			  long quotient = seed / zero;
			  return result;
		  } catch( Exception e ) {
			  result = -3094310504213168795L + -6511332696570233613L;
		  }
		  return result;
	  }
	  
	  /**
	   * Big-endian: the most significant byte comes first in the returned array.
	   */
	  private static final byte[] longToBytes(long x) {
		    return new byte[] {
		            (byte) ((x >> 56) & 0xff),
		            (byte) ((x >> 48) & 0xff),
		            (byte) ((x >> 40) & 0xff),
		            (byte) ((x >> 32) & 0xff),
		            (byte) ((x >> 24) & 0xff),
		            (byte) ((x >> 16) & 0xff),
		            (byte) ((x >>  8) & 0xff),
		            (byte) ((x >>  0) & 0xff),
		    };
		}	    

}
