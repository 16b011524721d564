package com.dorrolio.tool.clean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 reads the "size" extra and index 1 reads "total". A missing extra gives 0, and any other
 * index throws.
 */
public final class ExtraLookup extends Lambda<Long> implements Function0<Long> {
    public final int $index;
    public final Object receiver$0;

    public ExtraLookup(int i, Object obj) {
        super(0);
        this.$index = i;
        this.receiver$0 = obj;
    }

    @Override
    public final Long invoke() {
        int i = this.$index;
        if (i != 0) {
            if (i == 1) {
                return Long.valueOf(((CleanAnimActivity) this.receiver$0).getIntent().getLongExtra("total", 0));
            }
            throw null;
        }
        return Long.valueOf(((CleanAnimActivity) this.receiver$0).getIntent().getLongExtra("size", 0));
    }
}
