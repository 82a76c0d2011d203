/*
 * Decoder that shifts each code point of the input by two offsets plus its position. Each result
 * stays inside the alphabet that the original code point belongs to.
 */
package app.payment;

public class ShiftDecoder extends Decoder {
    @Override
    public String transform(String string, char firstOffset, char secondOffset) {
        // Sized by UTF-16 length, which is never less than the code point count, so resultIndex
        // cannot overrun the array.
        int[] results = new int[string.length()];
        int resultIndex = 0;
        CodePointIterator data = new CodePointIterator(string);
        while (data.hasNext()) {
            int original = data.next();
            Alphabet alphabet = Alphabet.forCodePoint(original);
            int decompressed = alphabet.previous(original);
            // Shift by both offsets plus the position, then map back into the alphabet
            results[resultIndex] = alphabet.next(decompressed + (firstOffset + resultIndex) + secondOffset);
            resultIndex++;
        }
        String rawResult = new String(results, 0, resultIndex);
        return rawResult;
    }
}
