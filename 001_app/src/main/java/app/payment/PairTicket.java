/*
 * Immutable pair of two strings tagged with the pair-ticket item type; the first string also
 * serves as the item's identifier through getIdentifier.
 */
package app.payment;

public final class PairTicket extends BaseItem {

    private final String first;
    private final String second;

    public PairTicket(String str1, String str2) {
        super(AppConstants3.PAIR_TICKET);
        this.first = str1;
        this.second = str2;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public String getIdentifier() {
        return first;
    }

    public String getFirstValue() {
        return first;
    }
}
