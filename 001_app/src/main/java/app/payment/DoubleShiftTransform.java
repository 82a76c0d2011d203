package app.payment;

/**
 * Shifts every code point back within its alphabet by twice the given offset plus its position.
 */
public class DoubleShiftTransform extends CharTransform {

    @Override
    public String transform(String text, char shift) {
        // The array is sized in UTF-16 units, which are never fewer than the code points, so count
        // stays in bounds.
        int[] codePoints = new int[text.length()];
        CodePointIterator iterator = new CodePointIterator(text);
        int count = 0;

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            Alphabet alphabet = Alphabet.forCodePoint(codePoint);
            // The char shift widens to 0..65535. fromIndex wraps any negative result by the
            // alphabet's range.
            int index = alphabet.toIndex(codePoint) - (shift + shift + count);
            codePoints[count] = alphabet.fromIndex(index);
            count++;
        }

        return new String(codePoints, 0, count);
    }
}
