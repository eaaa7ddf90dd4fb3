/*
 * Reports the country code of the device's current default locale.
 */
package unnamed;

import java.util.Locale;

public final class LocaleInfo {
    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }
}
