/*
 * Holds the user settings as public fields, with lazy getters that replace a null or too-small
 * value with a default and, except getScreenTop, store it back, so later direct field reads see
 * it. copyTo and copyFrom copy the same field list in opposite directions; evoLink and hasRun are
 * outside that list. convertCupMark and describeOperation derive results from the stored values.
 * Code that reads fields directly instead of through the getters can still see null or 0.
 */
package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.link.LinkType;
import br.com.talverel.eroadAutoBlue.options.BotButtonOption;
import br.com.talverel.eroadAutoBlue.options.DetailMarkType;
import br.com.talverel.eroadAutoBlue.options.DetectorType;
import br.com.talverel.eroadAutoBlue.options.DisplayField;
import br.com.talverel.eroadAutoBlue.options.MarkType;
import br.com.talverel.eroadAutoBlue.options.NavTimeout;
import br.com.talverel.eroadAutoBlue.options.OrganizerFunction;
import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;
import br.com.talverel.eroadAutoBlue.options.RegressiveScale;
import br.com.talverel.eroadAutoBlue.options.ScreenLayout;
import br.com.talverel.eroadAutoBlue.paint.PaintColor;
import br.com.talverel.eroadAutoBlue.paint.PenType;
import br.com.talverel.precision.DecimalPrecision;
import br.com.talverel.resource.FontOption;

public final class ProgramSettings {
	
	public	String filePath;
	public	boolean tickPastRefs;
	public	boolean	generalSound;
	public	int	partialMarginPerc;
	public	int	generalMarginPerc;
	public	String deviceAddress;
	public	String deviceName;
	public	boolean evoLinkEnabled;
	public	int selected;
	public 	boolean speakNextRefCountdown;
	public	int extraWidthPerc;
	public	int extraHeightPerc;
	public	DisplayField sourceA;
	public	DisplayField sourceB;
	public	DisplayField sourceC;
	public	DisplayField sourceD;
	public	boolean speakNextTrcCountdown;
	private	boolean  hasRun = false;
	public	int colorCampoA = -1;
	public	int colorCampoB = -1;
	public	int colorCampoC = -1;
	public	int colorCampoD = -1;
	
	public	boolean silentDebug;
	public	boolean sampleFilesCreated;
	public	int fieldCount;
	public 	DecimalPrecision countdownKmFormat;
	public 	DecimalPrecision odometerKmFormat;
	public 	FontOption ledFont;
	public	ScreenLayout screenTop;
	public	boolean  acceptButtonBox;
	public	MarkType 		markKind;
	public	PartialGroupMark   markGroupType;
	public	LinkType   evoLink;
	public	DetailMarkType typeNtdlA;
	public	DetailMarkType typeNtdlB;
	public	int screenOrientation;
	public	BotButtonOption operation;
	public	int colorMarkDesloc;
	public	int colorMarkNeutro;
	public	int colorGrupoParcial;
	public	int zoneMax;
	public	int colorDetector;
	public	int gapB;
	public	int detectorMetros;
	public	RegressiveScale scaleMode;
	public	int colorRefFutura;
	public	int colorRefPassada; 
	public	int colorRefDaVez; 
	public	DetectorType 		detectorType;
	
	public	NavTimeout navTimeout;
	public	boolean showTotal;
	
	public	OrganizerFunction 		trackType;
	public	int 		countA;
	public	int 		countB;
	public  boolean visibleA;
	public  boolean visibleB;
	public	PaintColor   paintColor = null;
	public	PenType   penType = null;

	
	/**
	 * Sets only part of the fields; enum fields left null are filled on the first getter call,
	 * while ints such as fieldCount, zoneMax and the mark and ref colours stay 0 until loaded;
	 * selected starts at -1.
	 */
	public ProgramSettings() {
		filePath = "";
		tickPastRefs = true;
		generalSound = true;
		partialMarginPerc = 0;
		generalMarginPerc = 0;
		deviceAddress = "";
		deviceName = "";
		evoLinkEnabled = false;
		silentDebug = false;
		sampleFilesCreated = false;
		selected = -1;
		speakNextRefCountdown = true;
		extraWidthPerc = 0;
		extraHeightPerc = 0;
		sourceA = null;
		sourceB = null;
		sourceC = null;
		sourceD = null;
		speakNextTrcCountdown = true;
	  
	}

	/**
	 * Copies field by field into dest, so enums and strings are shared, not duplicated; evoLink is
	 * not copied and dest keeps its own. Raw fields are copied, so a null here stays null in dest.
	 * A new field must be added here and in copyFrom.
	 */
	public void copyTo(ProgramSettings dest) {
		dest.filePath = this.filePath;
		dest.tickPastRefs = this.tickPastRefs;
		dest.generalSound = this.generalSound;
		dest.partialMarginPerc = this.partialMarginPerc;
		dest.generalMarginPerc = this.generalMarginPerc;
		dest.deviceAddress = this.deviceAddress;
		dest.deviceName = this.deviceName;
		dest.evoLinkEnabled = this.evoLinkEnabled;
		dest.silentDebug = this.silentDebug;
		dest.sampleFilesCreated = this.sampleFilesCreated;
		dest.selected = this.selected;
		dest.paintColor = this.paintColor;
		dest.penType = this.penType;
		dest.acceptButtonBox = this.acceptButtonBox;
		dest.screenTop = this.screenTop;
		dest.screenOrientation = this.screenOrientation;
		dest.operation = this.operation;
		dest.scaleMode = this.scaleMode;
		dest.markKind = this.markKind;
		dest.speakNextRefCountdown = this.speakNextRefCountdown;
		dest.speakNextTrcCountdown = this.speakNextTrcCountdown;
		dest.sourceA = this.sourceA;
		dest.sourceB = this.sourceB;
		dest.sourceC = this.sourceC;
		dest.sourceD = this.sourceD;
		dest.extraWidthPerc = this.extraWidthPerc;
		dest.extraHeightPerc = this.extraHeightPerc;
		dest.fieldCount = this.fieldCount;
		dest.countdownKmFormat = this.countdownKmFormat;
		dest.odometerKmFormat = this.odometerKmFormat;
		dest.ledFont = this.ledFont;
		dest.colorCampoA = this.colorCampoA;
		dest.colorCampoB = this.colorCampoB;
		dest.colorCampoC = this.colorCampoC;
		dest.colorCampoD = this.colorCampoD;
		dest.typeNtdlA = this.typeNtdlA;
		dest.typeNtdlB = this.typeNtdlB;
		dest.detectorType = this.detectorType;
		dest.markGroupType = this.markGroupType;
		dest.colorMarkDesloc = this.colorMarkDesloc;
		dest.colorMarkNeutro = this.colorMarkNeutro;
		dest.colorGrupoParcial = this.colorGrupoParcial;
		dest.zoneMax = this.zoneMax;
		dest.colorDetector = this.colorDetector;
		dest.gapB = this.gapB;
		dest.detectorMetros = this.detectorMetros;
		dest.colorRefFutura = this.colorRefFutura;
		dest.colorRefPassada = this.colorRefPassada;
		dest.colorRefDaVez = this.colorRefDaVez;
		dest.navTimeout = this.navTimeout;
		dest.showTotal = this.showTotal;
		dest.trackType = this.trackType;
		dest.countA = this.countA;
		dest.countB = this.countB;
		dest.visibleA = this.visibleA;
		dest.visibleB = this.visibleB;
   	  
	}
  
	/**
	 * Reads the evoLink field rather than getEvoLink, so a null link counts as not
	 * CTE_EVO_LINK_PRO_DOIS. Returns true only when markKind actually changes: link NONE with CUP
	 * becomes NORMAL and returns true; link PRO_DOIS, or a mark other than CUP, returns false.
	 */
	public boolean convertCupMark() {
		boolean ret = false;
		if ( evoLink != LinkType.CTE_EVO_LINK_PRO_DOIS )
			if ( markKind == MarkType.CTE_MARK_CUP ) {
				markKind =  MarkType.CTE_MARK_NORMAL;
				ret = true;
				}
		return ret;
	}
	
	/**
	 * Same lazy pattern as the other getters: the default is written into the field, so it is kept
	 * by later copyTo calls.
	 */
	public PartialGroupMark getMarkGroupType(){
		if ( markGroupType == null )
			markGroupType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARTULIPA;
		return markGroupType;
	}
	
	/**
	 * Mirror of copyTo, taking every field from dsc; evoLink and hasRun keep this object's values.
	 */
	public void copyFrom(ProgramSettings dsc) {
			this.filePath = dsc.filePath;
			this.tickPastRefs = dsc.tickPastRefs;
			this.generalSound = dsc.generalSound;
			this.partialMarginPerc = dsc.partialMarginPerc;
			this.generalMarginPerc = dsc.generalMarginPerc;
			this.deviceAddress = dsc.deviceAddress;
			this.deviceName = dsc.deviceName;
			this.evoLinkEnabled = dsc.evoLinkEnabled;
			this.silentDebug = dsc.silentDebug;
			this.sampleFilesCreated = dsc.sampleFilesCreated;
			this.selected = dsc.selected;
			this.paintColor = dsc.paintColor;
			this.penType = dsc.penType;
			this.acceptButtonBox = dsc.acceptButtonBox;
			this.screenTop = dsc.screenTop;
			this.screenOrientation = dsc.screenOrientation;
			this.operation = dsc.operation;
			this.scaleMode = dsc.scaleMode;
			this.markKind = dsc.markKind;
			this.speakNextRefCountdown = dsc.speakNextRefCountdown;
			this.speakNextTrcCountdown = dsc.speakNextTrcCountdown;
			this.sourceA = dsc.sourceA;
			this.sourceB = dsc.sourceB;
			this.sourceC = dsc.sourceC;
			this.sourceD = dsc.sourceD;
			this.extraWidthPerc = dsc.extraWidthPerc;
			this.extraHeightPerc = dsc.extraHeightPerc;
			this.fieldCount = dsc.fieldCount;
			this.countdownKmFormat = dsc.countdownKmFormat;
			this.odometerKmFormat = dsc.odometerKmFormat;
			this.ledFont = dsc.ledFont;
			this.colorCampoA = dsc.colorCampoA;
			this.colorCampoB = dsc.colorCampoB;
			this.colorCampoC = dsc.colorCampoC;
			this.colorCampoD = dsc.colorCampoD;
			this.typeNtdlA = dsc.typeNtdlA;
			this.typeNtdlB = dsc.typeNtdlB;
			this.detectorType = dsc.detectorType;
			this.markGroupType = dsc.markGroupType;
			this.colorDetector = dsc.colorDetector;
			this.gapB = dsc.gapB;
			this.detectorMetros = dsc.detectorMetros;
			this.colorMarkDesloc = dsc.colorMarkDesloc;
			this.colorMarkNeutro = dsc.colorMarkNeutro;
			this.colorGrupoParcial = dsc.colorGrupoParcial;
			this.zoneMax = dsc.zoneMax;
			this.colorRefFutura = dsc.colorRefFutura;
			this.colorRefPassada = dsc.colorRefPassada;
			this.colorRefDaVez = dsc.colorRefDaVez;
			this.navTimeout = dsc.navTimeout;
			this.showTotal = dsc.showTotal;
			this.trackType = dsc.trackType;
			this.countA = dsc.countA;
			this.countB = dsc.countB;
			this.visibleA = dsc.visibleA;
			this.visibleB = dsc.visibleB;
	  
		}

	/**
	 * A and B both default to the same tulip mark.
	 */
	public DetailMarkType getNtdlTypeA() {
		if ( typeNtdlA == null )
			typeNtdlA =	DetailMarkType.CTE_TIPOMRKNTDL_MARCARTULIPA;
		return typeNtdlA;
		}
	
	public DetailMarkType getNtdlTypeB() {
		if ( typeNtdlB == null )
			typeNtdlB =	DetailMarkType.CTE_TIPOMRKNTDL_MARCARTULIPA;
		return typeNtdlB;
		}
	 

	/**
	 * Defaults to the seven-segment LED font.
	 */
	public FontOption getLedFont() {
		if ( ledFont == null )
			this.ledFont = FontOption.opFontLed7Seg;
		  	return ledFont;
		}

	/**
	 * Both km formats default to op2Casas_10m.
	 */
	public DecimalPrecision getCountdownKmFormat(){
		if ( countdownKmFormat == null )
			countdownKmFormat =	DecimalPrecision.op2Casas_10m; 
	return countdownKmFormat;
	}

	public DecimalPrecision getOdometerKmFormat(){
		if ( odometerKmFormat == null )
			odometerKmFormat = DecimalPrecision.op2Casas_10m;
	return odometerKmFormat;
	}

	  
	/**
	 * Clamps to a minimum of 20 and writes it back, with no upper bound: 5 becomes 20, 35 stays
	 * 35; the constructor's 0 therefore reads as 20.
	 */
	public int getExtraWidthPerc(){
		if ( extraWidthPerc < 20 )
			extraWidthPerc = 20;
		return extraWidthPerc;
	}

	/**
	 * Same rule with a minimum of 10: 0 becomes 10.
	 */
	public int getExtraHeightPerc(){
		if ( extraHeightPerc < 10 )
			extraHeightPerc = 10;
		return extraHeightPerc;
	}

	/**
	 * Each of the four sources defaults to op_Hodometro.
	 */
	public DisplayField getSourceA(){
		if ( sourceA == null )
			sourceA = DisplayField.op_Hodometro;	
		return sourceA; 
	}
	
	public DisplayField getSourceB(){ 
		if ( sourceB == null )
			sourceB = DisplayField.op_Hodometro;
	return sourceB;
	}

	public DisplayField getSourceC(){
		if ( sourceC == null )
			sourceC = DisplayField.op_Hodometro;
	return sourceC;
	}

	public DisplayField getSourceD(){
		if ( sourceD == null )
			sourceD = DisplayField.op_Hodometro;	
	return sourceD;
	}

	/**
	 * A null link becomes CTE_EVO_LINK_NONE here, but convertCupMark checks the field itself.
	 */
	public LinkType getEvoLink() {
		if ( evoLink == null )
			evoLink = LinkType.CTE_EVO_LINK_NONE;
		return evoLink;
	} 
	 
	public MarkType getMarkKind() {
		if ( markKind == null )
			markKind =  MarkType.CTE_MARK_NORMAL;
		return markKind;
	}	 
		 
	public RegressiveScale getScaleMode() {
		if ( scaleMode == null )
			scaleMode = RegressiveScale.opC_50_30_10;
		return scaleMode;
	}
  
	 
	/**
	 * Defaults to OP_BOT_SEMFUNCAO, which describeOperation shows as "sem função".
	 */
	public  BotButtonOption getOperation() {
		if ( operation == null )
			operation =	BotButtonOption.OP_BOT_SEMFUNCAO;
		return operation;
	}
	
	/**
	 * Goes through getOperation, so a null operation gives "sem função"; a constant not listed in
	 * the switch keeps "x-x-x".
	 */
	public String describeOperation() {
		String str = "x-x-x";
		switch ( getOperation() ) {
			case OP_BOT_SEMFUNCAO : str = "sem função";break;
		 	case OP_BOT_MODO_MARCACAO : str =  "Marcação";break;
			case OP_BOT_CONFIGURAR : str =  "Configurar";break;
		}

		return str;
	}
 
	
	
	/**
	 * Unlike the other getters, returns the default without storing it, so screenTop stays null
	 * and copyTo keeps copying null.
	 */
	public ScreenLayout getScreenTop() {
		if ( screenTop == null )
			return ScreenLayout.OP_TELA_TOPO_CONFIGx;
		return screenTop;
	}

	/**
	 * PAINT_COR_INDEFINIDO is treated like null and replaced by red.
	 */
	public PaintColor getPaintColor() {
		if ( paintColor == null || paintColor == PaintColor.PAINT_COR_INDEFINIDO )
			paintColor =	PaintColor.PAINT_COR_VERMELHO;
		return paintColor;
	}
 
	/**
	 * PAINT_PEN_INDEFINIDO is treated like null and replaced by the medium pen.
	 */
	public PenType getPenType() {
		if ( penType == null || penType == PenType.PAINT_PEN_INDEFINIDO )
			penType = PenType.PAINT_PEN_CANETA_MEDIAx;
		return penType ;
	}
 
 
	/**
	 * Upper-cases the path and keeps it if ".BIN" appears anywhere in it: "rota.bin" and
	 * "rota.Bin.txt" are kept, "rota.txt" sets the field to null and stays null; a null path
	 * returns null.
	 */
	public String getFilePath() {
		String ext = ".bin".toUpperCase();
		if ( filePath != null )
			if ( filePath.toUpperCase().indexOf(ext) == -1 )
				filePath = null;
		return filePath;
	}
	
}
