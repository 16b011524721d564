package app.clean.junk;

import app.clean.adapter.JunkFirstProvider;
import app.clean.junk.holder.AdsItemProvider;
import app.clean.junk.holder.AppItemProvider;
import app.clean.junk.holder.FileItemProvider;
import app.clean.junk.model.AdsItem;
import app.clean.junk.model.AppItem;
import app.clean.junk.model.FileItem;
import app.clean.adapter.ScanGroup;

import b.b.a.a.a.e;
import b.b.a.a.a.k.b.b_2;

import java.util.List;

import n.q.f;

import q.v.c.h;

public final class JunkAdapter extends e {
    public JunkAdapter(f lifecycle, List<b_2> list) {
        super(list);
        h.e(lifecycle, "lifecycle");
        JunkFirstProvider junkFirstProvider = new JunkFirstProvider(lifecycle);
        h.f(junkFirstProvider, "provider");
        // 0 is also the view type that z returns for ScanGroup nodes.
        this.o.add(0);
        B(junkFirstProvider);
        C(AppItemProvider.INSTANCE);
        C(FileItemProvider.INSTANCE);
        C(AdsItemProvider.INSTANCE);
    }

    @Override
    public int z(List<? extends b_2> list, int i) {
        h.e(list, "data");
        b_2 node = list.get(i);
        // Values 1, 2 and 3 come from the item providers' viewType constants; ScanGroup and any
        // unmatched node both give 0.
        return node instanceof ScanGroup ? 0 : node instanceof AppItem ? AppItemProvider.viewType : node instanceof FileItem ? FileItemProvider.viewType : node instanceof AdsItem ? AdsItemProvider.viewType : 0;
    }
}
