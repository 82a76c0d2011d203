package app.payment;

import app.text.StringDecoder;

/**
 * Handles reply
 */
public final class ReplyParser extends BaseParser {
    // This class shouldn't be instantiated
    private ReplyParser() {}

    public static ParsedReply parseReply(PayloadInfo result) {
        ParsedReply replyInfo = null;
        String payLoad = result.getPayload();
        if (payLoad != null && payLoad.startsWith(StringDecoder.decode("", '\u00c6', '\u00eb', '\0'))) {
            String merchantIdValue = extractValue(StringDecoder.decode("", '\u00aa', 'N', '\u0002'),
                    payLoad, true);
            String[] valuesToRead = extractValues(StringDecoder.decode("", 'A', '\u0090', '\u0003'),
                    payLoad, true);
            if (valuesToRead != null) {
                String reply = valuesToRead[0];
                if (ReplyValidator.isValid(reply)) {
                    replyInfo = new ParsedReply(reply, merchantIdValue);
                }
            }
        }
        return replyInfo;
    }
}
