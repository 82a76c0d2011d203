/*
 * Walks a string one Unicode code point at a time. hasNext compares a char position against the
 * fixed length, and next returns the code point at that position and advances past all of its
 * chars.
 */
package app.payment;

public final class CodePointIterator {
    public final int limit;
    private int position;
    public final String text;

    public CodePointIterator(String text) {
        super();

        try {
            this.text = text;
        } catch (Exception e) {
            throw e;
        }

        try {
            // limit counts chars, not code points, so a null text fails here with a
            // NullPointerException.
            this.limit = text.length();
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean hasNext() {
        return this.position < this.limit;
    }

    public int next() {
        int codePoint = this.text.codePointAt(this.position);
        this.position++;
        // A supplementary code point also occupies the following low surrogate
        if (codePoint >= 65536 && this.position < this.limit
                && this.text.codePointAt(this.position) < 65536) {
            this.position++;
        }
        return codePoint;
    }
}
