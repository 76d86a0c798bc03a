/*
 * Shows one of two bitmaps in an ImageView according to a pressed flag. The inflation constructor
 * loads both bitmaps from drawable names given by the unprefixed attributes btnPressionado and
 * btnSolto. press and release flip the flag and request a redraw, and onDraw then installs the
 * matching bitmap. Views built with the context-only constructor have no bitmaps, so they keep
 * whatever image they are given.
 */
package br.com.talverel.packUtilsTotem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Btn que alterna entre a imagem pressionada e a imagem solta
 */
public class ImageViewPaint extends ImageView
{
    private Bitmap pressedBitmap;
    private Bitmap releasedBitmap;
    private boolean pressed = false;
    /**
     * Shared by all instances: an orange stroke 7 px wide, drawn as 7 px dashes with 5 px gaps.
     */
    private static Paint dashedPaint;
    static
    {
        dashedPaint = new Paint();
        dashedPaint.setColor(0xffff8600);
        dashedPaint.setStrokeWidth(7);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]
            { 7, 5 }, 0));
    }

    public ImageViewPaint(Context context)
    {
        super(context);
    }

    public ImageViewPaint(Context context, AttributeSet atributos)
    {
        super(context, atributos);

        try
        {
            // A null namespace reads attributes that are written without a prefix in the layout
            // XML.
            String imagePressed = atributos.getAttributeValue(null,
                    "btnPressionado");
            String imageReleased = atributos
                    .getAttributeValue(null, "btnSolto");

            int resPressed = context.getResources().getIdentifier(
                    imagePressed,
                    "drawable", context.getPackageName());
            int resReleased = context.getResources().getIdentifier(
                    imageReleased,
                    "drawable", context.getPackageName());

            this.pressedBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    resPressed);
            this.releasedBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    resReleased);
        }
        catch (Exception e)
        {
            // The exception is only logged, and any bitmap not yet assigned stays null.
            e.printStackTrace();
        }
    }

    final public void press()
    {
        pressed = true;
        this.invalidate();
    }

    final public void release()
    {
        pressed = false;
        this.invalidate();
    }

    /**
     * pintadura propria
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The swap happens only when pressedBitmap was loaded, and it takes effect on the draw
        // that follows press or release.
        if (this.pressedBitmap != null)
        {
            if (pressed)
            {
                this.setImageBitmap(pressedBitmap);
            }
            else
            {
                this.setImageBitmap(releasedBitmap);
            }
        }

    }
}
