package app.payment;

import app.text.StringDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LocaleNames {
   private static String decodedText = "";
   private static final Map<Locale, String> countryNames;
   private static final Map<Locale, String> filteredNames;
   private static final Map<Locale, String> regionNames;

   static {
      decodedText = StringDecoder.transformInterned(decodedText, '=', '\0');
      countryNames = new HashMap();
      countryNames.put(Locale.CANADA, StringDecoder.transformInterned("", '\u0014', '\u0005'));
      countryNames.put(Locale.CHINA, StringDecoder.transformInterned("", '-', '\u0002'));
      countryNames.put(Locale.FRANCE, StringDecoder.transformInterned("", '\u008d', '\u0002'));
      countryNames.put(Locale.GERMANY, StringDecoder.transformInterned("", '\u00ab', '\0'));
      countryNames.put(Locale.ITALY, StringDecoder.transformInterned("", '\u00a2', '\u0002'));
      countryNames.put(Locale.JAPAN, StringDecoder.transformInterned("", '\u00cb', '\u0003'));
      countryNames.put(Locale.KOREA, StringDecoder.decode("", '\u00b4', '.', '\u0003'));
      countryNames.put(Locale.TAIWAN, StringDecoder.decode("", '=', '\u00f3', '\u0001'));
      countryNames.put(Locale.UK, StringDecoder.decode("", ',', 'y', '\u0001'));
      regionNames = new HashMap();
      regionNames.put(Locale.UK, StringDecoder.transformInterned("", '\u00cd', '\0'));
      regionNames.put(Locale.GERMANY, StringDecoder.decode("", '`', '8', '\0'));
      filteredNames = new HashMap();
      filteredNames.putAll(countryNames);
      filteredNames.remove(Locale.CHINA);
   }

   private LocaleNames() {
   }

   // Looks up the entry for the default locale, with fallbacks for a missing locale or entry.
   private static String nameForDefaultLocale(Map names) {
      Locale locale = Locale.getDefault();
      String name;
      if (locale == null) {
         name = StringDecoder.transformInterned("", '\u00a0', '\u0001');
      } else {
         String found = (String)names.get(locale);
         if (found == null) {
            found = StringDecoder.decode("", '6', '\u00ac', '\u0001');
         }

         name = found;
      }

      return name;
   }

   public static String getCountryName() {
      return nameForDefaultLocale(countryNames);
   }

   public static String getFilteredName() {
      return nameForDefaultLocale(filteredNames);
   }

   public static String getRegionName() {
      return nameForDefaultLocale(regionNames);
   }
}
