package app.clean.adapter;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanGroup extends BaseExpandNode {
    public int titleRes;
    public ScanStatus scanStatus;
    public long size;
    public boolean checked;
    public List<BaseNode> children;

    // A group titled titleRes: status Prepare, size 0, checked, an empty child list
    public ScanGroup(int titleRes) {
        this(titleRes, null, 0L, false, null, 30);
    }

    // Mask bits: 2 sets status Prepare, 4 sets size to 0, 8 sets checked, 16 sets an empty child list.
    // Without bit 2 or 16 the passed status and list are kept.
    public ScanGroup(int titleRes, ScanStatus status, long size, boolean checked, List list, int mask) {
        // Example: mask 30 (2+4+8+16) gives Prepare, size 0, checked true and an empty
        // child list, whatever arguments were passed.
        ScanStatus initialStatus = (mask & 2) != 0 ? ScanStatus.Prepare : status;
        List<BaseNode> childList = (mask & 16) != 0 ? new ArrayList<>() : list;
        Intrinsics.checkNotNullParameter(initialStatus, "scanStatus");
        this.titleRes = titleRes;
        this.scanStatus = initialStatus;
        this.size = (mask & 4) != 0 ? 0L : size;
        this.checked = (mask & 8) != 0 ? true : checked;
        this.children = childList;
        setExpanded(false);
    }

    @Override
    public List<BaseNode> getChildNode() {
        return this.children;
    }

    /**
     * Replaces the status from construction with another one, such as Scanning or Complete.
     */
    public final void setScanStatus(ScanStatus status) {
        Intrinsics.checkNotNullParameter(status, "<set-?>");
        this.scanStatus = status;
    }

    public enum ScanStatus {
        Prepare,
        Scanning,
        Complete
    }
}
