package app.payment;

/**
 * QR 코드의 형식 정보(오류 정정 레벨과 데이터 마스크)를 담는다.
 *
 */
public final class FormatInformation {
  private static final int FORMAT_INFO_MASK_QR = 0x5412;
  private static final int[][] FORMAT_INFO_DECODE_LOOKUP = {{0x5412, 0x00}, {0x5125, 0x01}, {0x5E7C, 0x02}, {0x5B4B, 0x03}, {0x45F9, 0x04}, {0x40CE, 0x05}, {0x4F97, 0x06}, {0x4AA0, 0x07}, {0x77C4, 0x08}, {0x72F3, 0x09}, {0x7DAA, 0x0A}, {0x789D, 0x0B}, {0x662F, 0x0C}, {0x6318, 0x0D}, {0x6C41, 0x0E}, {0x6976, 0x0F}, {0x1689, 0x10}, {0x13BE, 0x11}, {0x1CE7, 0x12}, {0x19D0, 0x13}, {0x0762, 0x14}, {0x0255, 0x15}, {0x0D0C, 0x16}, {0x083B, 0x17}, {0x355F, 0x18}, {0x3068, 0x19}, {0x3F31, 0x1A}, {0x3A06, 0x1B}, {0x24B4, 0x1C}, {0x2183, 0x1D}, {0x2EDA, 0x1E}, {0x2BED, 0x1F}};

  /** Offset i holds the number of 1 bits in the binary representation of i */
  private static final int[] BITS_SET_IN_HALF_BYTE = {
      0, 1, 1, 2, 1, 2, 2, 3, 1, 2, 2, 3, 2, 3, 3, 4
  };

  private final ErrorCorrectionLevel ecLevel;
  private final byte dataMask;

  private FormatInformation(int formatInfo) {
    // Bits 3-4: error correction level, bottom 3 bits: data mask
    this.ecLevel = ErrorCorrectionLevel.fromOrdinal((formatInfo >> 3) & 0x03);
    this.dataMask = (byte) (formatInfo & 0x07);
  }

  /**
 * 조회 테이블에서 일치하는 값을 찾고, 없으면 비트 차이가 가장 적은 값을 고른다.<br>
 */
  private static FormatInformation doDecodeFormatInformation(int maskedFormatInfo1, int maskedFormatInfo2) {
    // Find the int in FORMAT_INFO_DECODE_LOOKUP with fewest bits differing
    int bestDifference = Integer.MAX_VALUE;
    int bestFormatInfo = 0;
    for (int i = 0; i < FORMAT_INFO_DECODE_LOOKUP.length; i++) {
      int[] decodeInfo = FORMAT_INFO_DECODE_LOOKUP[i];
      int targetInfo = decodeInfo[0];
      // Exact match
      if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
        return new FormatInformation(decodeInfo[1]);
      }
      int bitsDifference = numBitsDiffering(maskedFormatInfo1, targetInfo);
      if (bitsDifference < bestDifference) {
        bestFormatInfo = decodeInfo[1];
        bestDifference = bitsDifference;
      }
      if (maskedFormatInfo1 != maskedFormatInfo2) {
        // also try the other option
        bitsDifference = numBitsDiffering(maskedFormatInfo2, targetInfo);
        if (bitsDifference < bestDifference) {
          bestFormatInfo = decodeInfo[1];
          bestDifference = bitsDifference;
        }
      }
    }
    // 비트 차이가 3 이하일 때만 결과를 반환한다.
    if (bestDifference <= 3) {
      return new FormatInformation(bestFormatInfo);
    }
    return null;
  }
  
  /**
   * 두 값에서 서로 다른 비트의 개수를 센다.
   */
 public static int numBitsDiffering(int a, int b) {
    a ^= b; // a now has a 1 bit exactly where its bit differs with b's
    int count = BITS_SET_IN_HALF_BYTE[a & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 4) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 8) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 12) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 16) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 20) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 24) & 0x0F] +
                BITS_SET_IN_HALF_BYTE[(a >>> 28) & 0x0F];
    return count;
  }

  /**
   * 형식 정보를 디코드한다. 찾지 못하면 마스크를 풀어 한 번 더 시도한다.<br>
   * 
   * @param maskedFormatInfo1 - 형식 정보의 첫 번째 표현.<br>
   * @param maskedFormatInfo2 - 형식 정보의 두 번째 표현.<br>
   * @return 가장 잘 맞는 형식 정보, 찾지 못하면 null.<br>
   */
  public static FormatInformation decodeFormatInformation(int maskedFormatInfo1, int maskedFormatInfo2) {
    FormatInformation formatInfo = doDecodeFormatInformation(maskedFormatInfo1, maskedFormatInfo2);
    if (formatInfo != null) {
      return formatInfo;
    }
    // 찾지 못하면 마스크를 풀어 다시 시도한다.
    return doDecodeFormatInformation(maskedFormatInfo1 ^ FORMAT_INFO_MASK_QR, maskedFormatInfo2 ^ FORMAT_INFO_MASK_QR);
  }

  public ErrorCorrectionLevel getErrorCorrectionLevel() {
    return ecLevel;
  }

  public byte getDataMask() {
    return dataMask;
  }
  
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof FormatInformation)) {
      return false;
    }
    FormatInformation other = (FormatInformation) o;
    return this.ecLevel == other.ecLevel &&
        this.dataMask == other.dataMask;
  }

  @Override
  public int hashCode() {
    return (ecLevel.getOrdinal() << 3) | dataMask;
  }
}
