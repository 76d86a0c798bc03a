package br.com.talverel.eroadAutoBlue.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class ScaleUtil
{

    // Scales a single dimension from a base resolution to an alternate resolution.
    public static int scaleDimension(int baseResDimen, int altResDimen, int origDimen)
    {
        // Divides in float first, then floors. For example, base 400, alt 800 and value 120 give
        // 240. A negative result floors away from zero, so -0.5 becomes -1.
        return (int) Math.floor( (float) altResDimen / baseResDimen * origDimen) ;
    }


    // Same scaling, keeping a margin of marginSize on both sides.
    private static int scaleWithMargin(int baseResDimen, int altResDimen, int marginSize, int origDimen)
    {
        // The margin is removed from both ends before the ratio is taken, then added back as an
        // offset. For example, base 100, alt 220, margin 10 and value 50 give (200 / 100) * 50 +
        // 10 = 110.
        float temp = 1.0f * (altResDimen - marginSize * 2) / baseResDimen;
        return (int) Math.floor( origDimen * temp ) + marginSize;
    }

    // Height that keeps the bitmap's aspect ratio at the given width
    public static int scaleBitmapHeight(Bitmap bitmap, int altResolutionW)
    {
    	int bitmapW = bitmap.getWidth();
    	int bitmapH = bitmap.getHeight();
        // A 200x100 bitmap at width 400 gives 200. A zero-width bitmap makes the float ratio
        // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
        return (int) Math.floor( (float) bitmapH / bitmapW * altResolutionW) ;
    }

    /**
     * All four edges use the same factor and no margin, so the rectangle keeps its proportions.
     */
    public static Rect scaleRectOffset(int baseResolution, int altResolution, Rect orig)
    {
        Rect scaled = new Rect();
        scaled.left = scaleDimension(baseResolution, altResolution, orig.left);
        scaled.right = scaleDimension(baseResolution, altResolution, orig.right);
        scaled.top = scaleDimension(baseResolution, altResolution, orig.top);
        scaled.bottom = scaleDimension(baseResolution, altResolution, orig.bottom);
        return scaled;
    }


    // Similar method but with separate resolutions for width and height, and a margin size
    public static Rect scaleRect(int baseResW, int baseResH,
    							  int altResW, int altResH,
    							  int marginSize, Rect orig)
    {
    	// Left and right use the width ratio, and top and bottom use the height ratio, so each
    	// axis scales independently.
    	Rect scaled = new Rect(0,0,0,0);
        scaled.left = scaleWithMargin(baseResW, altResW, marginSize, orig.left);
        scaled.right = scaleWithMargin(baseResW, altResW, marginSize, orig.right);
        scaled.top = scaleWithMargin(baseResH, altResH, marginSize, orig.top);
        scaled.bottom = scaleWithMargin(baseResH, altResH, marginSize, orig.bottom);
        return scaled;
    }

}
