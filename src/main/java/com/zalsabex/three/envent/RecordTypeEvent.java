package com.zalsabex.three.envent;

/**
 * Number of exchange records a record tab loaded: type 0 unused, 1 used, any other type expired.
 */
public class RecordTypeEvent {
    private final int type;
    private final int size;

    public RecordTypeEvent(int type, int size) {
        this.type = type;
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public int getSize() {
        return size;
    }
}
