package app.payment;

import app.text.StringDecoder;

public final class ResponseParser extends BaseParser {
   private static final String[] strings;

   static {
      // Slot 0 stays null: that prefix index carries no prefix.
      String[] decoded = new String[36];
      decoded[1] = StringDecoder.transformInterned("", '\u00d8', '\u0003');
      decoded[2] = StringDecoder.decode("", '\u0005', '"', '\u0002');
      decoded[3] = StringDecoder.decode("", '\b', '1', '\u0001');
      decoded[4] = StringDecoder.decode("", 'f', '\u009a', '\u0002');
      decoded[5] = StringDecoder.transformInterned("", 'A', '\0');
      decoded[6] = StringDecoder.transformInterned("", '\u00a4', '\u0003');
      decoded[7] = StringDecoder.decode("", '\u0087', '\u001b', '\u0002');
      decoded[8] = StringDecoder.transformInterned("", '\u0012', '\u0004');
      decoded[9] = StringDecoder.transformInterned("", '4', '\u0002');
      decoded[10] = StringDecoder.decode("", '\u00e6', 'G', '\0');
      decoded[11] = StringDecoder.decode("", '\u0012', 'g', '\u0003');
      decoded[12] = StringDecoder.transformInterned("", 'm', '\u0005');
      decoded[13] = StringDecoder.transformInterned("", 'n', '\u0005');
      decoded[14] = StringDecoder.decode("", '\f', '\u00b0', '\u0003');
      decoded[15] = StringDecoder.decode("", '\u00ab', '\u0006', '\u0001');
      decoded[16] = StringDecoder.decode("", '\u00e5', '\u00b2', '\u0002');
      decoded[17] = StringDecoder.transformInterned("", '\u00ab', '\u0001');
      decoded[18] = StringDecoder.decode("", 'D', 'J', '\u0001');
      decoded[19] = StringDecoder.transformInterned("", '\u00b8', '\u0002');
      decoded[20] = StringDecoder.decode("", '\u0017', '\u00b4', '\u0001');
      decoded[21] = StringDecoder.transformInterned("", '\u009f', '\u0001');
      decoded[22] = StringDecoder.transformInterned("", '\u009c', '\u0001');
      decoded[23] = StringDecoder.transformInterned("", '\u008f', '\0');
      decoded[24] = StringDecoder.transformInterned("", 'n', '\u0002');
      decoded[25] = StringDecoder.transformInterned("", '\u00f0', '\0');
      decoded[26] = StringDecoder.decode("", 'W', '\u00b8', '\u0003');
      decoded[27] = StringDecoder.decode("", ')', '\u0016', '\0');
      decoded[28] = StringDecoder.decode("", '\u00df', '\u00ce', '\u0003');
      decoded[29] = StringDecoder.transformInterned("", '\u000f', '\u0001');
      decoded[30] = StringDecoder.transformInterned("", '\u00c0', '\u0003');
      decoded[31] = StringDecoder.transformInterned("", '\u00af', '\u0003');
      decoded[32] = StringDecoder.transformInterned("", 'c', '\u0004');
      decoded[33] = StringDecoder.transformInterned("", '\u00a1', '\0');
      decoded[34] = StringDecoder.decode("", '\u001b', '\u008e', '\0');
      decoded[35] = StringDecoder.decode("", '\u00b5', '@', '\0');
      strings = decoded;
   }

   // The first byte selects a prefix from the table; the remaining bytes are decoded and appended.
   public static String decodeString(byte[] bytes) {
      int index = bytes[0] & 0xff;
      String prefix = null;
      if (index < strings.length) {
         prefix = strings[index];
      }

      String rest = decodeBytes(bytes, 1, bytes.length - 1, StringDecoder.transformInterned("", '\u008d', '\u0001'));
      return prefix == null ? rest : prefix + rest;
   }

   public static ParseResult parseResponse(PayloadInfo response) {
      byte[] data = response.getData();
      if (data != null) {
         ParsedRecord record = ParsedRecord.parse(data, 0);
         if (record != null && record.isEncrypted() && record.isCompressed()) {
            String name = record.getName();
            String expectedName = StringDecoder.decode("", '_', 'w', '\u0001');
            if (name.equals(expectedName)) {
               String value = decodeString(record.getPayload());
               return new ParseResult(value, null);
            }
         }
      }

      return null;
   }
}
