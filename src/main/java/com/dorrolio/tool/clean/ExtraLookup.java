/*
 * Lazy initializer for CleanAnimActivity: index 0 reads the intent's "size" long extra and index 1
 * reads "total", both defaulting to 0, and any other index throws a NullPointerException through
 * throw null.
 */
package com.dorrolio.tool.clean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtraLookup extends Lambda<Long> implements Function0<Long> {
    public final int index;
    public final Object activity;

    public ExtraLookup(int index, Object activity) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Long invoke() {
        int i = this.index;
        if (i != 0) {
            if (i == 1) {
                return Long.valueOf(((CleanAnimActivity) this.activity).getIntent().getLongExtra("total", 0));
            }
            throw null;
        }
        return Long.valueOf(((CleanAnimActivity) this.activity).getIntent().getLongExtra("size", 0));
    }
}
