/*
 * Splits the comma-separated AppConfig.blacklistedPackages into a set, saves it under
 * "app_black_list" in the private "app_filter" preferences, then logs each package name. The
 * Context comes from the root scope of the Injection registry, so that registry must already hold
 * a Context before initBlacklist runs.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Set;

import coroutines.core.Injection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import timber.log.Timber;

// Puts the blacklisted apps into the app filter
public final class BlacklistManager implements KoinComponent {
    public static final BlacklistManager INSTANCE = new BlacklistManager();

    public final void initBlacklist() {
        Timber.d("initBlacklist");
        // Parse blacklisted packages from config
        Set blacklist = CollectionsKt.toSet(StringsKt.split(AppConfig.blacklistedPackages, new String[]{","}, false, 0));
        Context context = (Context) Injection.global().registry.rootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE).edit();
            // The set replaces any earlier list under this key. A name that appears twice in the
            // config is stored once because of toSet.
            editor.putStringSet("app_black_list", blacklist);
            editor.apply();
        } catch (Throwable e) {
        }

        // Logging reads the local set, not the saved preferences, so it runs even when saving
        // fails.
        Iterator iterator = blacklist.iterator();
        while (iterator.hasNext()) {
            Timber.d("packageName=" + iterator.next());
        }
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
