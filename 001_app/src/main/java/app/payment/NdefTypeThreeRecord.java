package app.payment;

import kr.co.dorrivio.smartpay.nfc.ParsedNdefRecord;

/**
 * Parsed NDEF record that reports type 3.
 */
public final class NdefTypeThreeRecord implements ParsedNdefRecord {

    /**
     * for parsed ndef record
     */
    public NdefTypeThreeRecord() {
        // intentionally left blank
    }

    @Override
    public int getType() {
        return 3;
    }
}
