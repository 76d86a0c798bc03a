package br.com.talverel.model;

import android.graphics.Rect;

public final class RectHolder {
    Rect drawBounds;
    Rect visibleBounds;
    Rect bounds;
    Rect clipBounds;

    /**
     * Each getter creates an empty rectangle on first call, so it never returns null. Later calls
     * return that same instance, so a caller's changes to it persist.
     */
    public Rect getPointerRect() {
        if (clipBounds == null) clipBounds = new Rect(0, 0, 0, 0);
        return clipBounds;
    }

    public Rect getVisibleBounds() {
        if (visibleBounds == null) visibleBounds = new Rect(0, 0, 0, 0);
        return visibleBounds;
    }

    public Rect getOuterRect() {
        if (bounds == null) bounds = new Rect(0, 0, 0, 0);
        return bounds;
    }

    public Rect getInnerRect() {
        if (drawBounds == null) drawBounds = new Rect(0, 0, 0, 0);
        return drawBounds;
    }
}
