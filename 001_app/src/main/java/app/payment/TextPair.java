package app.payment;

public final class TextPair extends PairBase {

    private final String first;
    private final String second;

    /**
     * The single-text form uses the same string for both values.
     */
    public TextPair(String text) {
        this(text, text);
    }

    public TextPair(String first, String second) {
        // Every pair gets the DEFAULT_VALUE type.
        super(PairType.DEFAULT_VALUE);


        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return this.first;
    }

    public String getSecond() {
        return this.second;
    }

    @Override
    public String getFirstValue() {
        return this.first;
    }
}
