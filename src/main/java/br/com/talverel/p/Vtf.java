package br.com.talverel.p;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Same text fitting as Vtc without the cursor. Until fitText runs it draws as a plain TextView.
 */
public class Vtf extends TextView
{
	private Paint paint = null;
    private String text = "";
    private int baselineY = -1;
    private boolean sized = false;

 	private float minTextSize, 
	              maxTextSize;
	private float precision;

	private Rect textBounds, 
	             drawBounds;

	private int viewWidth, 
                viewHeight;         // size of the view
    
	private float heightRatio,         // heights ratios to be filled in by view  
                  widthRatio;         // width 


    private int sizeCeiling;          // maximum size to use

    private int availableWidth = -1;  // here we hide the padding
    private int availableHeight = -1;
    private int fitHeight = -1;

    int textColor = 0;

    boolean blinkEnabled = true;

    /* if true, resize the text based on View size */
	private boolean autoSize;


	public Vtf(Context context)
	{
		super(context);

        // onDraw paints with a separate Paint, so the color is kept here and in setTextColor.
        textColor = getTextColors().getDefaultColor();

        init();
	}


	public Vtf(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		String autoSizeValue = attrs.getAttributeValue(null, "autoSize");
		if (autoSizeValue != null)
		{
			autoSize = Boolean.parseBoolean(autoSizeValue);
		}

        // onDraw paints with a separate Paint, so the color is kept here and in setTextColor.
        textColor = getTextColors().getDefaultColor();

        init();
	}

	/**
	 * When true, onTextChanged refits on every change, including same-length replacements.
	 */
	private boolean confereSizePx = false;

	/**
	 * Re size the font so the specified text fits in the text box assuming the text box is the specified width.     
	 */
	private float fitTextSize(Resources resources, String text, float targetWidth, float targetHeight, float lo, float hi)
	{
        // Bisects [lo, hi] in pixels. lo moves up only when width and height are both strictly
        // below the targets. A candidate that meets a target exactly without exceeding the other
        // is returned at once. textBounds keeps the last candidate measured.
        float candidateHeight;
     
		while (true)
		{
			float candidateSize = (lo + hi) / 2;
			// COMPLEX_UNIT_PX returns the value unchanged, so candidate sizes are pixels.
			paint.setTextSize( 
            TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX, 
            candidateSize, 
            resources.getDisplayMetrics() ) 
            );
			paint.getTextBounds(text, 0, text.length(), textBounds );
			
      
			float candidateWidth  = paint.measureText( text );
           candidateHeight = textBounds.height();
          
			if ((hi - lo) < precision)
				return lo;
              
			else if (candidateWidth > targetWidth)
				hi = candidateSize;

             // width is not larger, so check the height:
             else if (candidateHeight > targetHeight)
				hi = candidateSize;

             // both smaller, so try a bigger size:
			else if (candidateWidth < targetWidth && candidateHeight < targetHeight)
				lo = candidateSize;

             else
              return candidateSize;
           
		}
	}

	private float computeTextSize(String text)
	{
        // Until fitText has had a width there is no box to fit: the size stays as it is.
        if (viewWidth <= 0)
            return getTextSize();
        return fitText(text, this.viewWidth, this.viewHeight, heightRatio, widthRatio, sizeCeiling);        
	}

    /**
     * For example, fitHeight 100, padding 10 and 10 and textHeight 40 give (100-20-40)/2 + 10 + 40
     * = 70.
     */
    private void updateBaseline( int textHeight )
    {
        baselineY = ( ( ( fitHeight - getPaddingTop() - getPaddingBottom() - textHeight) / 2) + getPaddingTop() + textHeight );        
    }

	private void init()
	{
		minTextSize = 8;	                                // default min font size
		maxTextSize = getTextSize();                      // defined text size will be max font size 
		precision = 0.5f;                                 // default precision is 0.5 (so we have the first lower value that fits)
        
		paint = new Paint();
		textBounds = new Rect(0, 0, 0, 0);
		drawBounds = new Rect(0, 0, 0, 0);

		confereSizePx = false;
	}

    /*
     * Note that: 
     *             - all strings are shown centralized
     *             - text font size depends on the size of the box (some size to padd and border 
     */
     
    public final float fitText(String text, int viewWidth, int viewHeight)
	{
      // Reserves 20% of the width and 20% of the height, with a 500 px ceiling; for example, width
      // 300 with no padding leaves 240 px.
      return fitText(text, viewWidth, viewHeight, 0.2f, 0.2f, 500);
    }

    public final float fitText(String text, int viewWidth, int viewHeight, float heightRatio, float widthRatio, int sizeCeiling)
	{
        //---------------------------------------------
        // Save values for latter use:
        
        this.viewWidth      = viewWidth;                          // size of the view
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

        // Margins are fractions of the whole view taken after padding. A negative result lets
        // nothing fit, so the size ends at minTextSize.
        availableWidth = viewWidth - getPaddingLeft()- getPaddingRight();
        
        float incremento = (viewWidth*widthRatio);            
        availableWidth -= (int) incremento;

        availableHeight = viewHeight - getPaddingBottom() - getPaddingTop();            

        incremento = ((viewHeight * heightRatio));
        availableHeight -= (int) incremento;

        float fontSize = fitTextSize(r, text, availableWidth, availableHeight, 0f, sizeCeiling );                 
          
        // minTextSize is a floor even when that size overflows the box.
        if( fontSize < minTextSize )
            fontSize = minTextSize;
            
        // The baseline is placed for the size returned, not the last candidate measured.
        paint.setTextSize( fontSize );
        paint.getTextBounds(text, 0, text.length(), textBounds );
        updateBaseline( textBounds.height() );
		
        return fontSize;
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
     
        // Centers horizontally within the padding using the measured text width.
        int x = (int) ( (this.getWidth() - getPaddingRight() - getPaddingLeft() - fontEffectiveSize)/2 ) + getPaddingLeft() ;
       
        paint.setColor(textColor);
        canvas.drawText(shownText, x, baselineY, paint);
	}



	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
	}


	@Override
	protected void onTextChanged(final CharSequence text, final int start, final int before, final int after)
	{
		if (autoSize)
		{
            // Before fitText has had a width the size stays as it is.
            if (confereSizePx || (after != before)){
            float newTextSize = computeTextSize(text.toString());            
            setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
             }
         }
		
		super.onTextChanged(text, start, before, after);
        
	}

	/**
	 * If true, the text will automatically be re-sized to fit its constraints. 
	 * 
	 * @param autoSize
	 *            if the text size is automatically fit to the view size
	 */
	public void setAutoSize(boolean autoSize)
	{
		this.autoSize = autoSize;
	}


	public void setbConfereSizePx(boolean conferePx) 
	{
		this.confereSizePx = conferePx;		
	}


	/**
	 * Set the upper text size limit
	 * 
	 * @param maxTextSize
	 * 
	 */
	public void setMaxTextSize(int maxTextSize)
	{
		this.maxTextSize = maxTextSize;
        
	}

	/**
	 * Set the lower text size limit
	 * 
	 * @param minTextSize
	 * 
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
	 * Sets the precision for determining how close in size the resulting text
	 * will be in relation to the text box. A larger precision value will
	 * result in lower compute times.
	 * 
	 * @param precision
	 *            value to set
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
