/*
 * Inflates every view binding of the app, the layouts that have no binding, a notification layout
 * through RemoteViews, and each Lottie raw animation. All of them use a context themed with
 * AppTheme. Any inflate that throws, or any result that is null, fails the single test. A broken
 * attribute, a missing id or a bad resource anywhere therefore shows up here.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieCompositionFactory;
import com.dorrolio.tool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout inflates through its binding (or its adapter's way) with the app's theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingInflateTest {
    /**
     * Layouts that refer to theme attributes resolve them through this wrapper.
     */
    private final ContextThemeWrapper context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void everyLayoutInflatesWithTheAppTheme() {
        // A generated inflate throws if a view its binding requires is missing, so building this
        // array already checks each layout's ids.
        ViewBinding[] bindings = {
            AboutUsBinding.inflate(inflater), BoostBinding.inflate(inflater),
            CleanAnimBinding.inflate(inflater), CleanBinding.inflate(inflater),
            DialogCommonBinding.inflate(inflater), DialogLimitBinding.inflate(inflater),
            DialogRateBinding.inflate(inflater), FaqBinding.inflate(inflater),
            FunctionItemBinding.inflate(inflater), HomeBinding.inflate(inflater),
            LauncherBinding.inflate(inflater), PrivacyBinding.inflate(inflater),
            PrivacyContentBinding.inflate(inflater), ResultBinding.inflate(inflater),
            ServerItemBinding.inflate(inflater), ServerListBinding.inflate(inflater),
            VpnBinding.inflate(inflater),
        };
        for (ViewBinding binding : bindings) {
            assertNotNull(binding.getRoot());
        }
        // Inflates Home a second time and checks that its navigation menu has exactly five
        // entries.
        assertEquals(5, HomeBinding.inflate(inflater).navigationView.getMenu().size());

        FrameLayout parent = new FrameLayout(context);
        // These layouts have no binding class; attachToRoot is false, so the parent only supplies
        // layout params.
        for (int layout : new int[] {R.layout.item_junk_first, R.layout.item_junk_second,
                R.layout.item_result, R.layout.item_layout_ad}) {
            assertNotNull(inflater.inflate(layout, parent, false));
        }
        // RemoteViews refuses any view class a notification may not hold.
        View bar = new RemoteViews(context.getPackageName(), R.layout.notificationbar_view)
                .apply(context, parent);
        // The applied view keeps its ids, so the notification's flash icon can be found.
        assertNotNull(bar.findViewById(R.id.iv_flash));

        for (int raw : new int[] {R.raw.anim_boost, R.raw.anim_battery, R.raw.anim_cpu,
                R.raw.anim_home, R.raw.anim_clean, R.raw.anim_complete, R.raw.anim_scan,
                R.raw.anim_vpn_connected, R.raw.anim_vpn_connecting, R.raw.anim_vpn_no_connect}) {
            // fromRawResSync returns a result whose value is null when parsing failed.
            assertNotNull(LottieCompositionFactory.fromRawResSync(context, raw).getValue());
        }
    }
}
