package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Set;

import coroutines.core.s1;

import q.q.g;
import q.v.c.s_2;

// Puts the blacklisted apps into the app filter
public final class BlacklistManager implements t.b.b.d.a {
    public static final BlacklistManager INSTANCE = new BlacklistManager();

    public final void initBlacklist() {
        v.a.a.d.a("initBlacklist", new Object[0]);
        // Parse blacklisted packages from config
        Set blacklist = g.x(q.b0.e.v(AppConfig.blacklistedPackages, new String[]{","}, false, 0, 6));
        Context context = (Context) s1.i().a.a().a(s_2.a(Context.class), null, null);
        // If storing the set fails, the error is caught here, so the logging loop below still
        // runs.
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("app_filter", Context.MODE_PRIVATE).edit();
            editor.putStringSet("app_black_list", blacklist);
            editor.apply();
        } catch (Throwable e) {
            String message = "setBlackApps : " + e;
        }

        Iterator iterator = blacklist.iterator();
        while (iterator.hasNext()) {
            String message = b.d.b.a.a.l("packageName=", (String) iterator.next());
            v.a.a.d.a(message, new Object[0]);
        }
    }

    @Override
    public t.b.b.a b() {
        return s1.i();
    }
}
