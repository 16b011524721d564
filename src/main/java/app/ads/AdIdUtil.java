/*
 * Asks Play services for the advertising id; callers never see null or an exception.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

/**
 * The advertising id sent to the backend; "" when it can't be had.
 */
public final class AdIdUtil {
    private AdIdUtil() {}

    public static String getAdId(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            // Any failure, including a call made on the main thread, is logged and turned into "".
            Timber.e(e, "getAdId");
            return "";
        }
    }
}
