package app.payment;

import app.text.StringDecoder;

public final class PrefixedResultParser extends ResultParser {
    private PrefixedResultParser() {
    }

    public static ParsedResult parseRecord(Result2 record) {
        String rawText = record.getText();
        if (rawText != null && rawText.startsWith(StringDecoder.decodeAlternate("", '\u0092', '\f', '\u0003'))) {
            String sepData = matchPrefixedField(StringDecoder.decode("", '\u00a4', '\u0005'), rawText, ';', false);
            String data = matchPrefixedField(StringDecoder.decodeAlternate("", '\u0082', 'w', '\u0002'), rawText, ';', false);
            String name = matchPrefixedField(StringDecoder.decode("", '\u0013', '\u0002'), rawText, ';', false);
            return new ParsedResult(name, sepData, data);
        }
        return null;
    }

	  
}
