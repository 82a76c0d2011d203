/*
 * Holds the cipher instances and picks one by the version character, which is used as a list
 * index. The first decode call fills two lists, six single-key and four two-key ciphers, and
 * shuffles each with a Random built from the current seed, so the version-to-cipher mapping
 * depends on the seed in force at that moment. Any failure, such as an out-of-range version or
 * null input, yields an empty string.
 */
package app.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class CipherFacade
{
  private static ArrayList<TwoKeyCipher> twoKeyCiphers;
  private static ArrayList<SingleKeyCipher> singleKeyCiphers;
  private static int seed = 110;
  /**
   * True means the lists still need building; initialize clears it, so later calls keep the first
   * shuffle.
   */
  private static boolean initialized = true;

  public static String decodeWithTwoKeys(String in, char key1, char key2, char version)
  {
    return decodeRawWithTwoKeys(in,key1, key2,version).intern();
  }

	public static String decodeWithKey(String in, char key, char version)
	{
    return decodeRaw(in,key,version).intern();
  }

  private synchronized static void initialize()
  {
    if (initialized)
    {
      initialized = false;

      singleKeyCiphers = new ArrayList<SingleKeyCipher>(7);
      twoKeyCiphers = new ArrayList<TwoKeyCipher>(4);

      singleKeyCiphers.add(new SubtractIndexCipher());

      singleKeyCiphers.add(new SubtractDoubleKeyCipher());
      singleKeyCiphers.add(new SubtractTripleKeyCipher());

      singleKeyCiphers.add(new AddIndexCipher());

      singleKeyCiphers.add(new AddDoubleKeyCipher());
      singleKeyCiphers.add(new AddTripleKeyCipher());

      twoKeyCiphers.add(new SubtractIndexAddKeyCipher());
      twoKeyCiphers.add(new AddIndexSubtractKeyCipher());
      twoKeyCiphers.add(new SubtractIndexSubtractKeyCipher());
      twoKeyCiphers.add(new AddIndexAddKeyCipher());

      // the seed fixes which cipher each version index selects
      Collections.shuffle(singleKeyCiphers, new Random(seed));
      Collections.shuffle(twoKeyCiphers, new Random(seed));
    }
  }

	public static String decodeRaw(String in, char key, char version)
	{
    initialize();
    String out;
    try
    {
      out = singleKeyCiphers.get(version).decipher(in, new Character(key));
    }
    catch (Exception exception)
    {
      out = new String("");
    }
    return out;
  }


  public static void setSeed(int seed)
  {
    // Seeds above 128 or below 0 fall back to 0; a new seed only matters before the first decode,
    // since the lists are shuffled once.
    CipherFacade.seed = ((seed > 128) || (seed < 0))? 0 : seed;
  }

  public static String decodeRawWithTwoKeys(String in, char key1, char key2, char version)
  {
    initialize();
    String out;
    try
    {
      out = twoKeyCiphers.get(version).decipherWithTwoKeys(in, new Character(key1), new Character(key2));
    }
    catch (Exception exception)
    {
      out = new String("");
    }
    return out;
  }
}
