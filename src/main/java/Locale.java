/**
 * Parses a "language-COUNTRY" locale string, such as the
 * "microedition.locale" system property, into language and country.
 */
public class Locale {

  private String language = "fi"; // default value
  private String country  = "FI"; // default value
  /**
   * Built once, when the class is initialized, from the device property. If the property is
   * absent, the constructor gets null and keeps fi and FI.
   */
  private static Locale defaultLocale =
                             new Locale(System.getProperty("microedition.locale"));
  
  /**
   * Splits at the first two hyphens: sv-SE gives sv and SE, en-US-x gives en and US, and sv alone
   * keeps country FI.
   */
  public Locale(String locale) {
    if (locale != null) {
      int splitPoint = locale.indexOf('-');
      if (splitPoint != -1) {
        language = locale.substring(0, splitPoint);
        locale = locale.substring(splitPoint + 1);
        splitPoint = locale.indexOf('-');
        if (splitPoint == -1) {
          country = locale;
        } else {
          country = locale.substring(0, splitPoint);
        }
      } else {
        language = locale;
      }
    }
  }
  
  public String getLanguage() {
    return language;
  }
 
  public String getCountry() {
    return country;
  }

  public static Locale getDefault() {
    return defaultLocale;
  }  
}
