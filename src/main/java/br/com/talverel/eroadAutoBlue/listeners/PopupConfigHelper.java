/*
 * Holds the popup's working settings in one static field, plus the routines popup listeners call
 * after changing it: visibility rules for the extra-field and button-box rows, colour-button
 * repainting, the font sample and slider labels. A listener writes a value into settings, then
 * calls the matching routine with the popup's root view, which looks up its widgets by id and
 * applies the new state. setPopupColor also writes settings itself. The *Ordinals methods build
 * tables from enum ordinals to switch case numbers.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.talverel.colorpicker.ColorPaletteDialog;
import br.com.talverel.colorpicker.PaletteType;
import br.com.talverel.link.LinkType;
import br.com.talverel.eroadAutoBlue.MainActivity;
import br.com.talverel.eroadAutoBlue.R;
import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.options.BotButtonOption;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.NavTimeout;
import br.com.talverel.eroadAutoBlue.options.RegressiveScale;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.precision.DecimalPrecision;
import br.com.talverel.p.Vtf;
import br.com.talverel.p.ShapeFactory;
import br.com.talverel.resource.FontManager;
import br.com.talverel.resource.FontOption;

/*
 * 
 * Abstração da interface e comportamento do PopUp de Configurações
 * 
 */

public final class PopupConfigHelper
{

/**
 * Every listener in this package reads and writes this directly. showConfigPopup assigns it a copy
 * of the live settings before any popup control can fire.
 */
public static ProgramSettings settings;	


// Case numbers of the popup's switches: each constant's ordinal maps to its place (1, 2, ...) in
// the order given.
private static int[] caseTable(Enum<?>... order)
{
	// One slot per listed constant, so each listed constant's ordinal must be below the list
	// length or the write throws ArrayIndexOutOfBoundsException; an unlisted ordinal's slot stays
	// 0. Example: constants with ordinals 2, 0, 1 give {2, 3, 1}.
	int[] o = new int[order.length];
	for (int i = 0; i < order.length; i++)
		o[order[i].ordinal()] = i + 1;
	return o;
}

public static int[] fontTypeOrdinals()
{
	// Indexing by a FontOption's ordinal gives 1 for opFontPadraoAndroid, 2 for opFontLed7Seg and
	// 3 for opFontLedMatrix6x8.
	return caseTable(FontOption.opFontPadraoAndroid, FontOption.opFontLed7Seg, FontOption.opFontLedMatrix6x8);
}

public static int[] screenPositionOrdinals()
{
	return caseTable(ScreenLayout.OP_TELA_VAZIA, ScreenLayout.OP_TELA_TOPO_CONFIGx, ScreenLayout.OP_TELA_DIREITA_CONFIGx);
}

public static int[] unitOrdinals()
{
	return caseTable(DecimalPrecision.op1Casa_100m, DecimalPrecision.op2Casas_10m, DecimalPrecision.op3Casa_1m);
}

public static int[] markTypeOrdinals()
{
	return caseTable(MarkType.CTE_MARK_NORMAL, MarkType.CTE_MARK_CUP);
}

public static int[] timerOptionOrdinals()
{
	// Five distinct constants fill a five-slot table, so their ordinals must be exactly 0 to 4.
	return caseTable(NavTimeout.opTmrNvg_NAOUSAR, NavTimeout.opTmrNvg_5Seg, NavTimeout.opTmrNvg_10Seg,
			NavTimeout.opTmrNvg_20Seg, NavTimeout.opTmrNvg_30Seg);
}

public static int[] botoeiraFunctionOrdinals()
{
	return caseTable(BotButtonOption.OP_BOT_SEMFUNCAO, BotButtonOption.OP_BOT_MODO_MARCACAO, BotButtonOption.OP_BOT_CONFIGURAR);
}

public static int[] cycleOptionOrdinals()
{
	// Seven constants, so their ordinals must be exactly 0 to 6; opG_500_300_100_50 maps to case
	// 7.
	return caseTable(RegressiveScale.opA_20_10_5, RegressiveScale.opB_30_20_10, RegressiveScale.opC_50_30_10,
			RegressiveScale.opD_100_50_20, RegressiveScale.opE_200_100_50_20, RegressiveScale.opF_300_200_100_50,
			RegressiveScale.opG_500_300_100_50);
}


/**
 * Opens the palette from color; the picked colour goes to setPopupColor for role.
 */
public static void openColorPalette(int color, Context context, DisplayMetrics metrics, ColorRole role, PaletteType paletteType, View thisView)
{
	// The selection returns through ColorPickCallback, not a return value: it calls setPopupColor
	// with the same role and view.
	new ColorPaletteDialog(context, metrics, color, paletteType, new ColorPickCallback(role, thisView));
}


public static String partialMarginLabel(int partialMargin)
{
	// For 15 this gives "Margem Parcial (Zoom Ref da Vez) (15%)"; the number is shown exactly as
	// passed, with no clamping.
	return "Margem Parcial (Zoom Ref da Vez) ("+partialMargin+"%)";
}

public static String generalMarginLabel(int generalMargin)
{
	return "Margem Geral (Todas Refs) ("+generalMargin+"%)";
}



public static String extraWidthLabel(int extraWidth)
{
	return "Largura Dados Extras ("+extraWidth+"%)";
}

public static String extraHeightLabel(int extraHeight)
{
	return "Altura Dados Extras ("+extraHeight+"%)";
}


/**
 * Derives visibility from screenTop and fieldCount for the configurable screen area and the field
 * 3 and 4 rows, then chooses between the extra height and width rows. Of s it only reads.
 */
public static void updateExtraFieldsVisibility( ProgramSettings s, View thisView )
{
	int x;
	
	// Defaults are area shown, fields 3 and 4 hidden; the checks below only switch them the other
	// way.
	int cfgTelaVisibility = View.VISIBLE;
	int campo3Visibility = View.GONE;
	int campo4Visibility = View.GONE;
	LinearLayout linearAlturaExtras;
	LinearLayout linearLarguraExtras;
	
	if ( s.getScreenTop() == ScreenLayout.OP_TELA_VAZIA )
		cfgTelaVisibility = View.GONE;  // Tira da tela a área de CONFIGURAÇÃO
	
	// A fieldCount of 2 or less hides fields 3 and 4. A count of 3 shows only field 3, and 4 or
	// more shows both.
	x = s.fieldCount;
	if ( x >= 3 )
		campo3Visibility = View.VISIBLE;
	
	if ( x >= 4 )
		campo4Visibility = View.VISIBLE;
	
	((LinearLayout)(thisView.findViewById(R.popup.popupLayoutConfigTelaDirConfiguravel))).setVisibility(cfgTelaVisibility);
	((LinearLayout)(thisView.findViewById(R.popup.LinearLayoutSpinnerCampo3))).setVisibility(campo3Visibility);
	((LinearLayout)(thisView.findViewById(R.popup.LinearLayoutSpinnerCampo4))).setVisibility(campo4Visibility);
	
	linearAlturaExtras =  ((LinearLayout)(thisView.findViewById(R.popup.linearAlturaExtras)));
	linearLarguraExtras =  ((LinearLayout)(thisView.findViewById(R.popup.linearLarguraExtras))) ;
	// Top layout shows the height row and hides the width row, right layout the reverse; for any
	// other screenTop, such as OP_TELA_VAZIA, neither row is touched and each keeps its earlier
	// visibility.
	if ( s.getScreenTop() == ScreenLayout.OP_TELA_TOPO_CONFIGx )
		{
		linearAlturaExtras.setVisibility(View.VISIBLE);
		linearLarguraExtras.setVisibility(View.GONE);
		}
	else
	if ( s.getScreenTop() == ScreenLayout.OP_TELA_DIREITA_CONFIGx )
		{
		linearAlturaExtras.setVisibility(View.GONE);
		linearLarguraExtras.setVisibility(View.VISIBLE);
		}
	
	
} // updateExtraFieldsVisibility



/**
 * Each matched role finds its own button, gives it a shape from ShapeFactory built with color and
 * Color.BLACK, and stores color in the matching field of the static settings, which must already
 * be assigned.
 */
public static void setPopupColor( int color, ColorRole whatColor, View thisView )
{
	Button btn;
	
	// A role with no case here changes neither a button nor settings.
	switch (whatColor)
	{
		
	case cteCor_CampoA:
		btn = (Button) thisView.findViewById(R.popup.btn_CorCampoA);	
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorCampoA = color;
		break;
	
	case cteCor_CampoB:
		btn = (Button) thisView.findViewById(R.popup.btn_CorCampoB);
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorCampoB = color;
		break;
	
	case cteCor_CampoC:
		btn = (Button) thisView.findViewById(R.popup.btn_CorCampoC);	
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorCampoC = color;
		break;

	case cteCor_CampoD:
		btn = (Button) thisView.findViewById(R.popup.btn_CorCampoD);	
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorCampoD = color;
		break;

	case cteCor_RefPassada:
		btn = (Button) thisView.findViewById(R.popup.btn_CorRefPassada);
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorRefPassada = color;
		break;
		
	case cteCor_RefDaVez:
		btn = (Button) thisView.findViewById(R.popup.btn_CorRefDaVez);
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorRefDaVez = color;
		break;

	case cteCor_RefFutura:
		btn = (Button) thisView.findViewById(R.popup.btn_CorRefFutura);
		btn.setBackgroundDrawable( ShapeFactory.createShape(color, Color.BLACK, 4, 10) );
		settings.colorRefFutura = color;
		break;
	}
	
} // setPopupColor



/**
 * Shows the button-box and related rows, then hides the direction row when acceptButtonBox is
 * false, and the button-box frame, its line and the mark-type row for the standard link or no
 * link. Of s only acceptButtonBox is read.
 */
public static void updateBotoeiraVisibility(LinkType linkType, ProgramSettings s, View thisView)
{
	FrameLayout frameBotoeira = (FrameLayout) thisView.findViewById(R.popup.popupFrameBotoeira);
	View popupLinhaBotoeira = (View) thisView.findViewById(R.popup.popupLinhaBotoeira);
	LinearLayout popupLinearBotaoAux = (LinearLayout) thisView.findViewById(R.popup.popupLinearBotaoAux);
	LinearLayout popupLinearRegressivoCantado = (LinearLayout) thisView.findViewById(R.popup.popupLinearRegressivoCantado);
	LinearLayout popupLayoutLayoutTela = (LinearLayout) thisView.findViewById(R.popup.popupLayoutLayoutTela);
	LinearLayout popupKmRegressivoFormato = (LinearLayout) thisView.findViewById(R.popup.popupKmRegressivoFormato);
	LinearLayout popupKmHodomFormato = (LinearLayout) thisView.findViewById(R.popup.popupKmHodomFormato);
	FrameLayout frameSomRegCantadoProxRef = (FrameLayout) thisView.findViewById(R.popup.popupFrameSomRegCantadoProxRef);
	View popupLinhaSomRegCantadoProxRef = (View) thisView.findViewById(R.popup.popupLinhaSomRegCantadoProxRef);
	FrameLayout frameSomRegCantadoProxTRC = (FrameLayout) thisView.findViewById(R.popup.popupFrameSomRegCantadoProxTRC);
	View popupLinhaSomRegCantadoProxTRC = (View) thisView.findViewById(R.popup.popupLinhaSomRegCantadoProxTRC);
	LinearLayout linLayoutSentido = (LinearLayout) thisView.findViewById(R.popup.linearBotoeiraSentido);
	View popupLinhaBotoeiraSentido = (View) thisView.findViewById(R.popup.popupLinhaBotoeiraSentido);
	FrameLayout frameAndaSozinhaBlue = (FrameLayout) thisView.findViewById(R.popup.popupFrameAndaSozinhaBlueHabilitado);
	View popupLinhaBlue = (View) thisView.findViewById(R.popup.popupLinhaBlue);
	LinearLayout popupLinearTipoMarcacao = (LinearLayout) thisView.findViewById(R.popup.popupLinearTipoMarcacao);
	
	// Everything is reset to VISIBLE first so a row hidden by an earlier call reappears once its
	// condition no longer holds; the sound, countdown, layout and km-format rows are never hidden
	// here.
	frameBotoeira.setVisibility(View.VISIBLE);
	popupLinhaBotoeira.setVisibility(View.VISIBLE);
	popupLinearBotaoAux.setVisibility(View.VISIBLE);
	popupLinearRegressivoCantado.setVisibility(View.VISIBLE);
	popupLayoutLayoutTela.setVisibility(View.VISIBLE);
	popupKmRegressivoFormato.setVisibility(View.VISIBLE);
	popupKmHodomFormato.setVisibility(View.VISIBLE);
	frameSomRegCantadoProxRef.setVisibility(View.VISIBLE);
	popupLinhaSomRegCantadoProxRef.setVisibility(View.VISIBLE);
	frameSomRegCantadoProxTRC.setVisibility(View.VISIBLE);
	popupLinhaSomRegCantadoProxTRC.setVisibility(View.VISIBLE);
	frameAndaSozinhaBlue.setVisibility(View.VISIBLE);
	popupLinhaBlue.setVisibility(View.VISIBLE);
	popupLinearTipoMarcacao.setVisibility(View.VISIBLE);
	
	linLayoutSentido.setVisibility(View.VISIBLE);
	popupLinhaBotoeiraSentido.setVisibility(View.VISIBLE);

	// Alguns items podem estar ocultos
	if ( s.acceptButtonBox == false )
		{
		linLayoutSentido.setVisibility(View.GONE);
		popupLinhaBotoeiraSentido.setVisibility(View.GONE);
		}
	
	// Oculta para link padrão ou sem link
	if ( (linkType == LinkType.CTE_EVO_LINK_STANDARD_HUM) || (linkType == LinkType.CTE_EVO_LINK_NONE) )
		{
		// Example: with CTE_EVO_LINK_NONE and acceptButtonBox false, the direction row, its line,
		// the button-box frame, its line and the mark-type row all end GONE.
		frameBotoeira.setVisibility(View.GONE);
		popupLinhaBotoeira.setVisibility(View.GONE);
		popupLinearTipoMarcacao.setVisibility(View.GONE);
		}	
	
} // updateBotoeiraVisibility



/**
 * Replaces the shared static MainActivity.typeface with the font chosen in s, so other readers of
 * it change too, then restyles the km sample with that font at a fixed size and shows "23.456".
 */
public static void fillFontSample(ProgramSettings s, View thisView)
{
	// Faz uma amostra a ser desenhada no popup de OPCOES
	MainActivity.typeface = FontManager.getTypeface(s.getLedFont());
	

	Vtf txtAmostra = (Vtf) thisView.findViewById(R.popup.mText_AmostraFontKm);
	// The cast requires the sample's parent to be a LinearLayout, otherwise it throws
	// ClassCastException.
	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) txtAmostra.getLayoutParams();

	int maxHeight = 80;
	int maxWidth = 250;

	// LayoutParams sizes are pixels, so the sample is 250 px wide and 80 px tall at any screen
	// density.
	params.height = maxHeight;
	params.width = maxWidth;

	txtAmostra.setLayoutParams(params);

	txtAmostra.setTextScaleX(1.3f);
	txtAmostra.setTypeface(MainActivity.typeface);
	txtAmostra.fitText( "amostra", params.width, params.height);
	txtAmostra.setText("");
	txtAmostra.setText("23.456");
	txtAmostra.setAutoSize(true);
	
} // fillFontSample

} // PopupConfigHelper
