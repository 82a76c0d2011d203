package app.payment;

/**
 * Shifts every code point within its alphabet back by the first offset plus its position
 * and forward by the second offset.
 */
public class PairShiftTransform extends CharPairTransform {

    @Override
    public String transform(String text, char shift, char offset) {
        // Sized in UTF-16 units, which are never fewer than the code points written.
        int[] codePoints = new int[text.length()];
        int count = 0;
        CodePointIterator iterator = new CodePointIterator(text);

        while(true) {
            if (!iterator.hasNext()) {
                return new String(codePoints, 0, count);
            }

            int codePoint = iterator.next();
            Alphabet alphabet = Alphabet.forCodePoint(codePoint);
            int index = alphabet.toIndex(codePoint);

            // The net change is offset minus shift minus position. With shift 5 and offset 2, the
            // third code point's index falls by 5.
            index -= shift + count;

            try {
                index += offset;
            } catch (Exception e) {
                throw e;
            }

            codePoints[count++] = alphabet.fromIndex(index);
        }
    }
}
