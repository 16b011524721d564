package app.result;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrolio.tool.R;
import com.dorrolio.tool.result.ResultModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Shows result entries (type 0) and native ads (type 1). */
public final class ResultAdapter extends BaseMultiItemQuickAdapter<ResultModel, BaseViewHolder> {
    /**
     * Starts with null data; items are supplied later.
     */
    public ResultAdapter() {
        super(null);
        // View type 0 uses item_result and type 1 uses item_layout_ad. Items of any other type get
        // no binding in convert.
        addItemType(0, R.layout.item_result);
        addItemType(1, R.layout.item_layout_ad);
    }

    @Override
    public void convert(BaseViewHolder holder, ResultModel item) {
        int i = holder.getItemViewType();
        if (i == 0) {
            Glide.with((ImageView) holder.getView(R.id.item_recommend_icon))
                    .load(item.getIcon())
                    .transform(new CenterCrop())
                    .into((ImageView) holder.getView(R.id.item_recommend_icon));
            holder.setText(R.id.item_recommend_content, item.getContent());
            // getTitle() is unboxed here, so type-0 items need a non-null title.
            holder.setText(R.id.item_recommend_title, item.getTitle().intValue());
        } else if (i == 1) {
            FrameLayout item_ad_show_frame = (FrameLayout) holder.getView(R.id.adView);
            // A recycled holder may still show a previous ad, so the frame is cleared before
            // adding.
            item_ad_show_frame.removeAllViews();
            NativeAdView nativeAdView = item.getAdView();
            // Without an ad view the slot stays empty.
            if (nativeAdView != null) {
                item_ad_show_frame.addView(nativeAdView);
            }
        }
    }
}
