// Stand-in for JIDE Docking Framework's DockContext (commercial, not on Maven Central).
package com.jidesoft.docking;

/**
 * Where a dockable frame goes: its initial mode, side and index as set by the program, and its
 * current ones as changed by the user or a loaded layout.
 */
public class DockContext {

    public static final int STATE_HIDDEN = 1;
    public static final int STATE_FLOATING = 2;
    public static final int STATE_FRAMEDOCKED = 4;

    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;

    private int initMode = STATE_FRAMEDOCKED;
    private int initSide = DOCK_SIDE_WEST;
    private int initIndex;
    private Integer mode;
    private Integer side;
    private Integer index;

    public void setInitMode(int initMode) {
        this.initMode = initMode;
    }

    public void setInitSide(int initSide) {
        this.initSide = initSide;
    }

    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
    }

    int getMode() {
        return mode != null ? mode : initMode;
    }

    int getSide() {
        return side != null ? side : initSide;
    }

    int getIndex() {
        return index != null ? index : initIndex;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    void setPlace(int side, int index) {
        this.side = side;
        this.index = index;
    }

    /** Back to the initial values. */
    void reset() {
        mode = null;
        side = null;
        index = null;
    }
}
