package app.vpn;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.binding.VpnBinding;

import com.dorrolio.tool.network.model.VpsModel;
import com.dorrolio.tool.vpn.VpnActivity;

import common.util.FlagUtils;

/**
 * Shows the given server's flag and its "country-city" name in VpnActivity's binding.
 */
public final class ServerBinder<T> implements n.q.t_2 {
    public final VpnActivity activity;

    public ServerBinder(VpnActivity vpnActivity) {
        this.activity = vpnActivity;
    }

    @Override
    public void a(Object t) {
        VpsModel.Server server = (VpsModel.Server) t;
        // The binding is read from the activity on each update, so it must exist before any server
        // arrives.
        n.b0.a binding =
            this.activity.binding;
        q.v.c.h.c(binding);
        ImageView imageView = ((VpnBinding) binding).serverIcon;
        q.v.c.h.d(imageView, "binding.serverIcon");
        Uri uri = FlagUtils.getFlagUri(server.getCountry());
        b.f.a.h<Drawable> request = b.f.a.b_2.d(imageView).j(uri);
        b.f.a.j transition = new b.f.a.m.v.e.c();
        transition.f = new b.f.a.q.k.a(300, false);
        b.f.a.q.a options = request.F(transition).s(new b.f.a.m.v.c.i(), new b.f.a.m.v.c.k());
        q.v.c.h.d(options, "Glide.with(this).load(an\u2026enterCrop(),CircleCrop())");
        ((b.f.a.h) options).B(imageView);
        n.b0.a binding2 =
            this.activity.binding;
        q.v.c.h.c(binding2);
        TextView textView = ((VpnBinding) binding2).serverName;
        q.v.c.h.d(textView, "binding.serverName");
        textView.setText(server.getCountry() + "-" + server.getCity());
    }
}
