package app.payment;

/**
 * <p>Decodes four digits, the middle guard and four more digits from a row.</p>
 *
 */
public final class DigitDecoder extends BaseDecoder {

  private final int[] counts;

  public DigitDecoder() {
    counts = new int[4];
  }

  @Override
  public int appendDigits(BitArray row, int[] startRange, StringBuffer result) throws AppRegistry {
    int[] counters = counts;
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
