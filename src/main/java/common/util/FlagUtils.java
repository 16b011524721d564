/*
 * Builds an asset URI for a country's flag image from its code.
 */
package common.util;

import android.net.Uri;

import java.util.Locale;

/** Flag images of the server countries, kept as assets/flags/<country code>.png. */
public final class FlagUtils {
    private FlagUtils() {
    }

    public static Uri getFlagUri(String country) {
        return Uri.parse("file:///android_asset/flags/" + String.valueOf(country).toLowerCase(Locale.ROOT) + ".png");
    }
}
