package app.payment;

import app.text.StringDecoder;

public final class FixedSuffixWriter extends SuffixBase {
    public FixedSuffixWriter(BitArray bits) {
        super(bits);
    }

    @Override
    public int valueAt(int pos) {
        return pos;
    }

    @Override
    public void appendDigits(StringBuffer buff, int num) {
        buff.append(StringDecoder.transformInterned("", '\u00d3', '\u0003'));
    }
}
