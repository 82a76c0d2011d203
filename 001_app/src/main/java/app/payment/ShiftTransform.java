package app.payment;

/**
 * Shifts every code point back within its alphabet by the given offset plus its position.
 */
public class ShiftTransform extends CharTransform {

    @Override
    public String transform(String text, char shift) {
        int length = text.length();
        int[] codePoints = new int[length];
        int count = 0;
        CodePointIterator iterator = new CodePointIterator(text);

        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            Alphabet alphabet = Alphabet.forCodePoint(codePoint);
            // Moves back by shift plus position before fromIndex wraps the result. Shift 3 at
            // position 2 lowers the index by 5.
            codePoints[count] = alphabet.fromIndex(alphabet.toIndex(codePoint) - (shift + count));
            ++count;
        }

        return new String(codePoints, 0, count);
    }
}
