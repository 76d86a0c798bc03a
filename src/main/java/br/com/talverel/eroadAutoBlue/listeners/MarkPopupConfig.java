/*
 * Shows a full-screen popup for editing four marking sections and their colors, working on a copy
 * of the program settings kept in a static field. show() fills that copy, inflates the layout,
 * preselects one radio button per section from the copy, and only then attaches the listeners that
 * edit it. A section's body is hidden while its no-mark type is selected, through the public
 * set...SectionVisible methods, which take the popup view as an argument. applyColor both repaints
 * a color button and writes the color into the copy, using numeric slot codes that showColorPicker
 * passes on to ValueSelectListener. The two number dialogs share one layout, and the text helpers
 * reach the popup through the static popupView field.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import br.com.talverel.colorpicker.ColorPaletteDialog;
import br.com.talverel.colorpicker.PaletteType;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.screen.ScreenSizeCheck;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

public final class MarkPopupConfig {

	/**
	 * Working copy that the popup's listeners edit. show() rebuilds it from the live settings every
	 * time, so edits left over from an earlier popup are dropped.
	 */
	public static br.com.talverel.eroadAutoBlue.bean.ProgramSettings settings;
	/**
	 * Replaced by show()'s argument on every call; show() itself never invokes it.
	 */
	static PopupListener callback = null;
	/**
	 * Context from the latest show() call. show() casts it to Activity, so it must be an Activity
	 * for the popup to open.
	 */
	static Context activityContext; 
	
	/**
	 * Root of the most recently inflated popup layout. setKmParcialText and setDetectorKmText read
	 * it and do nothing while it is still null.
	 */
	private static View popupView = null;

	// Opens the color picker; the chosen color goes back to applyColor through ValueSelectListener
	static void showColorPicker(int what, int color, PaletteType style, Context context, DisplayMetrics metrics, View view)
	{
		// Only the slot code and the view are kept, inside the listener; the dialog object itself
		// is not stored here.
		new ColorPaletteDialog(context, metrics, color, style, new ValueSelectListener(what, view));
	}

	/**
	 * Asks for the Km Parcial Baixo number in a plain Dialog. OK hands the text field, context and
	 * dialog to ParseIntDialogListener, and Cancel hands only the dialog to DismissClickListener.
	 * This method writes nothing to settings itself.
	 */
	static void showKmParcialDialog(Context context)
	{
		Dialog dialog = new Dialog(context);
		// showDetectorKmDialog uses the same layout, so the view ids below are shared by both
		// dialogs.
		dialog.setContentView(R.layout.dialog_digita_cfg_kmparcialbaixo);
		dialog.setTitle("Km Parcial Baixo");
		
		EditText editValue = (EditText) dialog.findViewById(R.dialog_digita_kmparcial.editKmParcialLimite);
		Button okButton     = (Button) dialog.findViewById(R.dialog_digita_kmparcial.btnOk);
		Button cancelButton = (Button) dialog.findViewById(R.dialog_digita_kmparcial.btnCancel);
		
		okButton.setOnClickListener(new ParseIntDialogListener(editValue, context, dialog));
		cancelButton.setOnClickListener(new DismissClickListener(dialog));
		dialog.show();
	}

	/**
	 * Order matters throughout. settings must be filled before any section reads it, and popupView
	 * must be set before the text helpers run. Each radio group's listeners are attached only
	 * after its preselection, so setChecked during setup does not fire them.
	 */
	public static void show(Context context, DisplayMetrics metrics, PopupListener _listener) 
	{
		try
		{
		
		// context is cast to Activity below for the inflate root and for the display. A
		// non-Activity context therefore throws ClassCastException, which the catch at the end
		// prints.
		activityContext = context;
		callback        = _listener;

		settings  = new br.com.talverel.eroadAutoBlue.bean.ProgramSettings();
		RoadBookConfig.getSettings().copyTo(settings);
		
		
		View textEntryView;
			
		// Carrega o layout para o objeto ViewGroup
		LayoutInflater layoutInflater 
		 = (LayoutInflater)activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// If the activity has no view with id popup_root, the root is null and inflate returns the
		// inflated layout itself.
		textEntryView 
		 = layoutInflater.inflate(R.layout.popup_config_static, (ViewGroup) ((Activity) activityContext).findViewById(R.popmarkestatico.popup_root));
		// Must be stored before setKmParcialText and setDetectorKmText run a few lines down;
		// otherwise their null check would skip the text.
		popupView       = textEntryView;
		
		// The popup takes the full display size, since the 1.0 factor changes nothing: a 720 x
		// 1280 display gives a 720 x 1280 window. The final true makes the window focusable, so
		// its inputs can take focus.
		Display display = ((Activity) activityContext).getWindowManager().getDefaultDisplay();
		final PopupWindow pw 
		  = new PopupWindow(textEntryView, (int) (display.getWidth() * 1.0), (int) (display.getHeight() * 1.0), true);
		
		pw.showAtLocation(textEntryView, Gravity.CENTER, 0, 0);
				
		// pw is local, so the save and cancel handlers receive it directly; no field in this class
		// keeps the window.
		ImageView submit_button = (ImageView)textEntryView.findViewById(R.popmarkestatico.btn_config_mark_estatico_salvar);
		submit_button.setOnClickListener(new SaveClickListener(pw));
		
		ImageView cancel_button = (ImageView)textEntryView.findViewById(R.popmarkestatico.btn_config_mark_estatico_cancelar);
		cancel_button.setOnClickListener(new CancelClickListener(pw));
		
		// Shows settings.zoneMax beside the Km Parcial button; for example, 300 appears as the
		// text 300.
		setKmParcialText( settings.zoneMax );
			
		Button t1_button = (Button) textEntryView.findViewById(R.popmarkestatico.btnDigitarKmParcialAbaixoDe);
		t1_button.setOnClickListener(new OpenContextActionListener(context));

		setDetectorKmText( settings.detectorMetros );
			
		Button t2_button = (Button) textEntryView.findViewById(R.popmarkestatico.btnDigitarKmDetectorReferencia);
		t2_button.setOnClickListener(new OpenContextAction2Listener(context));
			
		RadioButton rotuloA0, rotuloA1, rotuloA2;
		RadioButton rotuloA3, rotuloA4, rotuloA5;

		rotuloA0 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_NaoMarcar);
		rotuloA1 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_MarcarTulipa);
		rotuloA2 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_MarcarReferencia);
		rotuloA3 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_MarcaDaguaInteira);
		rotuloA4 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_MarcaDaguaInferiorBaixo);
		rotuloA5 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkDesloc_MarcarKm);
		
		// Section A's body is visible for any type except CTE_TIPOMRKNTDL_NAOMARCAR. MARCARTULIPA
		// shows it, and NAOMARCAR sets it to GONE.
		setDeslocSectionVisible( ( settings.getNtdlTypeA() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR ), popupView );
		
		switch ( settings.getNtdlTypeA() )
		{
		  case CTE_TIPOMRKNTDL_NAOMARCAR:         rotuloA0.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCARTULIPA:      rotuloA1.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCARREFERENCIA:  rotuloA2.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA:       rotuloA3.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO: rotuloA4.setChecked(true);  break;
		  case CTE_TIPOMRKNTDL_REGIAOKM:          rotuloA5.setChecked(true); break;
		  	  
		  // A type not listed above checks the reference option on screen, but settings keeps its
		  // own value unless a listener later fires.
		  default: rotuloA2.setChecked( true );
		}
		// Attached after the switch, so the preselection above neither triggers these handlers nor
		// changes settings.
		rotuloA0.setOnCheckedChangeListener(new MarkNoneListener(popupView)); 
		rotuloA1.setOnCheckedChangeListener(new MarkTulipListener(popupView)); 
		rotuloA5.setOnCheckedChangeListener(new MarkKmListener(popupView)); 
		rotuloA2.setOnCheckedChangeListener(new MarkReferenceListener(popupView));
		rotuloA3.setOnCheckedChangeListener(new MarkWatermarkWholeListener(popupView));
		rotuloA4.setOnCheckedChangeListener(new MarkWatermarkCornerListener(popupView));
		
		Button btnA     = (Button) popupView.findViewById(R.popmarkestatico.btnCorMarkDesloc);        
		
		// Code 0 repaints btnA and writes the value colorMarkDesloc already holds back into it, so
		// here the call only paints.
		applyColor (0, settings.colorMarkDesloc, popupView );
		btnA.setOnClickListener(new MixedLightFirstClickListener(metrics, popupView));
		
		RadioButton rotuloB0, rotuloB1, rotuloB2;
		RadioButton rotuloB3, rotuloB4, rotuloB5;

		rotuloB0 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_NaoMarcar);
		rotuloB1 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_MarcarTulipa);
		rotuloB2 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_MarcarReferencia);
		rotuloB3 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_MarcaDaguaTulipaInteira);
		rotuloB4 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_MarcaDaguaInferiorBaixo);
		rotuloB5 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbMrkNeutro_MarcarKm);
		
		// Section B follows the same rule: its body is hidden only for CTE_TIPOMRKNTDL_NAOMARCAR.
		setNeutroSectionVisible( ( settings.getNtdlTypeB() != DetailMarkType.CTE_TIPOMRKNTDL_NAOMARCAR ), popupView );
		
		switch ( settings.getNtdlTypeB() )
		{
		  case CTE_TIPOMRKNTDL_NAOMARCAR:         rotuloB0.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCARTULIPA:      rotuloB1.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCARREFERENCIA:  rotuloB2.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_INTEIRA:       rotuloB3.setChecked(true);break;
		  case CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO: rotuloB4.setChecked(true); break;
		  case CTE_TIPOMRKNTDL_REGIAOKM:          rotuloB5.setChecked(true); break;

		  default: rotuloB2.setChecked( true );
		}
		// Added after the preselection, for the same reason as in section A.
		rotuloB0.setOnCheckedChangeListener(new SecondMarkNoneListener(popupView)); 
		rotuloB1.setOnCheckedChangeListener(new SecondMarkTulipListener(popupView)); 
		rotuloB5.setOnCheckedChangeListener(new SecondMarkKmListener(popupView)); 
		rotuloB2.setOnCheckedChangeListener(new SecondMarkReferenceListener(popupView)); 
		rotuloB3.setOnCheckedChangeListener(new SecondMarkWatermarkWholeListener(popupView)); 
		rotuloB4.setOnCheckedChangeListener(new SecondMarkWatermarkCornerListener(popupView));
		
		Button btnB     = (Button) popupView.findViewById(R.popmarkestatico.btnCorMarkNeutro);        
		
		// Code 2 is colorMarkNeutro. The codes are used here in the order 0, 2, 1, 3, not in the order the
		// sections are built.
		applyColor (2, settings.colorMarkNeutro, popupView );
		btnB.setOnClickListener(new MixedLightSecondClickListener(metrics, popupView));
		
		RadioButton rotuloC0, rotuloC1, rotuloC2, rotuloC3, rotuloC4;

		rotuloC0 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbGrpParcial_NaoMarcar);
		rotuloC1 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbGrpParcial_MarcarTulipa);
		rotuloC2 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbGrpParcial_MarcarRegiaoKm);
		rotuloC3 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbGrpParcial_MarcarReferencia);
		rotuloC4 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbGrpParcial_MarcarLinhasDeBorda);

		// The group section uses PartialGroupMark with five options; its body is hidden only for
		// CTE_TIPOMRKGRPPARCIAL_NAOMARCAR.
		setParcialSectionVisible( ( settings.getMarkGroupType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR ), popupView );
		
		switch ( settings.getMarkGroupType() )
		{
		  case CTE_TIPOMRKGRPPARCIAL_NAOMARCAR:  rotuloC0.setChecked(true); break;
		  case CTE_TIPOMRKGRPPARCIAL_MARCARTULIPA:  rotuloC1.setChecked(true); break;
		  case CTE_TIPOMRKGRPPARCIAL_MARCARREGIAOKM:  rotuloC2.setChecked(true); break;
		  case CTE_TIPOMRKGRPPARCIAL_MARCARREFERENCIA:  rotuloC3.setChecked(true);break;
		  case CTE_TIPOMRKGRPPARCIAL_LINHAS:  rotuloC4.setChecked(true); break;		  

		  // Unlike sections A and B, the fallback here is the Km region option, rotuloC2, not the
		  // reference option, rotuloC3.
		  default: rotuloC2.setChecked( true );
		}
		
		rotuloC0.setOnCheckedChangeListener(new GroupMarkNoneListener(popupView)); 
		rotuloC1.setOnCheckedChangeListener(new GroupMarkTulipListener(popupView)); 
		rotuloC2.setOnCheckedChangeListener(new GroupMarkKmListener(popupView)); 
		rotuloC3.setOnCheckedChangeListener(new GroupMarkReferenceListener(popupView)); 
		rotuloC4.setOnCheckedChangeListener(new GroupMarkLinesListener(popupView)); 

		Button btnC     = (Button) popupView.findViewById(R.popmarkestatico.btnCorCorMarkParcialKm);
		        
		// Code 1 is colorGrupoParcial, so the third section uses the second code.
		applyColor (1, settings.colorGrupoParcial, popupView );
		btnC.setOnClickListener(new MixedAllClickListener(metrics, popupView));
				
		TextView aviso = (TextView) popupView.findViewById(R.popmarkestatico.mText_DetectorDeRef_AvisoNaoDisponivel);

		// The notice shows only when ScreenSizeCheck.isScreenNonEmpty() returns false; otherwise
		// GONE removes it so it takes no space.
		if ( !ScreenSizeCheck.isScreenNonEmpty() )
		    aviso.setVisibility(View.VISIBLE );
		else
			aviso.setVisibility(View.GONE );
		
		RadioButton rotuloD0, rotuloD1;

		rotuloD0 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbDetector_NaoMarcar);
		rotuloD1 = (RadioButton) popupView.findViewById(R.popmarkestatico.rbDetector_MarcarBordaKm);

		// The detector section has only two options; its body is visible for any type except
		// CTE_TIPODETECTOR_NAOMARCAR.
		setDetectorSectionVisible( ( settings.detectorType != DetectorType.CTE_TIPODETECTOR_NAOMARCAR ), popupView );
		
		switch ( settings.detectorType )
		{
		  case CTE_TIPODETECTOR_NAOMARCAR:  rotuloD0.setChecked(true); break;
		  case CTE_TIPODETECTOR_MARCAR_BORDAKM:  rotuloD1.setChecked(true); break;
		  // Unlike the other sections, an unlisted detector type falls back to the no-mark option,
		  // rotuloD0.
		  default: rotuloD0.setChecked( true );
		}
		
		rotuloD0.setOnCheckedChangeListener(new NoMarkCheckListener(popupView));
		rotuloD1.setOnCheckedChangeListener(new MarkBordaKmCheckListener(popupView));
		
		Button btnD     = (Button) popupView.findViewById(R.popmarkestatico.btnCorCorDetectorReferencia);       
		  
		applyColor (3, settings.colorDetector, popupView );
		btnD.setOnClickListener(new ColorPaletteClickListener(metrics, popupView));
		
		}
		catch ( Exception ex )
		{
			// Any exception from the steps above is printed and ends setup early. Listeners
			// already attached stay in place, and the window may already be on screen, because pw
			// is shown before its buttons are wired.
			ex.printStackTrace();
			return;
		}

	}
	
	/**
	 * GONE rather than INVISIBLE lets a hidden section free its space. The popupView parameter
	 * shadows the static field, so callers must pass the view to change.
	 */
	public static void setNeutroSectionVisible(boolean visible, View popupView )
	{
	   ((LinearLayout)popupView.findViewById(R.popmarkestatico.LinearConfigMarkNeutrox)).setVisibility(
	  (visible) ? LinearLayout.VISIBLE : LinearLayout.GONE );
	}

	/**
	 * Paints one slot's color button and stores the color in settings: 0 is colorMarkDesloc, 1 is
	 * colorGrupoParcial, 2 is colorMarkNeutro, 3 is colorDetector. Any other code does nothing. settings must be
	 * non-null, so show() must have loaded it first.
	 */
	static void applyColor(int what, int value, View popupView )
	{
	   switch( what )
	   {
	     // The button is painted before the value is stored, so a failed lookup throws before
	     // settings changes. All four cases pass the same three remaining arguments to
	     // ShapeFactory.createShape; only the color differs.
	     case 0: ((Button) popupView.findViewById(R.popmarkestatico.btnCorMarkDesloc))
	                     .setBackgroundDrawable( ShapeFactory.createShape (value, Color.BLACK, 4, 10) );
	             settings.colorMarkDesloc = value;
	             break;
	     case 1: ((Button) popupView.findViewById(R.popmarkestatico.btnCorCorMarkParcialKm))
	                       .setBackgroundDrawable( ShapeFactory.createShape (value, Color.BLACK, 4, 10) );
	             settings.colorGrupoParcial = value;
	             break;
	     case 2: ((Button) popupView.findViewById(R.popmarkestatico.btnCorMarkNeutro))
	                        .setBackgroundDrawable( ShapeFactory.createShape (value, Color.BLACK, 4, 10) );
	             settings.colorMarkNeutro = value;
	             break;
	     case 3: //cor da referencia do detector de referencias
	             ((Button) popupView.findViewById(R.popmarkestatico.btnCorCorDetectorReferencia))
	                                .setBackgroundDrawable( ShapeFactory.createShape (value, Color.BLACK, 4, 10) );
	             settings.colorDetector = value;
	             break;
	   } // switch( what )
	}
	
	/**
	 * Reuses the Km Parcial layout and ids and relabels its legend. OK goes to
	 * ParseIntDialogSecondListener and Cancel to DismissDialogListener, rather than to the first
	 * dialog's listeners.
	 */
	static void showDetectorKmDialog(Context context)
	{
		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_digita_cfg_kmparcialbaixo);
		dialog.setTitle("Detetor de Referencias");
		((TextView) dialog.findViewById(R.dialog_digita_kmparcial.textLegenda))
		        .setText("Dist\u00e2ncia do detetor de refer\u00eancias");
		
		EditText editValue = (EditText) dialog.findViewById(R.dialog_digita_kmparcial.editKmParcialLimite);
		Button okButton     = (Button) dialog.findViewById(R.dialog_digita_kmparcial.btnOk);
		Button cancelButton = (Button) dialog.findViewById(R.dialog_digita_kmparcial.btnCancel);
		
		okButton.setOnClickListener(new ParseIntDialogSecondListener(editValue, context, dialog));
		cancelButton.setOnClickListener(new DismissDialogListener(dialog));
		dialog.show();
	}

	/**
	 * Like the other section setters, this uses the popupView parameter, not the static field.
	 */
	public static void setDeslocSectionVisible(boolean visible, View popupView )
	{
	   LinearLayout ontem_linear = (LinearLayout) popupView.findViewById(R.popmarkestatico.LinearConfigMarkDesloc);
	   ontem_linear.setVisibility(
	  (visible) ? LinearLayout.VISIBLE : LinearLayout.GONE );
	}

	/**
	 * Does nothing until show() has set popupView. String concatenation turns the int into text,
	 * so 150 shows as 150 and -5 as -5.
	 */
	static void setDetectorKmText( int intValue )
	{
	  if ( popupView != null )
		((TextView) popupView.findViewById(R.popmarkestatico.mText_KmDetectorDeReferencias)).setText( "" + intValue );
	}
	
	
	public static void setParcialSectionVisible(boolean visible, View popupView )
	{
	   ((LinearLayout)popupView.findViewById(R.popmarkestatico.LinearConfigParcial)).setVisibility(
	  (visible) ? LinearLayout.VISIBLE : LinearLayout.GONE );
	}

	/**
	 * Same as setDetectorKmText, but it writes mText_KmParcialAbaixoDe; it does nothing while
	 * popupView is null.
	 */
	static void setKmParcialText(int intValue) 
	{
	  if ( popupView != null )
		((TextView) popupView.findViewById(R.popmarkestatico.mText_KmParcialAbaixoDe)).setText( "" + intValue );
	}
	
	public static void setDetectorSectionVisible(boolean visible, View popupView )
	{
	  ((LinearLayout)popupView.findViewById(R.popmarkestatico.LinearConfigDetectorReferencias)).setVisibility(
	 (visible) ? LinearLayout.VISIBLE : LinearLayout.GONE );
	}
}
