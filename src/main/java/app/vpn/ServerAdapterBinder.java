/*
 * Fills one row of the server list with a city label, a round flag image, the ping text and its
 * colour, and the selected state of a marker icon. The row at adapter position 0 has the
 * fastest_server string put before its country and city, and every other row shows only country
 * and city. Each view is read from the holder's view binding, cast to ServerItemBinding.
 */
package app.vpn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.BindingAdapter;
import app.ui.binding.ServerItemBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.network.model.VpsModel;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import common.util.FlagUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

public final class ServerAdapterBinder extends BindingAdapter<VpsModel.Server, ServerItemBinding> {
    @Override
    public void convert(BaseViewHolder holder,
                        VpsModel.Server server) {
        // The holder must be a BindingViewHolder, or this cast throws ClassCastException.
        BindingAdapter.BindingViewHolder baseViewHolder =
            (BindingAdapter.BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(server, "item");
        // For a server in country X and city Y, the first row reads "fastest_server-X-Y" with that
        // string resource filled in, and any other row reads "X-Y".
        if (baseViewHolder.getAdapterPosition() == 0) {
            TextView textView = ((ServerItemBinding) baseViewHolder.getViewBinding()).itemCity;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.viewBinding.itemCity");
            StringBuilder sb = new StringBuilder();
            sb.append(this.getContext().getString(R.string.fastest_server));
            sb.append('-');
            sb.append(server.getCountry());
            sb.append('-');
            sb.append(server.getCity());
            textView.setText(sb.toString());
        } else {
            TextView textView2 = ((ServerItemBinding) baseViewHolder.getViewBinding()).itemCity;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.viewBinding.itemCity");
            textView2
                .setText(server.getCountry() + '-' + server.getCity());
        }
        ImageView imageView = ((ServerItemBinding) baseViewHolder.getViewBinding()).itemIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "holder.viewBinding.itemIcon");
        // The flag comes from the URI that FlagUtils builds from the country. It is cross-faded in
        // over 300 ms, then center-cropped and circle-cropped.
        Uri uri = FlagUtils.getFlagUri(server.getCountry());
        RequestBuilder<Drawable> request = Glide.with(imageView).load(uri);
        DrawableTransitionOptions transition = new DrawableTransitionOptions();
        transition.crossFade(300);
        RequestBuilder<Drawable> options = request.transition(transition).transform(new CenterCrop(), new CircleCrop());
        Intrinsics.checkNotNullExpressionValue(options, "Glide.with(this).load(an\u2026enterCrop(),CircleCrop())");
        options.into(imageView);
        TextView delayView = ((ServerItemBinding) baseViewHolder.getViewBinding()).itemDelay;
        Intrinsics.checkNotNullExpressionValue(delayView, "holder.viewBinding.itemDelay");
        Context context = getContext();
        Object[] formatArgs = new Object[1];
        Float ping = server.getPing();
        // The ping is cut to an int for display, so 87.9 shows as 87, and a missing ping shows as
        // 200.
        formatArgs[0] = ping != null ? (int)ping.floatValue() : 200;
        delayView.setText(context.getString(R.string.time_delay, formatArgs));
        // A ping above 200 gets the first colour, and 200 or below gets the second. With no ping,
        // the 200 shown gets the second too.
        if (ping != null) {
            String colour = ping.floatValue() > 200 ? "#FC8E34" : "#05B585";
            ((ServerItemBinding) baseViewHolder.getViewBinding()).itemDelay.setTextColor(Color.parseColor(colour));
        } else {
            ((ServerItemBinding) baseViewHolder.getViewBinding()).itemDelay.setTextColor(Color.parseColor("#05B585"));
        }
        ImageView selectedView = ((ServerItemBinding) baseViewHolder.getViewBinding()).itemSelected;
        Intrinsics.checkNotNullExpressionValue(selectedView, "holder.viewBinding.itemSelected");
        // The selected state is set on every bind, so a recycled row never keeps the marker of the
        // server it showed before.
        selectedView.setSelected(server.getSelected());
    }
}
