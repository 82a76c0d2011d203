package app.payment;

public class DecodingTaskBase extends BaseDecoder {

    @Override
    public String transform(String ciphertext, char cipherkey) {

        // instantiate plain text int array
        int[] plaintext = new int[ciphertext.length()];

        // loop the codepoints of the ciphertext
        StringCursor cursor = new StringCursor(ciphertext);
        int offset = 0;
        while (cursor.hasNext()) {
            // aquistion the codepoint from the ciphertext
            int code = cursor.next();
            // resolve the intermediate alphabet
            Alphabet alphabet = Alphabet.forCodePoint(code);
            // decode the codepoint and moved to the plaintext
            plaintext[offset] = alphabet.fromIndex(
                    alphabet.toIndex(code) + (cipherkey + offset));
            offset++;
        } // while()

        return new String(plaintext, 0, offset);
    } // transform()
}
