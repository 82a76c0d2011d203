/*
 * Writes a number read from the bit helper. It appends the raw value through appendDigits, then
 * maps it through valueAt and appends the result zero-padded to six digits.
 */
package app.payment;

public abstract class DigitWriter extends WriterBase {

    public DigitWriter(BitArray bits) {
        super(bits);
    }

    public abstract int valueAt(int pos);

    public void writeNumber(StringBuffer buff, int start, int length) {
        int num = this.helper.computeValue(start, length);
        appendDigits(buff, num);
        int num2 = valueAt(num);
        // Left-pad the value with zeros to six digits
        int digits = 100000;
        // Five divisor checks from 100000 down to 10: for example 42 gets four zeros, giving
        // 000042.
        for (int i = 0; i < 5; i++) {
            if ((num2 / digits) / 1 == 0) {
                buff.append('0');
            }
            digits /= 10;
        }
        buff.append(num2);
    }

    public abstract void appendDigits(StringBuffer buff, int num);
}
