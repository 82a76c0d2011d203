package app.payment;

import java.util.Comparator;

/**
 * Orders the one-byte tags of a {@link TlvMap} from the lowest to the highest, so that a map is
 * always written in the same order.
 */
public class TlvKeyComparator implements Comparator<Byte> {
    public final TlvMap map;

    public TlvKeyComparator(TlvMap map) {
        this.map = map;
    }

    @Override
    public int compare(Byte a, Byte b) {
        return a.compareTo(b);
    }
}
