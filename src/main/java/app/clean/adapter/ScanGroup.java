package app.clean.adapter;

import b.b.a.a.a.k.b.b_2;

import java.util.ArrayList;
import java.util.List;

import q.v.c.h;

public final class ScanGroup extends b.b.a.a.a.k.b.a {
    public int totalSize;
    public ScanStatus scanStatus;
    public long lastUpdated;
    public boolean expanded;
    public List<b_2> children;

    // Mask bits: 2 sets status Prepare, 4 sets lastUpdated to 0, 8 sets expanded, 16 sets an empty child list.
    // The passed status and list are not used; without bit 2 or 16 they stay null.
    public ScanGroup(int totalSize, ScanStatus status, long lastUpdated, boolean expanded, List list, int mask) {
        // Example: mask 30 (2+4+8+16) gives Prepare, lastUpdated 0, expanded true and an empty
        // child list, whatever arguments were passed.
        ScanStatus initialStatus = (mask & 2) != 0 ? ScanStatus.Prepare : null;
        ArrayList<b_2> childList = (mask & 16) != 0 ? new ArrayList<>() : null;
        h.e(initialStatus, "scanStatus");
        this.totalSize = totalSize;
        this.scanStatus = initialStatus;
        this.lastUpdated = (mask & 4) != 0 ? 0L : lastUpdated;
        this.expanded = (mask & 8) != 0 ? true : expanded;
        this.children = childList;
        a_4 = false;
    }

    @Override
    public List<b_2> a() {
        return this.children;
    }

    /**
     * Replaces the status from construction with another one, such as Scanning or Complete.
     */
    public final void setScanStatus(ScanStatus status) {
        h.e(status, "<set-?>");
        this.scanStatus = status;
    }

    public enum ScanStatus {
        Prepare,
        Scanning,
        Complete
    }
}
