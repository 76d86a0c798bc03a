/*
 * A transparent freehand drawing surface. Each touch stroke is built as a smoothed Path and drawn
 * live over an off-screen bitmap. When the finger lifts, the stroke is committed into that bitmap
 * so finished strokes stay. The bitmap and its canvas exist only after onSizeChanged has run.
 */
package br.com.talverel.eroadAutoBlue.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import br.com.talverel.eroadAutoBlue.R;

public final class PaintView extends View 
{
	private float 		lastX;
	private float 		lastY;

	private Path		path;
	private Paint 		penPaint;

	private Context		context;
	private Bitmap		buffer;
	private Canvas 	 	bufferCanvas;
	private Paint	 	bitmapPaint;
	
	private PaintListener listener = null;
	
	/**
	 * Moves under 2 pixels on both axes add no segment and leave lastX and lastY unchanged. Small
	 * jitters therefore add up until one axis reaches 2.
	 */
	static private final float TOUCH_TOLERANCE = 2;
	
	/**
	 * The pen Paint is PaintManager's shared instance, so a later applyColor from another view
	 * also recolors this one. The drawing cache is enabled so that getBitmap can return the drawn
	 * content.
	 */
	public PaintView(Context context, PaintColor paintColor, PenType penType, PaintListener listener) 
	{
		super(context);
		
		int 	px;
		
		this.context 		= context;
		
		this.setDrawingCacheEnabled(true);
		
		this.path = new Path();
		
		PaintManager.applyColor(paintColor);
		
		this.penPaint = PaintManager.getPaintForPen(penType);
	
		this.setBackgroundColor(Color.TRANSPARENT);
		
		px = (int) this.context.getResources().getDimension(R.dimen.paint_height);
		
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px));
		
		this.listener = listener;
	}
	
		
	// limpa o painel
	public final void clearCanvas()
	{
		
		bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		this.invalidate();
	}

	
	// retorna o desenho atual do painel
	public final Bitmap getBitmap()
	{
		return this.getDrawingCache();
	}

	
	@Override protected final void onDraw(Canvas canvas) {
		canvas.drawColor(0x00ffffff); 					// branco transparente
		
		canvas.drawBitmap(buffer, 0, 0 , bitmapPaint);
		
		canvas.drawPath(path, penPaint);	
	}
	


	@Override protected final void onSizeChanged(int w, int h, int oldw, int oldh) 
    {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new size replaces the buffer, which drops the strokes drawn before.
		buffer =  Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas(buffer);
	}
	

	
	@Override public final boolean onTouchEvent(MotionEvent event) 
	{
		float x = event.getX();
		float y = event.getY();
		
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				path.reset();
				path.moveTo(x, y);
				lastX = x;
				lastY = y;
				invalidate();
				break;
				
			case MotionEvent.ACTION_MOVE:
				float dx = Math.abs(x - lastX);
				float dy = Math.abs(y - lastY);
				if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE)
				{
					// The last point is the control point and the midpoint is the end point, which
					// rounds the corners. For example, lastX 10 and x 20 end the segment at 15.
					path.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
					lastX = x;
					lastY = y;
				}
				invalidate();
				break;
			
			case MotionEvent.ACTION_UP:
				// Extends the path from the last midpoint to the last touched point before the
				// stroke is committed to the buffer.
				path.lineTo(lastX, lastY);
				bufferCanvas.drawPath(path, penPaint);
				// kill this so we don't double draw
				path.reset();
				invalidate();
				break;
		}
		return true;
	}
	

	/**
	 * Frees the drawing buffer and cache once the view is taken off screen; it must not draw again.
	 */
	public final void release()
	{
		destroyDrawingCache();
		if (buffer != null)
			buffer.recycle();
		buffer = null;
		bufferCanvas = null;
	}

	public final void setPaintPen(Paint paintPen)
	{
		this.penPaint = paintPen;
	}
	
}
