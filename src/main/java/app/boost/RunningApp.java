package app.boost;

import android.graphics.drawable.Drawable;

/**
 * Immutable label and icon pair. Both values pass through Intrinsics.checkNotNullParameter at construction. equals and
 * hashCode use both fields, so icons are compared by the Drawable's own equals.
 */
public final class RunningApp {

    public final String appName;
    public final Drawable appIcon;

    public RunningApp(final String appName, final Drawable appIcon) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appName, "appName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appIcon, "appIcon");
        this.appName = appName;
        this.appIcon = appIcon;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RunningApp)) return false;
        RunningApp otherItem = (RunningApp) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.appName, otherItem.appName) &&
               kotlin.jvm.internal.Intrinsics.areEqual(this.appIcon, otherItem.appIcon);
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
