/*
 * Holds int color resource ids as named constants with no methods. DialogUtils passes
 * vermelho_claro and amarelo_1 to Resources.getColor to get the real color for a dialog
 * background. Each value is meaningful only as a lookup key: an id missing from the app's resource
 * table makes getColor throw Resources.NotFoundException. Most constants are compile-time
 * constants, while the last three are set in a static initializer, which changes how callers pick
 * up their values.
 */
package br.com.talverel.dialog;

public final class ColorRes {
  /**
   * Declarations run alphabetically by name, not by value, so a constant's neighbours in the list
   * are not its numeric neighbours; for example amarelo is 0x7f070003 while the next entry,
   * amarelo_2, is 0x7f07000b.
   */
  public static final int amarelo            = 0x7f070003;
  public static final int amarelo_2          = 0x7f07000b;
  public static final int amarelo_3          = 0x7f07000c;
  public static final int amarelo_4          = 0x7f07000d;
  public static final int amarelo_claro_medio = 0x7f070036;
  public static final int amarelo_dialog1    = 0x7f07005b;
  public static final int amarelo_dialog2    = 0x7f07005c;
  public static final int amarelo_dialog3    = 0x7f07005d;
  public static final int amarelo_soft_1     = 0x7f07000e;
  public static final int amarelo_soft_2     = 0x7f07000f;
  public static final int amarelo_soft_3     = 0x7f070010;
  public static final int amarelo_soft_4     = 0x7f070011;
  /**
   * These inline-initialized fields are compile-time constants, so javac copies their values into
   * every class that reads them; a change here reaches a caller only after that caller is
   * recompiled too.
   */
  public static final int azul               = 0x7f070000;
  public static final int azul_bem_escuro    = 0x7f070013;
  public static final int azul_claro         = 0x7f070016;
  public static final int azul_claro_medio   = 0x7f070030;
  public static final int azul_dialog1       = 0x7f070059;
  public static final int azul_dialog2       = 0x7f07005a;
  public static final int azul_escuro        = 0x7f070014;
  public static final int azul_medio         = 0x7f070015;
  public static final int azul_pastel        = 0x7f070017;
  public static final int azul_super_escuro  = 0x7f070012;
  public static final int branco             = 0x7f070004;
  public static final int branco_gelo        = 0x7f070056;
  public static final int cinza              = 0x7f070005;
  public static final int cinza_bem_escuro   = 0x7f070057;
  public static final int cinza_escuro       = 0x7f070023;
  public static final int cinza_medio        = 0x7f070024;
  public static final int cinza_pastel       = 0x7f070058;
  /**
   * A name prefix does not fix a value range: the color_ entries here run from 0x7f070037 to
   * 0x7f07003b, and the config_ entries that follow continue at 0x7f07003c, but
   * config_linha_divisoria_color jumps to 0x7f070063.
   */
  public static final int color_dado_back    = 0x7f070039;
  public static final int color_dado_front   = 0x7f07003a;
  public static final int color_dado_front_direita = 0x7f07003b;
  public static final int color_label_back   = 0x7f070037;
  public static final int color_label_font   = 0x7f070038;
  public static final int config_contraste_comum   = 0x7f07003e;
  public static final int config_contraste_evo_link   = 0x7f07003f;
  public static final int config_fundo       = 0x7f07003d;
  /**
   * Java identifiers are case-sensitive, so callers must write this one with its capital C exactly
   * as declared; the same holds for the suffixed paint_ names further down.
   */
  public static final int config_fundo_Cabec = 0x7f07003c;
  public static final int config_linha_divisoria_color   = 0x7f070063;
  public static final int config_text_color  = 0x7f070040;
  public static final int laranja            = 0x7f070009;
  public static final int laranja_claro      = 0x7f07002e;
  public static final int laranja_dialog1    = 0x7f07005e;
  public static final int laranja_dialog2    = 0x7f07005f;
  public static final int laranja_escuro     = 0x7f07002c;
  public static final int laranja_medio      = 0x7f07002d;
  public static final int lilas              = 0x7f070007;
  public static final int marrom             = 0x7f070008;
  public static final int marrom_claro       = 0x7f07002b;
  public static final int marrom_escuro      = 0x7f070029;
  public static final int marrom_medio       = 0x7f07002a;
  /**
   * Every paint_ id lies between 0x7f070041 and 0x7f070053, but the alphabetical listing scatters
   * them, so sort by value to see which ids in that run are taken.
   */
  public static final int paint_amarelo_caneta   = 0x7f070042;
  public static final int paint_amarelo_marcador   = 0x7f070049;
  public static final int paint_azul_caneta  = 0x7f070044;
  public static final int paint_azul_marcador   = 0x7f07004b;
  public static final int paint_azul_sombra_transparencia_alta   = 0x7f070053;
  public static final int paint_azul_sombra_transparencia_baixa   = 0x7f070051;
  public static final int paint_azul_sombra_transparencia_media   = 0x7f070052;
  public static final int paint_cinza_canetaxxxx   = 0x7f070046;
  public static final int paint_cinza_marcadorxxxx   = 0x7f07004d;
  public static final int paint_cinza_sombra_transparencia_alta   = 0x7f070050;
  public static final int paint_cinza_sombra_transparencia_baixa   = 0x7f07004e;
  public static final int paint_cinza_sombra_transparencia_media   = 0x7f07004f;
  /**
   * paint_cor_dummy is an ordinary int id like its neighbours and is looked up the same way;
   * nothing in this class treats it specially.
   */
  public static final int paint_cor_dummy    = 0x7f070047;
  public static final int paint_laranja_canetaxxxxx   = 0x7f070045;
  public static final int paint_laranja_marcadorxxxxx   = 0x7f07004c;
  public static final int paint_verde_caneta   = 0x7f070041;
  public static final int paint_verde_marcador   = 0x7f070048;
  public static final int paint_vermelho_caneta   = 0x7f070043;
  public static final int paint_vermelho_marcador   = 0x7f07004a;
  public static final int preto              = 0x7f070002;
  public static final int rosa_claro         = 0x7f07001e;
  public static final int rosa_dialog1       = 0x7f070060;
  public static final int rosa_dialog2       = 0x7f070061;
  public static final int rosa_escuro        = 0x7f07001c;
  public static final int rosa_medio         = 0x7f07001d;
  public static final int sombra_amarela_transparencia_alta   = 0x7f070055;
  public static final int sombra_amarela_transparencia_media   = 0x7f070054;
  public static final int sombra_cinza_transparencia_baixa   = 0x7f070065;
  public static final int sombra_vermelha_transparencia_media   = 0x7f070064;
  /**
   * The trans_ entries are sorted by their second name segment, so all AL ones come before BX and
   * then MD, even though every MD id, starting at 0x7f070067, is lower than all AL ids except
   * trans_AL_cinza_1.
   */
  public static final int trans_AL_amarelo_dialog1   = 0x7f07007f;
  public static final int trans_AL_amarelo_dialog2   = 0x7f070080;
  public static final int trans_AL_amarelo_dialog3   = 0x7f070081;
  public static final int trans_AL_azul_dialog1   = 0x7f07007d;
  public static final int trans_AL_azul_dialog2   = 0x7f07007e;
  public static final int trans_AL_cinza_1   = 0x7f070066;
  public static final int trans_AL_laranja_dialog1   = 0x7f070082;
  public static final int trans_AL_laranja_dialog2   = 0x7f070083;
  public static final int trans_AL_rosa_dialog1   = 0x7f070084;
  public static final int trans_AL_rosa_dialog2   = 0x7f070085;
  public static final int trans_AL_verde_dialog_1   = 0x7f070077;
  public static final int trans_AL_verde_dialog_2   = 0x7f070078;
  public static final int trans_AL_verde_dialog_3   = 0x7f070079;
  public static final int trans_AL_vermelho_dialog_1   = 0x7f07007a;
  public static final int trans_AL_vermelho_dialog_2   = 0x7f07007b;
  public static final int trans_AL_vermelho_dialog_3   = 0x7f07007c;
  /**
   * BX and MD ids interleave by value; for example trans_BX_azul_dialog2 is 0x7f07006e, between
   * trans_MD_azul_dialog1 at 0x7f07006d and trans_MD_azul_dialog2 at 0x7f07006f, so a new id in
   * this range must be checked against both groups.
   */
  public static final int trans_BX_amarelo_dialog3   = 0x7f070072;
  public static final int trans_BX_azul_dialog2   = 0x7f07006e;
  public static final int trans_BX_laranja_dialog2   = 0x7f070074;
  public static final int trans_BX_rosa_dialog2   = 0x7f070076;
  public static final int trans_BX_verde_dialog_3   = 0x7f070069;
  public static final int trans_BX_vermelho_dialog_3   = 0x7f07006c;
  public static final int trans_MD_amarelo_dialog1   = 0x7f070070;
  public static final int trans_MD_amarelo_dialog2   = 0x7f070071;
  public static final int trans_MD_azul_dialog1   = 0x7f07006d;
  public static final int trans_MD_azul_dialog2   = 0x7f07006f;
  public static final int trans_MD_laranja_dialog1   = 0x7f070073;
  public static final int trans_MD_rosa_dialog1   = 0x7f070075;
  public static final int trans_MD_verde_dialog_1   = 0x7f070067;
  public static final int trans_MD_verde_dialog_2   = 0x7f070068;
  public static final int trans_MD_vermelho_dialog_1   = 0x7f07006a;
  public static final int trans_MD_vermelho_dialog_2   = 0x7f07006b;
  public static final int verde_claro        = 0x7f07001b;
  public static final int verde_claro_medio   = 0x7f07002f;
  public static final int verde_dialog_1     = 0x7f070031;
  public static final int verde_dialog_2     = 0x7f070032;
  public static final int verde_dialog_3     = 0x7f070033;
  public static final int verde_escuro       = 0x7f070019;
  public static final int verde_medio        = 0x7f07001a;
  public static final int verde_super_escuro   = 0x7f070018;
  public static final int vermelho           = 0x7f070001;
  public static final int vermelho_dialog_1  = 0x7f070034;
  public static final int vermelho_dialog_2  = 0x7f070035;
  public static final int vermelho_dialog_3  = 0x7f070062;
  public static final int vermelho_escuro    = 0x7f07001f;
  public static final int vermelho_medio     = 0x7f070020;
  public static final int vermelho_pastel    = 0x7f070022;
  public static final int violeta            = 0x7f070006;
  public static final int violeta_claro      = 0x7f070028;
  public static final int violeta_escuro     = 0x7f070026;
  public static final int violeta_medio      = 0x7f070027;
  /**
   * These three are blank finals given values only in the static block below, so they are not
   * compile-time constants: callers read them from this class at run time, which triggers ColorRes
   * initialization, and they cannot serve as switch case labels.
   */
  public static final int amarelo_1;
  public static final int cinza_claro;
  public static final int vermelho_claro;

  static {
    // Each blank final must be assigned exactly once before the initializer ends or the class will
    // not compile; DialogUtils reads vermelho_claro and amarelo_1 from here.
    amarelo_1        = 0x7f07000a;
    cinza_claro      = 0x7f070025;
    vermelho_claro   = 0x7f070021;
  }
}
