package app.payment;

import app.text.StringDecoder;

/**
 * Encapsulates mask penalty calculation methods as described in the QR Code
 * standard.
 */
public final class MaskPenaltyCalculator {

  private MaskPenaltyCalculator() {}
  
  /**
   * 가로/세로 방향으로 1:1:3:1:1 파인더 패턴 형태가 앞이나 뒤에 4개의 빈 모듈과 함께 나타날 때마다 40점의 벌점을 부과한다.
   */
  public static int getFinderPatternPenalty(BitMatrix2 matrix) {
    int penalty = 0;
    byte[][] array = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int i = 0; i < height; i++) {
      for (int j = 0; j < width; j++) {
        byte[] arrayI = array[i];
        if (j + 6 < width &&
            arrayI[j] == 1 &&
            arrayI[j + 1] == 0 &&
            arrayI[j + 2] == 1 &&
            arrayI[j + 3] == 1 &&
            arrayI[j + 4] == 1 &&
            arrayI[j + 5] == 0 &&
            arrayI[j + 6] == 1 &&
            ((j + 10 < width &&
              arrayI[j + 7] == 0 &&
              arrayI[j + 8] == 0 &&
              arrayI[j + 9] == 0 &&
              arrayI[j + 10] == 0) ||
             (j - 4 >= 0 &&
              arrayI[j - 1] == 0 &&
              arrayI[j - 2] == 0 &&
              arrayI[j - 3] == 0 &&
              arrayI[j - 4] == 0))) {
          penalty += 40;
        }
        if (i + 6 < height &&
            array[i][j] == 1 &&
            array[i + 1][j] == 0 &&
            array[i + 2][j] == 1 &&
            array[i + 3][j] == 1 &&
            array[i + 4][j] == 1 &&
            array[i + 5][j] == 0 &&
            array[i + 6][j] == 1 &&
            ((i + 10 < height &&
              array[i + 7][j] == 0 &&
              array[i + 8][j] == 0 &&
              array[i + 9][j] == 0 &&
              array[i + 10][j] == 0) ||
             (i - 4 >= 0 &&
              array[i - 1][j] == 0 &&
              array[i - 2][j] == 0 &&
              array[i - 3][j] == 0 &&
              array[i - 4][j] == 0))) {
          penalty += 40;
        }
      }
    }
    return penalty;
  }

  public static int getBlockPenalty(BitMatrix2 matrix) {
    int penalty = 0;
    byte[][] array = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    // Block penalties.
    for (int x = 0; x < height - 1; x++) {
      for (int y = 0; y < width - 1; y++) {
        int value = array[x][y];
        if (value == array[x][y + 1] &&
            value == array[x + 1][y] &&
            value == array[x + 1][y + 1]) {
          penalty += 3;
        }
      }
    }
    return penalty;
  }

  public static int getBalancePenalty(BitMatrix2 matrix) {
    int total = 0; // Dark modules
    byte[][] array = matrix.getBits();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int x = 0; x < height; x++) {
      for (int y = 0; y < width; y++) {
        if (array[x][y] == 1) {
          total++;
        }
      }
    }
    double ratio = (double) total / (matrix.getHeight() * matrix.getWidth());
    int penalty = ((int) Math.abs(ratio * 100 - 50)) / 5 * 10;
    return penalty;
  }

  public static int getTotalRunPenalty(BitMatrix2 matrix) {
    return getRunPenalty(matrix, true) + getRunPenalty(matrix, false);
  }

  private static int getRunPenalty(BitMatrix2 matrix, boolean horizontal) {
	byte lastValue = -1;
    int numSameBitCells = 0;
    int penalty = 0;
    byte[][] array = matrix.getBits();
    int iLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
    for (int i = 0; i < iLimit; i++) {
      numSameBitCells = 0;
      for (int j = 0; j < jLimit; j++) {
    	byte value = horizontal ? array[i][j] : array[j][i];
        if (value == lastValue) {
          numSameBitCells++;
          if (numSameBitCells == 5) {
            penalty += 3;
          } else if (numSameBitCells > 5) {
            penalty++;
          }
        } else {
          numSameBitCells = 1;
          lastValue = value;
        }
      }
    }
    return penalty;
  }

  public static boolean isMasked(int maskPattern, int x, int y) {
    if (!MaskPattern.isValidMaskPattern(maskPattern)) {
      throw new IllegalArgumentException(StringDecoder.decrypt("", '\u009c', '\0'));
    }
    switch (maskPattern) {
      case 0:
        return (y + x) % 2 == 0;
      case 1:
        return y % 2 == 0;
      case 2:
        return x % 3 == 0;
      case 3:
        return (y + x) % 3 == 0;
      case 4:
        return ((y >>> 1) + x / 3) % 2 == 0;
      case 5:
        return (y * x) % 3 + ((y * x) & 1) == 0;
      case 6:
        return ((y * x) % 2 + (y * x) % 3) % 2 == 0;
      case 7:
        return ((y + x) % 2 + y * x % 3) % 2 == 0;
      default:
        throw new IllegalArgumentException(StringDecoder.decrypt("", '\u00ae', '\u0003') + maskPattern);
    }
  }
}
