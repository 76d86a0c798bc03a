package br.com.talverel.p;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * 
 * in use to create radius for border
 *
 */
public final class BorderDrawable extends Drawable
{


    /** The stroke paint. */
    public static final   Paint strokePaint =  new Paint(); 

    /** The path. */
    private final Path    path = new Path();
    
    /** The dirty regions field */
    private boolean       dirty = true;
    
    /** The needs path rebuild field */
    private boolean       needsRebuild;

    /** The stroke width. */
    private int           strokeWidth = 0;

    /** The corner radius. */
    private int           radius = 0;

    /** The line color. */
    private int           color = 0;
    
	private BorderStyle          style;

    /**
     * Instantiates a new border drawable.
     * 
     * @param style the border style
     * @param lineColor the line color
     * @param strokeWidth the stroke width
     * @param radius the corner radius
     */
    public BorderDrawable(final BorderStyle style, final int lineColor, final int strokeWidth, final int radius)
    {
        // ATTENTION: only even widths are used (eg 2,4,6...)
        this.strokeWidth = strokeWidth / 2 * 2;
        this.radius = radius;
        this.style = style;
        this.color = lineColor;

        // strokePaint is static and shared by every BorderDrawable; draw sets this instance's
        // color and width on it again.
        strokePaint.setAntiAlias( true );
        strokePaint.setDither( true );
        strokePaint.setColor( lineColor );
        strokePaint.setStyle( Paint.Style.STROKE );
        strokePaint.setStrokeWidth( this.strokeWidth );
      
        Log.i("tag", "cor="+strokePaint.getColor() );
    }

     /**
     * this method draws the path for the new defined width and height
     */

      
    @Override
    public final void draw(final Canvas canvas)
    {
    
        final Rect bounds = getBounds();
    
        // half the width of the stroke
        final int mHalfWidth = this.strokeWidth / 2;
        
        
        // Lines are inset by half the stroke so the whole stroke stays inside the bounds. An even
        // width keeps that half exact: width 5 becomes 4, inset 2.
        RectF rect = new RectF( bounds );

        // The path is rebuilt from the current bounds on every draw.
        switch ( this.style )
        {
         // Open at the top: down the right edge, arc into the bottom, across, arc up, then up the
         // left edge.
         case opU_ParaCima:
             {
                RectF    oval = new RectF(); 

                path.reset();             
                //arc bottom right
                oval.bottom = rect.bottom - mHalfWidth;
                oval.top = rect.bottom - (this.radius * 2);
                oval.right = rect.right - mHalfWidth;
                oval.left = rect.right - (this.radius * 2);
                path.moveTo(rect.right- mHalfWidth, rect.top );
                path.lineTo(rect.right - mHalfWidth, rect.bottom - (this.radius) - mHalfWidth );
                // arcTo adds a line from the current point to the arc start. Angles run clockwise
                // from the positive x axis.
                path.arcTo(oval, 0, 90 );

                // arc bottom left
                oval.bottom = rect.bottom - mHalfWidth;
                oval.top = rect.bottom - (this.radius * 2);
                oval.left = rect.left + mHalfWidth;
                oval.right = rect.left + (this.radius * 2);
                path.lineTo(rect.left + mHalfWidth + radius, rect.bottom - mHalfWidth );
                path.arcTo(oval, 90, 90 );

                // up
                path.lineTo(rect.left + mHalfWidth, rect.top );

                }
                break;
                
          // Open at the bottom: up the left edge, arc over the top, across, then arc down the
          // right edge.
          case opU_ParaBaixo:
            {
                RectF    oval = new RectF(); 

                path.reset();             
                //arc top left
                oval.top = rect.top + mHalfWidth;
                oval.bottom = rect.top + (this.radius * 2);
                oval.left = rect.left + mHalfWidth;
                oval.right = rect.left + (this.radius * 2);
                path.moveTo(rect.left+mHalfWidth, rect.bottom );
                path.lineTo(rect.left+ mHalfWidth, rect.top + (this.radius) + mHalfWidth );
                path.arcTo(oval, 180, 90 );
                path.lineTo(rect.right - mHalfWidth - (radius), rect.top + mHalfWidth );

                // arc top right
                oval.top = rect.top + mHalfWidth;
                oval.bottom = rect.top + (this.radius * 2);
                oval.right = rect.right - mHalfWidth;
                oval.left = rect.right - (this.radius * 2);
                path.arcTo(oval, 270, 90 );

                // down
                path.lineTo(rect.right - mHalfWidth, rect.bottom );
            }
            break;

         case opLinhasVerticais:
             path.reset();

             // Coordinates start at 0, not at bounds.left or top, so the lines land on the edges
             // only when the bounds start at the origin.
             path.moveTo( mHalfWidth, 0 );      
             path.lineTo( mHalfWidth, bounds.height() );              

             path.moveTo( bounds.width() - mHalfWidth, 0 );      
             path.lineTo( bounds.width() - mHalfWidth, bounds.height() );           
            break;
            
            case opRectRound:
            {
              Log.i("tag opRectRound", "cor="+strokePaint.getColor() );
               path.reset();
               // Inset by half the stroke on all four sides.
               rect.bottom = rect.bottom - mHalfWidth;
               rect.left = rect.left + mHalfWidth;
               rect.top = rect.top + mHalfWidth;
               rect.right = rect.right - mHalfWidth;
               path.addRoundRect( rect, radius, radius, Path.Direction.CW);
            }
            break;
        }
        // Set again on each draw because the paint is shared and the last constructor may have
        // left another color and width.
        strokePaint.setColor( this.color );
        strokePaint.setStrokeWidth( this.strokeWidth );
        canvas.drawPath( path, strokePaint);
    }


    /**
     * Returns the opacity of the Drawable.
     * 
     * @return the opacity class of the Drawable
     */
    @Override
    public final int getOpacity()
    {
        return PixelFormat.UNKNOWN;
    }

    /**
     * Rebuild path when bounds change.
     * @param bounds the new bounds
     */
    @Override
    protected final void onBoundsChange(final Rect bounds)
    {
        super.onBoundsChange(bounds);
        this.dirty = true;
        this.needsRebuild = true;
        invalidateSelf(); // this is needed to redraw straightaway when bounding rectangle has changed
    }


    /**
     * Rebuild path when level change.
     * 
     * @param level  the new level
     * 
     * @return true, if brushes need to be redrawn
     */
    @Override
    protected final boolean onLevelChange(final int level)
    {
        super.onLevelChange(level);

        this.needsRebuild = true;
        this.dirty = true;

         invalidateSelf();
        return true;
	}


	/**
	 * Alpha and color filters are ignored; the border always draws in its own color.
	 */
	@Override
	public final void setAlpha(int alpha)
	{
	}



	@Override
	public final void setColorFilter(ColorFilter cf)
	{
	}

 }
