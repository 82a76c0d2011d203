package app.payment;

public class ShiftTransform extends Transform {
    @Override
    public String transform(String string, char offset) {
        int[] results = new int[string.length()];
        int resultIndex = 0;
        CodePointIterator data = new CodePointIterator(string);
        while (data.hasNext()) {
            int original = data.next();
            Alphabet alphabet = Alphabet.forCodePoint(original);
            int decompressed = alphabet.previous(original);
            // Shift by twice the offset plus the position, then map back into the alphabet
            results[resultIndex] = alphabet.next(decompressed + (offset + offset + resultIndex));
            resultIndex++;
        }
        String rawResult = new String(results, 0, resultIndex);
        return rawResult;
    }
}
