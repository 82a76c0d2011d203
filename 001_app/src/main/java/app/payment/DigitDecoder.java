/*
 * Reads barcode digits from a BitArray row, starting at the end offset of a given start range.
 * Each digit is matched with decodeDigit, and the row offset then moves past it by the counter
 * widths. decode reads up to six digits, a guard and up to six more, and also prepends a digit
 * chosen from a parity mask. appendDigits reads up to four digits, a middle guard and up to four
 * more.
 */
package app.payment;

public final class DigitDecoder extends BaseDecoder {
  public static final int[] table = {0x00, 0x0B, 0x0D, 0x0E, 0x13, 0x19, 0x1C, 0x15, 0x16, 0x1A};

  /**
   * Scratch counters shared by both decode methods and reset to zero at the start of each call, so
   * calls on one instance must not overlap.
   */
  private final int[] accumulators;

  public DigitDecoder() {
    this.accumulators = new int[4];
  }

  /**
   * Prepends the index i whose table entry equals value, e.g. a value equal to table[3] prepends
   * '3'. When no entry matches, it throws the AppRegistry instance from getInstance.
   */
  private static void insertIndexDigit(StringBuffer buffer, int value) throws AppRegistry {
    for (int i = 0; i < 10; i++) {
      if (value == table[i]) {
        buffer.insert(0, (char) ('0' + i));
        return;
      }
    }
    throw AppRegistry.getInstance();
  }

  @Override
  public int decode(BitArray row,  int[] startGuard, StringBuffer result) throws AppRegistry  {

    int[] counters = accumulators;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int size = row.getSize();
    int rowOffset = startGuard[1];

    int lgPatternFound = 0;

    // Stops early once rowOffset reaches the row size, which leaves fewer than six digits
    // appended.
    for (int x = 0; x < 6 && rowOffset < size; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, L_AND_G_PATTERNS);
      result.append((char) ('0' + bestMatch % 10));
      // The counter values left after decodeDigit are summed to step rowOffset past this digit.
      for (int counter : counters) {
        rowOffset += counter;
      }
      // Bit (5 - x) records that digit x matched at a pattern index of 10 or more. E.g. index 13
      // at x = 0 appends '3' and adds 32 to the mask.
      if (bestMatch >= 10) {
        lgPatternFound |= 1 << (5 - x);
      }
    }

    // Runs after all six left digits, because the mask is complete only then; the chosen digit
    // goes in front of them.
    insertIndexDigit(result, lgPatternFound);

    int[] guardPattern = findGuard(row, rowOffset, true, GUARD_PATTERNS);
    rowOffset = guardPattern[1];

    for (int x = 0; x < 6 && rowOffset < size; x++) {
      result.append((char) ('0' + decodeDigit(row, counters, rowOffset, RIGHT_PATTERNS)));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }

    // Returns the offset just past the last decoded digit.
    return rowOffset;
  }

  @Override
  public Encoding getFormat() {
    return Encoding.UPC_E;
  }

  /**
   * <p>The EAN-8 form: decodes four digits, the middle guard and four more digits from a row.</p>
   */
  @Override
  public int appendDigits(BitArray row, int[] startRange, StringBuffer result) throws AppRegistry {
    int[] counters = accumulators;
    counters[0] = 0;
    counters[1] = 0;
    counters[2] = 0;
    counters[3] = 0;
    int width = row.getSize();
    int rowOffset = startRange[1];

    for (int x = 0; x < 4 && rowOffset < width; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, DigitDecoder.patterns);
      result.append((char) ('0' + bestMatch));
      for (int counter : counters) {
        rowOffset += counter;
      }
    }
    int [] middleRange = decodeGuard(row, rowOffset, true, guards);
    rowOffset = middleRange[1];

    for (int x = 0; x < 4 && rowOffset < width; x++) {
      int bestMatch = decodeDigit(row, counters, rowOffset, DigitDecoder.patterns);
      result.append((char) ('0' + bestMatch));
      for (int i : counters) {
        rowOffset += i;
      }
    }

    return rowOffset;
  }

  @Override
  public Encoding getType() {
    return Encoding.EAN_8;
  }
}
