package br.com.talverel.p;

import android.graphics.drawable.GradientDrawable;

public final class ShapeFactory {
    /**
     * Constructs a shape drawable.
     * 
     * @param backgroundColor
     *            the background color of the shape
     * @param borderColor
     *            the border color of the shape
     * @param borderWidth
     *            the border width of the shape
     * @param radius
     *            the corner radius of the shape
     */
    public static GradientDrawable createShape( final int backgroundColor,  final int borderColor,  final int borderWidth,  final int radius) {
        // Corners are rounded by radius pixels, and a borderWidth pixel stroke in borderColor is
        // drawn over the edge of the fill.
        GradientDrawable shape = new GradientDrawable();
       
        shape.setColor( backgroundColor );
        shape.setCornerRadius( radius );
        shape.setStroke( borderWidth, borderColor );
 
        return shape;
    }
}
