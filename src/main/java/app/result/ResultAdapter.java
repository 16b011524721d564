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
        // Content items use item_result and ad items use item_layout_ad. Items of any other type get
        // no binding in convert.
        addItemType(ResultModel.LAYOUT_TYPE_CONTENT, R.layout.item_result);
        addItemType(ResultModel.LAYOUT_TYPE_AD, R.layout.item_layout_ad);
    }

    @Override
    public void convert(BaseViewHolder holder, ResultModel item) {
        int viewType = holder.getItemViewType();
        if (viewType == ResultModel.LAYOUT_TYPE_CONTENT) {
            Glide.with((ImageView) holder.getView(R.id.item_recommend_icon))
                    .load(item.getIcon())
                    .transform(new CenterCrop())
                    .into((ImageView) holder.getView(R.id.item_recommend_icon));
            holder.setText(R.id.item_recommend_content, item.getContent());
            // getTitle() is unboxed here, so content items need a non-null title.
            holder.setText(R.id.item_recommend_title, item.getTitle().intValue());
        } else if (viewType == ResultModel.LAYOUT_TYPE_AD) {
            FrameLayout adFrame = holder.getView(R.id.adView);
            // A recycled holder may still show a previous ad, so the frame is cleared before
            // adding.
            adFrame.removeAllViews();
            NativeAdView nativeAdView = item.getAdView();
            // Without an ad view the slot stays empty.
            if (nativeAdView != null) {
                adFrame.addView(nativeAdView);
            }
        }
    }
}
