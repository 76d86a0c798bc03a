/*
 * Holds four rectangles that are created lazily and then reused, so repeated calls return the same
 * mutable Rect.
 */
package br.com.talverel.model;

import android.graphics.Rect;

public final class RectHolder {
    Rect innerRect;
    Rect visibleBounds;
    Rect outerRect;
    Rect pointerRect;

    /**
     * Each getter creates an all-zero Rect on its first call and returns that same instance
     * afterwards, so a change a caller makes is seen by every later caller.
     */
    public Rect getPointerRect() {
        if (pointerRect == null) pointerRect = new Rect(0, 0, 0, 0);
        return pointerRect;
    }

    public Rect getVisibleBounds() {
        if (visibleBounds == null) visibleBounds = new Rect(0, 0, 0, 0);
        return visibleBounds;
    }

    public Rect getOuterRect() {
        if (outerRect == null) outerRect = new Rect(0, 0, 0, 0);
        return outerRect;
    }

    public Rect getInnerRect() {
        if (innerRect == null) innerRect = new Rect(0, 0, 0, 0);
        return innerRect;
    }
}
