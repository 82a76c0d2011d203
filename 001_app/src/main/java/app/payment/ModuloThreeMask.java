/*
 * Mask that selects every cell whose second coordinate is divisible by three, such as 0, 3 or 6.
 */
package app.payment;

public class ModuloThreeMask extends MaskBase {
    private ModuloThreeMask() {
        super(null);
    }

    public ModuloThreeMask(MaskConfig maskConfig) {
        this();
    }

    @Override
    public boolean isMasked(int i, int i2) {
        return i2 % 3 == 0;
    }
}
