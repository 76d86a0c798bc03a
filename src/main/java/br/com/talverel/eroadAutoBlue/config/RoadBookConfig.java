/*
 * Keeps the program's settings in two static objects and moves them to and from one ini file at
 * cfgPath. load builds a fresh ProgramSettings and SettingsMap, reads the file once into a
 * key-to-object map, and copies each entry into its field, passing a fallback value as the third
 * argument of each lookup. save does the reverse: it puts every one of those fields, under the
 * same key load reads it from, into a new map and writes that map to the same path. The getters
 * hand out the objects load created, so load must run before save or either getter. Until then
 * both fields are null, and save throws a NullPointerException at its first field read.
 */
package br.com.talverel.eroadAutoBlue.config;

import android.graphics.Color;
import android.view.Surface;

import br.com.talverel.eroadAutoBlue.bean.ProgramSettings;
import br.com.talverel.eroadAutoBlue.bean.SettingsMap;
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
import br.com.talverel.link.LinkType;
import br.com.talverel.resource.FontOption;
import br.com.talverel.precision.DecimalPrecision;
import br.com.talverel.inifile.IniFileIo;
import br.com.talverel.inifile.IniReadResult;
import br.com.talverel.storage.StoragePaths;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so every caller shares the same pair of settings objects rather than
 * building its own.
 */
public final class RoadBookConfig
{

  /**
   * Null until the first load, and replaced by a new object on each load. save reads from it and
   * getSettings returns it as it is, so a caller that keeps the reference across a reload goes on
   * seeing the old object.
   */
  static private ProgramSettings settings;
  /**
   * Set to an empty SettingsMap at the start of load, then to whatever the file holds under the
   * botSettings key. save writes it back whole as a single value under that key.
   */
  static private SettingsMap botSettings;

  /**
   * Both load and save use this one path, so what save writes is what the next load reads.
   */
  static public final String cfgPath = StoragePaths.INI_FILE_DIR + "/Cfg_RoadBook.ini";



  ///////////////////////////////////////////////////////////////////////////////////
  // Carrega as configuracoes do arquivo ini; retorna sempre "false"
  ///////////////////////////////////////////////////////////////////////////////////
  public static boolean load()
    { boolean success = false;

      // Must come before the botSettings lookup at the end of this method, which passes this empty
      // map as its fallback; a file without that key then leaves an empty map rather than null.
      // Allocating new objects here also drops every value from a previous load, including changes
      // not yet saved.
      botSettings = new SettingsMap();
      settings = new ProgramSettings();

      // The file is read once; every field below is filled from the values map in this result, not
      // from the file directly.
      IniReadResult iniresult = IniFileIo.readIniFile(cfgPath);

      ProgramSettings ps = settings;
      Map<String, Object> m = iniresult.values;

      // Each line looks up one key and casts the result to the field's type. If the returned
      // object is of another type, Java throws ClassCastException at that line, and the fields
      // after it keep whatever the fresh ProgramSettings held.
      ps.filePath              = (String)           IniFileIo.getValueOr( "ultimoArquivoAberto",              m, ( StoragePaths.TOTEM_DIR + "/TotemAmostra_Regularidade_R04_NVG_GDE.bin" ) );
      ps.tickPastRefs          = (Boolean)          IniFileIo.getValueOr( "ticarReferenciasPassadas",         m, true );
      ps.generalSound          = (Boolean)          IniFileIo.getValueOr( "bSomGeral",                        m, true );
      // The two margin percentages fall back to 15 and 0; no range is checked on them here.
      ps.partialMarginPerc     = (Integer)          IniFileIo.getValueOr( "MargemParcialPerc",                m, 15 );
      ps.generalMarginPerc     = (Integer)          IniFileIo.getValueOr( "MargemGeralPerc",                  m, 0 );
      ps.deviceAddress               = (String)           IniFileIo.getValueOr( "strBTDeviceAdress",                m, "" );
      ps.deviceName                 = (String)           IniFileIo.getValueOr( "strBTDeviceName",                  m, "" );
      ps.evoLinkEnabled                = (Boolean)          IniFileIo.getValueOr( "bHabilitaTratarBT",                m, false );
      ps.silentDebug           = (Boolean)          IniFileIo.getValueOr( "DebugSilencioso",                  m, false );
      ps.sampleFilesCreated    = (Boolean)          IniFileIo.getValueOr( "bJahCriouArquivosAmostraR2",       m, false );
      ps.selected              = (Integer)          IniFileIo.getValueOr( "IndexLinhaRefAtual",               m, 1 );
      // From here on several fields hold enum constants, and each fallback is one constant of that
      // field's enum.
      ps.paintColor            = (PaintColor )      IniFileIo.getValueOr( "PaintCor",                         m, PaintColor.PAINT_COR_VERMELHO );
      ps.penType               = (PenType)          IniFileIo.getValueOr( "PaintTipoCaneta",                  m, PenType.PAINT_PEN_CANETA_MEDIAx  );
      ps.acceptButtonBox                = (Boolean)          IniFileIo.getValueOr( "bAceitaBotoeira",                  m, true );
      ps.screenTop             = (ScreenLayout)     IniFileIo.getValueOr( "opTipoLayoutTela",                 m, ScreenLayout.OP_TELA_TOPO_CONFIGx );
      ps.operation             = (BotButtonOption)  IniFileIo.getValueOr( "opBotaoAux",                       m, BotButtonOption.OP_BOT_SEMFUNCAO );
      // Surface.ROTATION_180 is the int 2, so a file without this key gives an orientation of 2,
      // kept as a plain Integer.
      ps.screenOrientation             = (Integer)          IniFileIo.getValueOr( "iTelaOrientacao",                  m, ( Surface.ROTATION_180 ) );
      ps.scaleMode             = (RegressiveScale)  IniFileIo.getValueOr( "opRegressivoCantado",              m, RegressiveScale.opC_50_30_10);
      ps.speakNextRefCountdown               = (Boolean)          IniFileIo.getValueOr( "bSomRegCantadoProxRef",            m, true );
      ps.speakNextTrcCountdown              = (Boolean)          IniFileIo.getValueOr( "bSomRegCantadoProxTRC",            m, true );
      ps.markKind              = (MarkType)         IniFileIo.getValueOr( "opTipoMarcacao",                   m, MarkType.CTE_MARK_NORMAL);
      ps.evoLink               = (LinkType)         IniFileIo.getValueOr( "opTipoEvoLink",                    m, LinkType.CTE_EVO_LINK_NONE );
      // The four display slots fall back to op_VelInstantaneax, op_VelTrcAtual,
      // op_RegressivoRealContinuoFimTrc and op_VelTrcProximox, and DisplayField builds all four
      // with the enabled flag set to true.
      ps.sourceA               = (DisplayField)     IniFileIo.getValueOr( "opCampo1",                         m, DisplayField.op_VelInstantaneax);
      ps.sourceB               = (DisplayField)     IniFileIo.getValueOr( "opCampo2",                         m, DisplayField.op_VelTrcAtual);
      ps.sourceC               = (DisplayField)     IniFileIo.getValueOr( "opCampo3",                         m, DisplayField.op_RegressivoRealContinuoFimTrc);
      ps.sourceD               = (DisplayField)     IniFileIo.getValueOr( "opCampo4",                         m, DisplayField.op_VelTrcProximox);
      // Falls back to 4, the number of slot fields just read; nothing here checks that a count
      // read from the file agrees with them.
      ps.fieldCount            = (Integer)          IniFileIo.getValueOr( "iQtdeCamposTelaConfig",            m, 4 );
      ps.extraWidthPerc        = (Integer)          IniFileIo.getValueOr( "LarguraDadosExtrasPerc",           m, 30 );
      ps.extraHeightPerc       = (Integer)          IniFileIo.getValueOr( "AlturaDadosExtrasPerc",            m, 29 );
      // Color.WHITE is 0xFFFFFFFF, which as a Java int is -1, so each of the four field colours
      // falls back to -1.
      ps.colorCampoA           = (Integer)          IniFileIo.getValueOr( "iCorCampoA",                       m, Color.WHITE );
      ps.colorCampoB           = (Integer)          IniFileIo.getValueOr( "iCorCampoB",                       m, Color.WHITE );
      ps.colorCampoC           = (Integer)          IniFileIo.getValueOr( "iCorCampoC",                       m, Color.WHITE );
      ps.colorCampoD           = (Integer)          IniFileIo.getValueOr( "iCorCampoD",                       m, Color.WHITE );
      ps.countdownKmFormat               = (DecimalPrecision) IniFileIo.getValueOr( "opKmRegressivoFormat",             m, DecimalPrecision.op2Casas_10m );
      ps.odometerKmFormat            = (DecimalPrecision) IniFileIo.getValueOr( "OpKmHodomFormat",                  m, DecimalPrecision.op2Casas_10m );
      ps.ledFont               = (FontOption)       IniFileIo.getValueOr( "OpFont",                           m, FontOption.opFontLed7Seg );
      ps.zoneMax               = (Integer)          IniFileIo.getValueOr( "iCfgParcialBaixaMetros",           m, 50 );
      // parseColor reads #AARRGGBB, so the alpha here is 0x55 = 85 of 255, about one third opaque.
      // colorDetector falls back to the same colour.
      ps.colorGrupoParcial     = (Integer)          IniFileIo.getValueOr( "iCorMarkGrupoParcial",             m, Color.parseColor("#55FB8F9D") );
      ps.colorDetector         = (Integer)          IniFileIo.getValueOr( "iCorDetetorRefs",                  m, Color.parseColor("#55FB8F9D") );
      // An ARGB int of 0 has alpha 0 and is fully transparent; colorRefDaVez uses the same
      // fallback.
      ps.colorRefFutura        = (Integer)          IniFileIo.getValueOr( "iCorRefFutura",                    m, 0 );
      // Alpha 0xAA = 170. Because the high bit is set, the packed int is negative, and the same
      // holds for the colorMarkNeutro fallback.
      ps.colorMarkDesloc       = (Integer)          IniFileIo.getValueOr( "iCorMarkDesloc",                   m, Color.parseColor("#AAF78934") );
      ps.typeNtdlB             = (DetailMarkType)   IniFileIo.getValueOr( "opTipoMarkNT",                     m, DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO );
      ps.markGroupType         = (PartialGroupMark) IniFileIo.getValueOr( "opTipoMarkGrupoParcialBaixa",      m, PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_LINHAS );
      ps.detectorMetros        = (Integer)          IniFileIo.getValueOr( "iCfgDetetorRefsMetros",            m, 100 );
      // Alpha 0x20 is 32 of 255, about 13 percent opaque, the faintest of the parsed colour
      // fallbacks in this method.
      ps.colorRefPassada       = (Integer)          IniFileIo.getValueOr( "iCorRefPassada",                   m, Color.parseColor("#20EEEE00") );
      ps.colorRefDaVez         = (Integer)          IniFileIo.getValueOr( "iCorRefDaVez",                     m, 0 );
      ps.colorMarkNeutro       = (Integer)          IniFileIo.getValueOr( "iCorMarkNeutro",                   m, Color.parseColor("#AA31D007") );
      ps.typeNtdlA             = (DetailMarkType)   IniFileIo.getValueOr( "opTipoMarkDL",                     m, DetailMarkType.CTE_TIPOMRKNTDL_MARCADAGUA_TULIPA_CANTO_DIREITO );
      // countA and countB come from iOrgDistMaximaValidarKm and iOrgAlturaOrganizadorPerc, with
      // fallbacks 50 and 30. The field names don't follow the keys, so the key strings are the
      // only link to the file.
      ps.countA                = (Integer)          IniFileIo.getValueOr( "iOrgDistMaximaValidarKm",          m, 50 );
      ps.visibleA              = (Boolean)          IniFileIo.getValueOr( "bBotINC_IncKm",                    m, true );
      ps.countB                = (Integer)          IniFileIo.getValueOr( "iOrgAlturaOrganizadorPerc",        m, 30 );
      ps.trackType             = (OrganizerFunction)IniFileIo.getValueOr( "opOrgTipoFuncaoOrganizador",       m, OrganizerFunction.CTEORG_NAOATIVAR );
      ps.visibleB              = (Boolean)          IniFileIo.getValueOr( "bOrgBloqueiaEstouAqui",            m, false );
      ps.detectorType          = (DetectorType)     IniFileIo.getValueOr( "opTipoDetectorRefs",               m, DetectorType.CTE_TIPODETECTOR_MARCAR_BORDAKM );
      // showTotal is read from bEstouAquiLongClick, and visibleA and visibleB from bBotINC_IncKm
      // and bOrgBloqueiaEstouAqui; save must keep these same pairings.
      ps.showTotal             = (Boolean)          IniFileIo.getValueOr( "bEstouAquiLongClick",              m, false );
      ps.navTimeout            = (NavTimeout)       IniFileIo.getValueOr( "opTmrOutTelaNaveg",                m, NavTimeout.opTmrNvg_20Seg );
      // The whole SettingsMap is read as one value. The cast runs before the assignment, so a
      // wrongly typed entry throws and leaves botSettings holding the empty map made at the top of
      // load.
      botSettings              = (SettingsMap)      IniFileIo.getValueOr( "botSettings",                      m, botSettings );


      return success;
  }

  ///////////////////////////////////////////////////////////////////////////////////
  // Salva as configuracoes no arquivo ini
  ///////////////////////////////////////////////////////////////////////////////////
  public static void save( )
  {
    // Reads the live object, so any changes callers made through getSettings since load are what
    // get written.
    ProgramSettings ps = settings;
    // A fresh map on each call means only the fields put below reach the file. HashMap keeps no
    // insertion order, so the grouping of these puts sets no order in the map.
    Map<String, Object> m = new HashMap<>();

    // Each key put here is one that load reads, paired with the same field. A key added only to
    // save would never be read back, and one added only to load would always take its fallback.
    m.put( "ultimoArquivoAberto",              ps.filePath );
    m.put( "ticarReferenciasPassadas",         ps.tickPastRefs );
    m.put( "bSomGeral",                        ps.generalSound );
    m.put( "MargemParcialPerc",                ps.partialMarginPerc );
    m.put( "MargemGeralPerc",                  ps.generalMarginPerc );
    m.put( "strBTDeviceAdress",                ps.deviceAddress );
    m.put( "strBTDeviceName",                  ps.deviceName );
    m.put( "bHabilitaTratarBT",                ps.evoLinkEnabled );
    m.put( "DebugSilencioso",                  ps.silentDebug );
    m.put( "IndexLinhaRefAtual",               ps.selected );
    m.put( "bJahCriouArquivosAmostraR2",       ps.sampleFilesCreated );
    m.put( "PaintCor",                         ps.paintColor );
    m.put( "PaintTipoCaneta",                  ps.penType );
    m.put( "bAceitaBotoeira",                  ps.acceptButtonBox );
    m.put( "opTipoLayoutTela",                 ps.screenTop );
    m.put( "opBotaoAux",                       ps.operation );
    m.put( "iTelaOrientacao",                  ps.screenOrientation );

    // These two flags are put in the reverse order from load; a map ignores order, so only the
    // key-to-field pairing matters.
    m.put( "bSomRegCantadoProxTRC",            ps.speakNextTrcCountdown );
    m.put( "bSomRegCantadoProxRef",            ps.speakNextRefCountdown );
    // The key-to-field pairing must match load, where LarguraDadosExtrasPerc also goes to
    // extraWidthPerc and AlturaDadosExtrasPerc to extraHeightPerc.
    m.put( "LarguraDadosExtrasPerc",           ps.extraWidthPerc );
    m.put( "AlturaDadosExtrasPerc",            ps.extraHeightPerc );
    m.put( "iCorCampoA",                       ps.colorCampoA );
    m.put( "iCorCampoB",                       ps.colorCampoB );
    m.put( "iCorCampoC",                       ps.colorCampoC );
    m.put( "iCorCampoD",                       ps.colorCampoD );
    m.put( "iCorMarkDesloc",                   ps.colorMarkDesloc );
    m.put( "iCorMarkNeutro",                   ps.colorMarkNeutro );

    m.put( "iQtdeCamposTelaConfig",            ps.fieldCount );
    m.put( "opRegressivoCantado",              ps.scaleMode );
    m.put( "opTipoMarcacao",                   ps.markKind );
    m.put( "opTipoEvoLink",                    ps.evoLink );
    m.put( "opCampo1",                         ps.sourceA );
    m.put( "opCampo2",                         ps.sourceB );
    m.put( "opCampo3",                         ps.sourceC );
    m.put( "opCampo4",                         ps.sourceD );
    m.put( "iCorRefFutura",                    ps.colorRefFutura );
    m.put( "iCorRefPassada",                   ps.colorRefPassada );
    m.put( "iCorRefDaVez",                     ps.colorRefDaVez );

    m.put( "opKmRegressivoFormat",             ps.countdownKmFormat );
    m.put( "OpKmHodomFormat",                  ps.odometerKmFormat );
    m.put( "OpFont",                           ps.ledFont );
    m.put( "opTipoMarkDL",                     ps.typeNtdlA );
    m.put( "opTipoMarkNT",                     ps.typeNtdlB );
    m.put( "opTipoMarkGrupoParcialBaixa",      ps.markGroupType );
    m.put( "iCorMarkGrupoParcial",             ps.colorGrupoParcial );
    m.put( "iCfgParcialBaixaMetros",           ps.zoneMax );
    m.put( "opTipoDetectorRefs",               ps.detectorType );
    m.put( "iCorDetetorRefs",                  ps.colorDetector );
    m.put( "iCfgDetetorRefsMetros",            ps.detectorMetros );

    m.put( "opTmrOutTelaNaveg",                ps.navTimeout );
    m.put( "bEstouAquiLongClick",              ps.showTotal );
    m.put( "opOrgTipoFuncaoOrganizador",       ps.trackType );
    m.put( "iOrgDistMaximaValidarKm",          ps.countA );
    m.put( "iOrgAlturaOrganizadorPerc",        ps.countB );
    m.put( "bBotINC_IncKm",                    ps.visibleA );
    m.put( "bOrgBloqueiaEstouAqui",            ps.visibleB );
    // Written as one object under a single key, the same way load reads it back whole.
    m.put( "botSettings",                      botSettings );


    // Writes to the same path that load reads.
    IniFileIo.writeIniFile( m, cfgPath );
  }

  // =================================================
  // Getters
  // =================================================

  public static ProgramSettings getSettings()
  {   return( settings ); }
 
  /**
   * Returns the map that load installed; a later load replaces it, so references already handed
   * out keep the previous map.
   */
  public static SettingsMap getBotSettings()
  {   return( botSettings ); }
}
