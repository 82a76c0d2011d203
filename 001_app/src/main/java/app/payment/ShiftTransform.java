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

    /**
     * The forward form (TextCodec's Transform): shifts every code point forward within its alphabet
     * by twice the offset plus its position.
     */
    public String transformForward(String string, char offset) {
        int[] results = new int[string.length()];
        int resultIndex = 0;
        CodePointIterator data = new CodePointIterator(string);
        while (data.hasNext()) {
            int original = data.next();
            Alphabet alphabet = Alphabet.forCodePoint(original);
            int decompressed = alphabet.toIndex(original);
            // Shift by twice the offset plus the position, then map back into the alphabet
            results[resultIndex] = alphabet.fromIndex(decompressed + (offset + offset + resultIndex));
            resultIndex++;
        }
        String rawResult = new String(results, 0, resultIndex);
        return rawResult;
    }
}
