package app.boost;

import android.graphics.drawable.Drawable;

/**
 * Immutable label and icon pair. Both values pass through q.v.c.h.e at construction. equals and
 * hashCode use both fields, so icons are compared by the Drawable's own equals.
 */
public final class RunningApp {

    public final String appName;
    public final Drawable appIcon;

    public RunningApp(final String appName, final Drawable appIcon) {
        q.v.c.h.e(appName, "appName");
        q.v.c.h.e(appIcon, "appIcon");
        this.appName = appName;
        this.appIcon = appIcon;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RunningApp)) return false;
        RunningApp otherItem = (RunningApp) other;
        return q.v.c.h.a(this.appName, otherItem.appName) &&
               q.v.c.h.a(this.appIcon, otherItem.appIcon);
    }

    @Override
    public int hashCode() {
        return ((appName != null ? appName.hashCode() : 0) * 31) +
               ((appIcon != null ? appIcon.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "RunningApp(" +
               "appName=" + appName + ", " +
               "appIcon=" + appIcon +
               ")";
    }
}
