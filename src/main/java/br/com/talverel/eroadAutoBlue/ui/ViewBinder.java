/*
 * Turns model values into what the widgets show. showIndicatorImage maps a number to one of the
 * static bitmaps held by MainActivity and shows whatever those fields hold at call time.
 * updateDisplayValue builds the text for one DisplayField from the ColorScheme session. It sends
 * the two spoken countdown fields to showSpeedValue, the only path in that method that can hide
 * its view. updateScreenText copies the settings description into a label on two configuration
 * layouts. Formats and descriptions come from RoadBookConfig.getSettings() on each call, so
 * nothing is cached between updates.
 */
package br.com.talverel.eroadAutoBlue.ui;

import android.view.View;
import android.widget.ImageView;

import br.com.talverel.eroadAutoBlue.MainActivity;
import br.com.talverel.eroadAutoBlue.bean.ColorScheme;
import br.com.talverel.eroadAutoBlue.bean.CountdownData;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.p.Vtf;
import br.com.talverel.precision.DecimalPrecision;
import br.com.talverel.time.TimeFormatter;

// ==============================================================
// 
// Fills view widgets with model values.
//
public final class ViewBinder
{
	// Shows the bitmap for values 0 to 9 (a fallback bitmap otherwise), hides the view for -1
	public static void showIndicatorImage(int indicateurVirage, ImageView imageCanvas)
	{
		// Returning before the VISIBLE call below keeps -1 hidden, and the view keeps whatever
		// bitmap it had before.
		if (indicateurVirage == -1 )
		{
			imageCanvas.setVisibility(View.INVISIBLE);
			return;
		}
			
		if (indicateurVirage == -1 )
		{
			imageCanvas.setVisibility(View.INVISIBLE);
			return;
		}

		// For example, 7 selects valueBitmap7, while 12 or -3 fall through to fallbackBitmap and
		// are still shown.
		switch(indicateurVirage)
		{
		case 0:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap0	);
			break;
		case 1:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap1	);
			break;
		case 2:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap2	);
			break;
		case 3:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap3	);
			break;
		case 4:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap4	);
			break;
		case 5:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap5	);
			break;
		case 6:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap6	);
			break;
		case 7:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap7		);
			break;
		case 8:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap8		);
			break;
		case 9:
			imageCanvas.setImageBitmap( MainActivity.valueBitmap9		);
			break;
		default:
			imageCanvas.setImageBitmap( MainActivity.fallbackBitmap		);
			break;
		}
		
        // Every value other than -1 reaches this line, so a view hidden by an earlier -1 reappears
        // once a real value arrives.
        imageCanvas.setVisibility(View.VISIBLE);
	}

	
	// ================================================================
	// 
	// Shows the value, or hides the view when the value is -1 or -2
    //

    private static void showSpeedValue(CountdownData theData, Vtf speedTextView)
    {
        // Null data or a null view returns silently and leaves the widget unchanged.
        if ( (theData == null) || (speedTextView == null) )
        	return;
    	
    	// The text is left as it was, so it can show an old number if the view is made visible
    	// elsewhere.
    	if ( (theData.currentInterval == -1) || (theData.currentInterval == -2) )
        {
    		speedTextView.setVisibility(View.INVISIBLE);
    		return;
        }
        // For example, a currentInterval of 50 shows "50".
        speedTextView.setText(""+theData.currentInterval); // Converted to String
        speedTextView.setVisibility(View.VISIBLE);
    }

    
	// ================================================================
	// 
	// Writes the value of the given display field into the view
	//

	public static void updateDisplayValue(DisplayField displayField, 
			                              Vtf currentFieldValue, 
			                              ColorScheme session)
	{
		// The spoken countdown fields are handled before the switch because they may hide the
		// view, while the switch below only ever sets text.
		if (displayField == DisplayField.op_RegressivoCantadoRef)
		{
			showSpeedValue( session.nextRefCountdown, currentFieldValue );
    		return;
		}
		if (displayField == DisplayField.op_RegressivoCantadoFimTrc)
		{
			showSpeedValue( session.trcEndCountdown, currentFieldValue );
    		return;
		}
		
		
		String localValue;
    	// displayField must not be null: a switch on a null enum throws NullPointerException, even
    	// though the two comparisons above pass.
    	switch(displayField)
        {
        case op_BotaoConfig:
            localValue = "x-bot-x";
            break;
        case op_VelInstantaneax:
            localValue = "" + session.speed;
            break;

        case op_RegressivoRealContinuoRef:
        	// Settings are read on every call, so a changed km format shows on the next update.
        	localValue = "" + 
        		TimeFormatter.formatByPrecision(session.nextRefCountdown.distance, RoadBookConfig.getSettings().getCountdownKmFormat());
            break;
        	
    	// Progress-bar fields get only fixed label text here.
    	case op_RegressivoProgressBarRef:
    		localValue = "Progress";
    		break;
    		
        case op_RegressivoCantadoRef:
            localValue = "?x?";
            break;

        // Uses the countdown km format, not the odometer format, just like the reference countdown
        // above.
        case op_RegressivoRealContinuoFimTrc:
        	localValue = "" + 
        		TimeFormatter.formatByPrecision(session.trcEndCountdown.distance, RoadBookConfig.getSettings().getCountdownKmFormat());
            break;

        case op_RegressivoProgressBarFimTrc:
    		localValue = "??BarraTRC";
    		break;

        case op_RegressivoCantadoFimTrc:
            localValue = "?-?";
            break;

        // The end km of the current TRC is always shown in thousandths, with no settings lookup.
        case op_KmFinalTrcAtual:
        	localValue = "" + TimeFormatter.formatThousandths(session.trcEndKm);
            break;
        case op_VelTrcAtual:
            // A null segment shows "-.-". State 0 shows the speed in tenths, 1 shows "DL" and 2
            // shows "NT". Any other state keeps "?@?".
            localValue = "?@?";
            if (session.trcSegment == null)
                localValue = "-.-";
            else if (session.trcSegment.state == 0)
                localValue = "" + TimeFormatter.formatTenths(session.trcSegment.speed);
            else if (session.trcSegment.state == 1)
                localValue = "DL";
            else if (session.trcSegment.state == 2)
            	localValue = "NT";
            break;

           
        case op_VelTrcProximox:
        // Both fields show the same nextTrcSegment value.
        case op_VelTrcProxComSeta:
            // Same state-to-text mapping as the current segment, read from nextTrcSegment.
            localValue = "?@?";
            if (session.nextTrcSegment == null)
                localValue = "-.-";
            else if (session.nextTrcSegment.state == 0)
                localValue = "" + TimeFormatter.formatTenths(session.nextTrcSegment.speed);
            else if (session.nextTrcSegment.state == 1)
                localValue = "DL";
            else if (session.nextTrcSegment.state == 2)
            	localValue = "NT";
            break;

        
        case op_TrechoEvo:
        	localValue = "" + session.trc;
            break;
        case op_Hodometro:
        	// The odometer has its own format setting, separate from the countdown km format.
        	DecimalPrecision desiredDecimalPrecision;
        	desiredDecimalPrecision = RoadBookConfig.getSettings().getOdometerKmFormat();
        	localValue = "" + TimeFormatter.formatByPrecision(session.odometer, desiredDecimalPrecision);
            break;
        // Any DisplayField without its own case, including constants added later, shows
        // "x-falha-x".
        default:
        	localValue = "x-falha-x";
        }
    	
        
        // Every switch path assigns localValue, so the text is always replaced. Visibility is not
        // touched here.
        currentFieldValue.setText( localValue );
    }

    
    // ================================================================
    // 
    // Shows the configuration label on the configuration screens
    //
        
    public static void updateScreenText(ScreenLayout displayScreen, Vtf configLabel)
    {
        // Only the two configuration layouts below write the label. Every other layout leaves it
        // unchanged, and a null displayScreen throws NullPointerException.
        switch (displayScreen)
        {
        
		case OP_TELA_TOPO_CONFIGx:
            // A null label skips the update without reading the settings.
            if (configLabel != null)
            {
            	String configLabelText;
            	// Read fresh on each call, so the label reflects the settings as they are now.
            	configLabelText = RoadBookConfig.getSettings().describeOperation();
                configLabel.setText(configLabelText);
            }
            break;
            
		case OP_TELA_DIREITA_CONFIGx:
            if (configLabel != null)
            {
            	String configLabelText;
            	configLabelText = RoadBookConfig.getSettings().describeOperation();
                configLabel.setText(configLabelText);
            }
            break;
            
        default:
            break;
        }
    }

}
