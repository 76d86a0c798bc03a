package br.com.talverel.eroadAutoBlue.ui;

import android.view.View;
import android.widget.FrameLayout;

// One reference row: its view and the geometry MainActivity.layoutReferences works out for it,
// which the overlay updaters read.

public final class OrientationHelper
{
    public View rowView;

    // page bitmap size, and the cell it is drawn in (left margin, size, border padding)
    public int imageWidth;
    public int imageHeight;
    public int marginLeft;
    public int cellWidth;
    public int cellHeight;
    public int padding;

    // alarm frame thickness
    public int frameThickness;

    public FrameLayout.LayoutParams cellParams;
    public FrameLayout.LayoutParams outerParams;
    public FrameLayout.LayoutParams visibleParams;
    public FrameLayout.LayoutParams frameParams;
    public FrameLayout.LayoutParams dotParams;
    public FrameLayout.LayoutParams textParams;
}
