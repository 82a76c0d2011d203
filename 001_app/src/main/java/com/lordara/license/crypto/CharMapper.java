package com.lordara.license.crypto;

/**
 * Maps characters through an alphabet shuffled by a level value.
 */
final class CharMapper {

  private static final byte[] byteTable = {56,86,-103,-29,-32,-32,-32,-32,-32,-32,-32,-32,-32,-39,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-38,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,58,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-32,-42,-32,-32,-32,-32,-32,-32,-58,-32,-32,-32,-32,-32,-58,-32,-32,-32};


  /**
   * alphabet keeps the fixed order, and shuffled holds a permutation of the same 94 characters;
   * translate maps a character's position in shuffled to the same position in alphabet.
   */
  private char[] alphabet = buildCharSet(0, 0, 0).toCharArray();

  private char[] shuffled = new char[94];


  /**
   * Intializes the <code>Mapper</code>.
   *  @param level The level to use.
   */
  CharMapper(int level) {
    shuffleAlphabet(level);
  }


  /**
   * Builds the default alphabet of 94 characters from the byte table.
   */
  private static String buildCharSet(int l, int size, int size2) {
    // The arguments are unused. The first byte is 48, and each next byte is the previous minus the
    // table entry minus 31, with table reads starting at index 4.
    byte[] byteTable = CharMapper.byteTable;
    byte[] x = new byte[94];
    int pos;
    int i;
    int b;
    if (byteTable == null) {
      pos = 3;
      i = 0;
      b = 3 - 48 - 31;
    } else {
      pos = 3;
      b = 48;
      i = 0;
    }
    while (true) {
      int next = i + 1;
      x[i] = (byte) b;
      if (next == 94) {
        // The hibyte constructor sets each char to the byte's unsigned value, so negative bytes
        // become characters 128 to 255.
        return new String(x, 0);
      }
      pos++;
      byte step = byteTable[pos];
      i = next;
      b = b - step - 31;
    }
  }


  /**
   * Shuffles default alphabet.
   *
   * @param level The mapping level use at shuffling.
   */
  private void shuffleAlphabet(int level) {
    E2ERandom rand = new E2ERandom();
    rand.init(level);
    // The group sizes add up to 94, the alphabet length. Each group is permuted only among its own
    // characters, so a character never leaves its group's range.
    int[] end = {10,26,26,32};
    String as = buildCharSet(0, 0, 0);
    int k = 0;

    for(int i=0; i<end.length; i++) {
      int count = end[i];
      for(int j=0; j<count; j++) {
        // Picks among the end[i] characters still left at the front of as, which after earlier
        // groups are removed are exactly this group's remaining characters.
        int index = rand.next()%end[i];
        shuffled[k++] = as.charAt(index);

        end[i]--;
        as = as.substring(0, index) + as.substring(index + 1);
      }
    }
  }


  /**
   * Translate string according to shuffled default alphabet
   *
   * @param in The input string to be translated.
   * @return The result of the translation.
   */
  final String translate(String in) {
    // Null or empty input is returned unchanged; each other character costs a linear scan of the
    // 94 entries.
    if( in == null || in.length() == 0)
      return in;
    StringBuffer buffer = new StringBuffer();
    for( int i = 0; i < in.length(); i++ ) {
      int k = 0;
      for( k = 0; k < shuffled.length; k++ )
        if ( shuffled[k] == in.charAt( i ) ) {
          buffer.append( alphabet[k] );
          break;
        }
      // A character missing from shuffled becomes char 0, so output length always equals input
      // length.
      if ( k == shuffled.length )
        buffer.append( ( char ) 0 );
    }
    return buffer.toString();
  }

}
