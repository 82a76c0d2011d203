package app.payment;

import app.text.StringDecoder;
import java.util.Arrays;

/**
 * <p>Represents a 2D matrix of bits. In function arguments below, x is the column position,
 * and y is the row position. The ordering is always x, y.
 * The origin is at the top-left.</p>
 * <p/>
 * <p>Internally the bits are represented in a 1-D array of 32-bit ints. However, each row begins
 * with a new int.</p>
 * <p/>
 * <p>The ordering of bits is row-major. Within each int, the least significant bits are used first,
 * meaning they represent lower x values.</p>
 * <p/>
 * <p/>
 * 비트(Bit)들의 2차원 행렬을 나타낸다. 명시적으로 살펴볼 때, 아래의 모든 변수들과 함께
 * x는 열(column) 위치, y는 행(row) 위치를 나타낸다. 정렬은 언제나 x, y이다.왼쪽 상단 모서리가
 * 그 시작점(origin)이다.
 *
 * <p/>
 * 내부적으로 비트들은 32비트의 크기를 가진 정수들의 배열로 표시된다. 하지만 각각의 행(row)에서
 * 정수가 시작한다.
 * <p/>
 * 비트의 순서는 행에 중심을 둔(row-major)다. (이는 가로로 이어지는 구조중의 우선으로, 예를 들면
 * map(행,열)의 구조에서 하나의 열의 요소들이 우선으로 표시되는 것을 말한다.) 각각의 정수 내에서,
 * 가장덜 유의미한 비트들이 먼저 사용된다. 이는 아래의 x값을 나타낸다.
 * <p/>
 * @see BitArray
 */
public final class BitMatrix {

    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    /**
     * Creates an empty square <code>BitMatrix</code>.
     * 빈 사각형의 <code>BitMatrix</code>를 생성한다.
     * @param dimension height and width  높이와 넓이
     */
    public BitMatrix(int dimension) {
        this(dimension, dimension);
    }

    /**
     * Creates an empty <code>BitMatrix</code>.
     * 빈 <code>BitMatrix</code>를 생성한다.
     * @param width   bit matrix width  비트 행렬의 넓이
     * @param height  bit matrix height 비트 행렬의 높이
     */
    public BitMatrix(int width, int height) {
        if (width < 1 || height < 1) {
            throw new IllegalArgumentException(StringDecoder.decodeAlternate("", '\u000f', '5', '\u0002'));
        }
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) >> 5;
        bits = new int[rowSize * height];
    }

    /**
     * @return The width of the matrix
     */
    public int getWidth() {
        return width;
    }

    /**
     * @return The height of the matrix
     */
    public int getHeight() {
        return height;
    }

    /**
     * <p>Gets the requested bit.</p>
     * <p/>
     * <p>주어진 비트를 가져온다.</p>
     *
     * @param x The horizontal component (i.e. which column) 수평 입력값 (which column = 어떠한 열)
     * @param y The vertical component (i.e. which row)      수직 입력값 (which row = 어떠한 행)
     * @return value of given bit in matrix   매트릭스에 주어진 비트의 값
     */
    public boolean get(int x, int y) {
        int offset = y * rowSize + (x >> 5);
        return ((bits[offset] >>> (x & 0x1f)) & 1) != 0;
    }

    /**
     * <p>Sets the given bit to true.</p>
     * <p/>
     * <p>주어진 비트를 'true'로 설정한다.</p>
     *
     * @param x The horizontal component (i.e. which column)  수평성분 (열의 상태)
     * @param y The vertical component (i.e. which row)       수직성분 (행의 상태)
     */
    public void set(int x, int y) {
        int offset = y * rowSize + (x >> 5);
        bits[offset] |= 1 << (x & 0x1f);
    }

    /**
     * <p>Flips the given bit.<p>     * 주어진 비트를 뒤집는다.
     *
     * @param x The horizontal component (i.e. which column)  수평성분 (열의 상태)
     * @param y The vertical component (i.e. which row)       수직성분 (행의 상태)
     */
    public void flip(int x, int y) {
        int offset = y * rowSize + (x >> 5);
        bits[offset] ^= 1 << (x & 0x1f);
    }

    /**
     * <p>Clears all bits (sets to false).</p>
     * <p/>
     * 모든 비트들을 지운다 (false로 설정한다)。
     */
    public void clear() {
        int max = bits.length;
        for (int i = 0; i < max; i++) {
            bits[i] = 0;
        }
    }

    /**
     * <p>Sets a rectangular region of the bit matrix to true.</p>
     * <p/>
     * 비트 행렬의 사각 부분을 true 로 설정한다。
     *
     * 
     * @param left   The horizontal position to begin at (inclusive) 시작되는 수평 위치 (포함 되어있음)
     * @param top    The vertical position to begin at (inclusive)   시작되는 수직 위치 (포함 되어있음)
     * @param width  The width of the region  영역의 폭
     * @param height The height of the region 영역의 높이
     */
    public void setRegion(int left, int top, int width, int height) {
        if (top < 0 || left < 0) {
            throw new IllegalArgumentException(StringDecoder.decodeAlternate("", '\b', 'f', '\u0001'));
        }
        if (height < 1 || width < 1) {
            throw new IllegalArgumentException(StringDecoder.decode("", '\u00ad', '\u0004'));
        }
        int right = left + width;         // right = 수평위치 + 폭
        int bottom = top + height;        // bottom = 수직위치 + 높이
        if (bottom > this.height || right > this.width) {
            throw new IllegalArgumentException(StringDecoder.decode("", 'Z', '\u0001'));
        }
        for (int y = top; y < bottom; y++) {
            int offset = y * rowSize;
            for (int x = left; x < right; x++) {
                bits[offset + (x >> 5)] |= 1 << (x & 0x1f);
            }
        }
    }

    /**
     * Retrieves one row of data from the matrix as a BitArray.
     * 비트 행렬에서 데이터의 한 줄을 끌어내는 메소드
     * @param y          The row to retrieve
     * @param row        An optional caller-allocated BitArray, will be allocated if null or too small
     * @return The resulting BitArray - this reference should always be used even when passing
     *         your own row
     */
    public BitArray getRow(int y, BitArray row) {
        if (row == null || row.getSize() < width) {
            row = new BitArray(width);
        }
        int offset = y * rowSize;
        for (int x = 0; x < rowSize; x++) {
            row.setBulk(x << 5, bits[offset + x]);
        }
        return row;
    }

    /**
     * @return { x, y } coordinate of top-left-most 1 bit, or null if it is all white
     * 반환 { x, y } 좌표의 top- left-most 1 비트의 또는 null 이라면 그것은 모두 white이다.
     */
    public int[] getTopLeftOnBit() {
        int bitsOffset = 0;
        while (bitsOffset < bits.length && bits[bitsOffset] == 0) {
            bitsOffset++;
        }
        if (bitsOffset == bits.length) {
            return null;
        }
        int y = bitsOffset / rowSize;
        int x = (bitsOffset % rowSize) << 5;

        int theBits = bits[bitsOffset];
        int bit = 0;
        while ((theBits << (31 - bit)) == 0) {
            bit++;
        }
        x += bit;
        return new int[]{x, y};
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitMatrix)) {
            return false;
        }
        BitMatrix other = (BitMatrix) o;
        return width == other.width && height == other.height && rowSize == other.rowSize &&
                bits.length == other.bits.length && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        int hash = width;
        hash = 31 * hash + width;
        hash = 31 * hash + height;
        hash = 31 * hash + rowSize;
        for (int bit : bits) {
            hash = 31 * hash + bit;
        }
        return hash;
    }

    /**
     * @return string representation of the matrix, one line per row
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(height * (width + 1));
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result.append(get(x, y) ? StringDecoder.decode("", '\u009c', '\u0002') : StringDecoder.decode("", '\u0094', '\0'));
            }
            result.append('\n');
        }
        return result.toString();
    }
    
}
