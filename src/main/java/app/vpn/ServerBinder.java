/*
 * Observes the chosen server and shows it in the VPN screen's header: the country's flag as a
 * cross-faded circular image and a "country-city" name. It reads the activity's binding on each
 * change, so that binding must be set before any value arrives, because the null check fails
 * otherwise.
 */
package app.vpn;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.VpnBinding;

import com.dorrolio.tool.network.model.VpsModel;
import com.dorrolio.tool.vpn.VpnActivity;

import common.util.FlagUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ServerBinder<T> implements Observer {
    public final VpnActivity activity;

    public ServerBinder(VpnActivity vpnActivity) {
        this.activity = vpnActivity;
    }

    @Override
    public void onChanged(Object t) {
        // Each value must be a VpsModel.Server or this cast throws, and a null value fails later
        // at getCountry().
        VpsModel.Server server = (VpsModel.Server) t;
        VpnBinding binding =
            this.activity.binding;
        Intrinsics.checkNotNull(binding);
        ImageView imageView = binding.serverIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.serverIcon");
        Uri uri = FlagUtils.getFlagUri(server.getCountry());
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade(300);
        RequestBuilder<Drawable> options = request.transition(transition).transform(new CenterCrop(), new CircleCrop());
        Intrinsics.checkNotNullExpressionValue(options, "Glide.with(this).load(an\u2026enterCrop(),CircleCrop())");
        options.into(imageView);
        VpnBinding binding2 =
            this.activity.binding;
        Intrinsics.checkNotNull(binding2);
        TextView textView = binding2.serverName;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.serverName");
        // Uses the same "country-city" form as the non-first rows of the server list, for example
        // "X-Y".
        textView.setText(server.getCountry() + "-" + server.getCity());
    }
}
