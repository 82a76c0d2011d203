package com.brarelia.smartpay.renewal.def;

/**
 * The steps that a screen's step indicator counts (its "step / last step"), by their number.
 */
public enum STEP {
    ONE(1), TWO(2), THREE(3), FOUR(4);

    private final int val;

    STEP(int val) {
        this.val = val;
    }

    public int getVal() {
        return val;
    }
}
