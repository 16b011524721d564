/*
 * Holds the data for one row of a multi-type result list: either content fields or a native ad
 * view. getItemType reports the stored layoutId so that the adapter can choose each row's layout.
 */
package com.dorrolio.tool.result;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAdView;

@Keep
public final class ResultModel implements com.chad.library.adapter.base.entity.MultiItemEntity {
    /**
     * Type codes for content rows (0) and ad rows (1).
     */
    public static final int LAYOUT_TYPE_CONTENT = 0;
    public static final int LAYOUT_TYPE_AD = 1;
    /**
     * The only instance of the empty Companion class, since its constructor is private.
     */
    public static final Companion Companion = new Companion();

    @Nullable
    private Integer layoutId;

    @Nullable
    private Integer icon;

    @Nullable
    private Integer title;

    @Nullable
    private String content;

    /**
     * Null unless a prebuilt ad view has been set for this row.
     */
    @Nullable
    private NativeAdView adView;

    public ResultModel() {
    }


    /**
     * Auto-unboxes layoutId, so layoutId must be set before the adapter asks for the type; a null
     * value throws NullPointerException.
     */
    @Override
    public int getItemType() {
        return layoutId;
    }

    @Nullable
    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(@Nullable final Integer layoutId) {
        this.layoutId = layoutId;
    }

    @Nullable
    public Integer getIcon() {
        return icon;
    }

    public void setIcon(@Nullable final Integer icon) {
        this.icon = icon;
    }

    @Nullable
    public Integer getTitle() {
        return title;
    }

    public void setTitle(@Nullable final Integer title) {
        this.title = title;
    }

    @Nullable
    public String getContent() {
        return content;
    }

    public void setContent(@Nullable final String content) {
        this.content = content;
    }

    @Nullable
    public NativeAdView getAdView() {
        return adView;
    }

    public void setAdView(@Nullable final NativeAdView adView) {
        this.adView = adView;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
