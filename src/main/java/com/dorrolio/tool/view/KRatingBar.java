/*
 * Builds five equal star ImageViews in a row, each of which sets the rating to its 1-based number
 * when tapped. showRating redraws all stars from the stored rating. The listener is told only on
 * taps, never at construction.
 */
package com.dorrolio.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrolio.tool.R;

/** A row of five stars; tapping a star sets the rating to its number and tells ratingListener. */
public class KRatingBar extends LinearLayout {
    private static final int STARS = 5;

    public interface OnRatingListener {
        void onRatingChanged(int rating);
    }

    public OnRatingListener ratingListener;

    private int rating;

    public KRatingBar(Context context) {
        this(context, null);
    }

    public KRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 36 dp in pixels: at a density of 2 that is 72 px.
        int size = Math.round(36 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STARS; i++) {
            // Each lambda captures its own 1-based number.
            final int value = i + 1;
            ImageView star = new ImageView(context);
            star.setOnClickListener(v -> setRating(value));
            addView(star, new LayoutParams(size, size));
        }
        // The rating starts at 0, so every star starts off.
        showRating();
    }

    private void setRating(int value) {
        rating = value;
        showRating();
        // No listener is required; the stars still update without one.
        if (ratingListener != null) {
            ratingListener.onRatingChanged(value);
        }
    }

    private void showRating() {
        for (int i = 0; i < STARS; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
    }
}
