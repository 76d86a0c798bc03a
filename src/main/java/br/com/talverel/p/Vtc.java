package br.com.talverel.p;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import br.com.talverel.timer2.SoundTimer;
import br.com.talverel.packUtilsTotem.DensityUtils;

/**
 * Draws its text itself, centered horizontally at a baseline computed by fitText, followed by a
 * blinking cursor bar. Until fitText runs it draws as a plain TextView.
 */
public class Vtc extends TextView
{
	private Paint paint = null;
    private String text = "";
    private int baselineY = -1;
    private boolean sized = false;

 	private float minTextSize, 
	              maxTextSize;
	private float precision;
	private SoundTimer cursorTimer;
	private boolean cursorStopped = false;

	private Rect textBounds, 
	             drawBounds,
                 cursorRect;

	private int viewWidth, 
                viewHeight;         // size of the view
    
	private float heightRatio,         // heights ratios to be filled in by view  
                  widthRatio;         // width 


    private int sizeCeiling;          // maximum size to use

    private int availableWidth = -1;  // here we hide the padding
    private int availableHeight = -1;
    private int fitHeight = -1;

    boolean  cursorVisible=true;
    private int cursorWidth=20;
    int textColor = 0;


    boolean blinkEnabled = true;
    
    /**
     * Bound to the constructing thread's looper. Timer ticks post here, so the cursor toggle and
     * invalidate run on that thread.
     */
    final Handler blinkHandler = new BlinkHandler( this );

    /* if true, resize the text based on View size */
	private boolean autoSize;


	public Vtc(Context context)
	{
		super(context);

        // onDraw paints with a separate Paint, so the color is kept here and in setTextColor.
        textColor = getTextColors().getDefaultColor();

        init( context );
	}


	public Vtc(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Read with no namespace; when the attribute is missing, autoSize stays false.
		String autoSizeValue = attrs.getAttributeValue(null, "autoSize");
		if (autoSizeValue != null)
		{
			autoSize = Boolean.parseBoolean(autoSizeValue);
		}

        // onDraw paints with a separate Paint, so the color is kept here and in setTextColor.
        textColor = getTextColors().getDefaultColor();

        init( context );
	}


	/**
	 * Re size the font so the specified text fits in the text box assuming the text box is the specified width.     
	 */
	private float fitTextSize(Resources resources, String text, float maxWidth, float maxHeight, float lo, float hi)
	{
        // Bisects [lo, hi] in pixels. lo only moves to sizes whose width and height are both below
        // the targets, so it always fits or is still the starting lo. With lo 0, hi 500 and
        // precision 0.5 the loop ends after about ten halvings. textBounds is left holding the
        // last candidate measured.
        float candidateHeight;

		while (true)
		{
			float candidateSize = (lo + hi) / 2;
			// COMPLEX_UNIT_PX returns the value unchanged, so candidate sizes are pixels.
			paint.setTextSize( TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, candidateSize, resources.getDisplayMetrics()) );
			paint.getTextBounds(text, 0, text.length(), textBounds );
			
      
			float candidateWidth  = paint.measureText( text );
           candidateHeight = textBounds.height();
          
			// Checked first, so a narrow interval returns lo before any other test. A width equal
			// to the target, or a narrower width at exactly maxHeight, ends the search at that
			// candidate.
			if ((hi - lo) < precision)
				return lo;
              
			else if (candidateWidth > maxWidth)
				hi = candidateSize;
             
             // width is not larger, so check the height:
             else if (candidateHeight > maxHeight)
                hi = candidateSize;

			else if (candidateWidth < maxWidth)
            {
             // we have smaller width so check this:
             if (candidateHeight < maxHeight)
				   lo = candidateSize;
             else
                return candidateSize;            
             }
             else
             {
             // we have equal width, so this size fits
             return candidateSize;   
             } 
		}
     
	}

	private float computeTextSize(String text)
	{
        // Until fitText has had a width there is no box to fit: the size stays as it is.
        if (viewWidth <= 0)
            return getTextSize();
        return fitText(text, this.viewWidth, this.viewHeight, heightRatio, widthRatio, sizeCeiling);        
	}

    private void updateBaseline( int textHeight )
    {
        // Centers the text vertically in fitHeight less padding. For example, fitHeight 100,
        // padding 10 and 10 and textHeight 40 give (100-20-40)/2 + 10 + 40 = 70. Integer division
        // drops an odd remainder.
        baselineY = ( ( ( fitHeight - getPaddingTop() - getPaddingBottom() - textHeight) / 2) + getPaddingTop() + textHeight );        
    }

	private void init(Context context)
	{
		minTextSize = 8;	                                // default min font size
		maxTextSize = getTextSize();                      // defined text size will be max font size 
		precision = 0.5f;                                 // default precision is 0.5 (so we have the first lower value that fits)
        
		paint = new Paint();
		textBounds = new Rect(0, 0, 0, 0);
		drawBounds = new Rect(0, 0, 0, 0);
        cursorRect = new Rect(0, 0, 0, 0);

        if (cursorTimer != null)
        {
                cursorTimer.stop();
                cursorTimer = null;
        }

        
            // The timer runs on its own thread; its listener only posts to blinkHandler.
            cursorTimer = new SoundTimer("timer cursor", 300, 300, true, new TimerTickListener( this ) );
            
            new Thread(cursorTimer).start();
  
            cursorTimer.start();
        
        // Replaces the 20 px default with 5 dp converted to pixels.
        cursorWidth = (int) DensityUtils.dpToPx(5, context) ;
	}

    /*
     * Note that: 
     *             - all strings are shown centralized
     *             - text font size depends on the size of the box (some size to padd and border 
     */
     
    public final float fitText(String text, int viewWidth, int viewHeight, float heightRatio, float widthRatio, int sizeCeiling)
	{
        //---------------------------------------------
        // Save values for latter use:
        
        this.viewWidth      = viewWidth;                          // size of the view
        // Stored so computeTextSize can repeat the same fit when the text or typeface changes.
        this.viewHeight     = viewHeight;            
    
        this.heightRatio    = heightRatio;                        // heights ratios to be filled in by view  
        this.widthRatio     = widthRatio;                        // width 

        this.sizeCeiling    = sizeCeiling;

        // copia o valor padrao dos parametros da TextView
        paint.set( getPaint() );                           

        // Set before the width check, so even a call with no width switches onDraw to custom
        // drawing.
        sized = true;

        // Baseline centering uses the full view height; the heightRatio margin only limits the
        // glyph height.
        fitHeight=viewHeight;      // the maximum height of text div
            
        this.text = new String( text );
		
		// Returns 0, not minTextSize, and leaves the baseline as it was.
		if ( (viewWidth <= 0) )        // if we don't have the width
            return 0.0f;
		
		Context context = getContext();
		Resources r = Resources.getSystem();

		if (context != null)
		{
			r = context.getResources();
		}

        // Ratios are fractions of the whole view, subtracted after padding. For example, width
        // 400, padding 10 each side and widthRatio 0.2 give 400 - 20 - 80 = 300. A negative result
        // lets nothing fit, so the size ends at minTextSize.
        availableWidth = viewWidth - getPaddingLeft()- getPaddingRight();
        
        float incremento = (viewWidth*widthRatio);            
        availableWidth -= (int) incremento;

        availableHeight = viewHeight - getPaddingBottom() - getPaddingTop();            

        incremento = ((viewHeight * heightRatio));
        availableHeight -= (int) incremento;

        float fontSize = fitTextSize(r, text, availableWidth, availableHeight, 0f, sizeCeiling);
          
        // minTextSize is a floor even when that size overflows the box.
        if( fontSize < minTextSize )
            fontSize = minTextSize;
            
        // The baseline is placed for the size returned, not the last candidate measured.
        paint.setTextSize( fontSize );
        paint.getTextBounds(text, 0, text.length(), textBounds );
        updateBaseline( textBounds.height() );
		
        return fontSize;
	}       


    public final void startCursor()
    {
        // Pausing stops the ticks, so the cursor stays in whichever state it was last toggled to.
        cursorTimer.start();
    }
 
    
    public final void stopCursor()
    {
        cursorTimer.reset();
    }


	public float getMaxTextSize()
	{
		return maxTextSize;
	}

	public float getMinTextSize()
	{
		return minTextSize;
	}

	public float getPrecision()
	{
		return precision;
	}


	@Override
	protected void onDraw(Canvas canvas)
	{
        // Before fitText, fall back to standard TextView drawing.
        if ( !sized )
        {
         super.onDraw(canvas);
         return;
         }

        String shownText = this.getText().toString();
        
        Resources r = Resources.getSystem();
            
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, this.getTextSize(), r.getDisplayMetrics()));
      
        paint.getTextBounds(shownText, 0, shownText.length(), drawBounds );
        float fontEffectiveSize = paint.measureText( shownText );
     
        // Centers within the padding; for example, width 300, no padding and text 100 px wide give
        // x = 100.
        int x = (int) ( (this.getWidth() - getPaddingRight() - getPaddingLeft() - fontEffectiveSize)/2 ) + getPaddingLeft() ;
       
        paint.setColor(textColor);
        canvas.drawText(shownText, x, baselineY, paint);
        
        if( cursorVisible )
        {
           // The bar starts 2 px past the end of the text, is inset 10 px top and bottom, and uses
           // the text color.
           x = (int) ( x + fontEffectiveSize + 2 );             
           cursorRect.set(x, 10, x + cursorWidth, getHeight()-10 );
           canvas.drawRect( cursorRect, paint );   
        }
            
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// A view shown again after it left its window gets a new cursor timer, running as init's.
		if (cursorStopped)
		{
			cursorStopped = false;
			cursorTimer = new SoundTimer("timer cursor", 300, 300, true, new TimerTickListener( this ) );
			new Thread(cursorTimer).start();
			cursorTimer.start();
		}
	}


	@Override
	protected void onDetachedFromWindow()
	{
		// The cursor timer's thread ends when the view leaves its window.
		cursorTimer.stop();
		cursorStopped = true;
		super.onDetachedFromWindow();
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
        
        return;
    }


	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after)
	{
		if (autoSize)
		{
            // Only a change in length refits, so same-length replacements keep their size. fitText
            // has already updated the baseline. Before fitText has had a width the size stays.
            if (after != before)
            {
                float newTextSize = computeTextSize(text.toString());            
                setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
             }
         }
		
		super.onTextChanged(text, start, before, after);        
	}

	/**
	 * If true, the text will automatically be re-sized to fit its constraints. 
	 */
	public void setAutoSize(boolean autoSize)
	{
		this.autoSize = autoSize;
	}

	/**
	 * Set the upper text size limit
	 * 
	 * @param maxTextSize
	 */
	public void setMaxTextSize(int maxTextSize)
	{
		this.maxTextSize = maxTextSize;
	}

	/**
	 * Set the lower text size limit
	 * 
	 * @param minTextSize
	 */
	public void setMinTextSize(int minTextSize)
	{
		this.minTextSize = minTextSize;
	}

	@Override
	public void setPaintFlags(int flags)
	{
        // paint is null until init runs, so calls made during the TextView constructor reach only
        // super.
        if ( paint != null )
        {
        paint.setFlags( flags );
        }

		super.setPaintFlags(flags);
	}

	/**
	 * Sets the precision for determining how close in size the resulting text will be in relation to the text box.  A larger precision
	 * value will result in lower compute times.
	 * @param precision
	 */
	public void setPrecision(float precision)
	{
		this.precision = precision;
	}
	
    
    @Override
    public void setTextColor(int color)
    {
        this.textColor = color;
        super.setTextColor(color);
    }

	/** Also recomputes the baseline of the fitted text once it has been sized */
	@Override
	public void setTextSize(float size)
	{
		super.setTextSize(size);
        
        // Measures the text stored by fitText, not getText(), to place the baseline.
        if( sized )
        {
              Resources r = Resources.getSystem();
            
              paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, getTextSize(), r.getDisplayMetrics()));        
              paint.getTextBounds(text, 0, text.length(), textBounds );
              updateBaseline( textBounds.height() );
              }
	}


	@Override
	public void setTypeface(Typeface tf)
	{
		super.setTypeface(tf);
		// Skipped while paint is null during construction. Otherwise the text is refit to the
		// stored box with the typeface super has just applied.
		if (paint != null)
		{
			paint.setTypeface(tf);

			float newTextSize = computeTextSize(getText().toString());
			setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
		}
	}
}
