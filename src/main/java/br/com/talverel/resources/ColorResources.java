/*
 * Gathers int constants named after colors and color roles, in groups split by blank lines, with
 * no methods and no state beyond them. Each field is static final with a literal initializer, so
 * javac copies its value into every class that reads it, and a changed number only reaches those
 * classes once they are recompiled. All values are distinct and together fill the unbroken range
 * 2131165184 to 2131165317. Declaration order does not follow them, so a constant's neighbor in
 * the file is often not its numeric neighbor.
 */
package br.com.talverel.resources;

//===================================================================================== 
public final class ColorResources
{
	/**
	 * amarelo is 2131165187, far from amarelo_1 to amarelo_4 at the consecutive values 2131165194
	 * to 2131165197, so no fixed offset leads from amarelo to the numbered entries.
	 */
	public static final int amarelo=2131165187;
	public static final int amarelo_1=2131165194;
	public static final int amarelo_2=2131165195;
	public static final int amarelo_3=2131165196;
	public static final int amarelo_4=2131165197;
	
	public static final int amarelo_soft_1=2131165198;
	public static final int amarelo_soft_2=2131165199;
	public static final int amarelo_soft_3=2131165200;
	public static final int amarelo_soft_4=2131165201;
	
	/**
	 * The order in the file is medio, escuro, claro, but the values are 2131165229, 2131165228 and
	 * 2131165230, so escuro has the lowest of the three.
	 */
	public static final int laranja=2131165193;
	public static final int laranja_medio=2131165229;
	public static final int laranja_escuro=2131165228;
	public static final int laranja_claro=2131165230;
	
	public static final int marrom_escuro=2131165225;
	public static final int marrom_medio=2131165226;
	public static final int marrom_claro=2131165227;
	
	/**
	 * Together with azul, vermelho, amarelo, violeta, lilas, marrom and laranja, these first three
	 * fill 2131165184 to 2131165193 with one value each, even though they are declared in
	 * different groups.
	 */
	public static final int branco=2131165188;
	public static final int preto=2131165186;
	public static final int cinza=2131165189;
	public static final int cinza_escuro=2131165219;
	public static final int cinza_medio=2131165220;
	public static final int cinza_claro=2131165221;
	
	/**
	 * These three take 2131165270 to 2131165272, beside the dialog values, not beside
	 * cinza_escuro, cinza_medio and cinza_claro at 2131165219 to 2131165221.
	 */
	public static final int cinza_bem_escuro=2131165271;
	public static final int cinza_pastel=2131165272;
	public static final int branco_gelo=2131165270;

	
	public static final int vermelho=2131165185;
	public static final int vermelho_claro=2131165217;
	public static final int vermelho_medio=2131165216;
	public static final int vermelho_escuro=2131165215;
	public static final int vermelho_pastel=2131165218;
	
	public static final int azul=2131165184;
	public static final int azul_dialog1=2131165273;
	public static final int azul_dialog2=2131165274;
	
	public static final int amarelo_dialog1=2131165275;
	public static final int amarelo_dialog2=2131165276;
	public static final int amarelo_dialog3=2131165277;
	
	public static final int laranja_dialog1=2131165278;
	public static final int laranja_dialog2=2131165279;
	
	public static final int rosa_dialog1=2131165280;
	public static final int rosa_dialog2=2131165281;
	
	/**
	 * vermelho_dialog_3 is 2131165282, while vermelho_dialog_1 and vermelho_dialog_2, declared
	 * further down, are 2131165236 and 2131165237.
	 */
	public static final int vermelho_dialog_3=2131165282;
	
	public static final int azul_super_escuro=2131165202;
	public static final int azul_bem_escuro=2131165203;
	public static final int azul_escuro=2131165204;
	public static final int azul_medio=2131165205;
	public static final int azul_claro=2131165206;
	public static final int azul_pastel=2131165207;

	
	public static final int verde_super_escuro=2131165208;
	public static final int verde_escuro=2131165209;
	public static final int verde_medio=2131165210;

	public static final int verde_claro=2131165211;
	
	public static final int lilas=2131165191;
	public static final int marrom=2131165192;
	
	
	public static final int violeta=2131165190;
	public static final int rosa_claro=2131165214;
	public static final int rosa_medio=2131165213;
	public static final int rosa_escuro=2131165212;
	
	public static final int violeta_escuro=2131165222;
	public static final int violeta_medio=2131165223;
	public static final int violeta_claro=2131165224;
	
	public static final int verde_claro_medio=2131165231;
	public static final int azul_claro_medio=2131165232;
	
	public static final int verde_dialog_1=2131165233;
	public static final int verde_dialog_2=2131165234;
	public static final int verde_dialog_3=2131165235;
	
	public static final int vermelho_dialog_1=2131165236;
	public static final int vermelho_dialog_2=2131165237;
	
	public static final int amarelo_claro_medio=2131165238;
	
	/**
	 * These ten constants run from 2131165239 to 2131165248 in declaration order, so file order
	 * and numeric order agree here.
	 */
	public static final int color_label_back=2131165239;
	public static final int color_label_font=2131165240;
	public static final int color_dado_back=2131165241;
	public static final int color_dado_front=2131165242;
	public static final int color_dado_front_direita=2131165243;
	public static final int config_fundo_Cabec=2131165244;
	public static final int config_fundo=2131165245;
	public static final int config_contraste_comum=2131165246;
	public static final int config_contraste_evo_link=2131165247;
	public static final int config_text_color=2131165248;
	
	
	
	// uso em paints
	public static final int paint_verde_caneta=2131165249;
	public static final int paint_amarelo_caneta=2131165250;
	public static final int paint_vermelho_caneta=2131165251;
	public static final int paint_azul_caneta=2131165252;
	public static final int paint_laranja_canetaxxxxx=2131165253;
	public static final int paint_cinza_canetaxxxx=2131165254;
	public static final int paint_cor_dummy=2131165255;
	
	/**
	 * The marcador group (2131165256 to 2131165261) lists its colors in the same order as the
	 * caneta group above (2131165249 to 2131165254), so entries pair up by position;
	 * paint_cor_dummy at 2131165255 has no marcador partner.
	 */
	public static final int paint_verde_marcador=2131165256;
	public static final int paint_amarelo_marcador=2131165257;
	public static final int paint_vermelho_marcador=2131165258;
	public static final int paint_azul_marcador=2131165259;
	public static final int paint_laranja_marcadorxxxxx=2131165260;
	public static final int paint_cinza_marcadorxxxx=2131165261;
	
	
	// cor de sombra
	public static final int paint_cinza_sombra_transparencia_baixa=2131165262;
	public static final int paint_cinza_sombra_transparencia_media=2131165263;
	public static final int paint_cinza_sombra_transparencia_alta=2131165264;
	
	public static final int paint_azul_sombra_transparencia_baixa=2131165265;
	public static final int paint_azul_sombra_transparencia_media=2131165266;
	public static final int paint_azul_sombra_transparencia_alta=2131165267;
	
	/**
	 * The sombra_ constants drop the paint_ prefix. sombra_vermelha_transparencia_media
	 * (2131165284) and sombra_cinza_transparencia_baixa (2131165285) sit numerically after
	 * config_linha_divisoria_color (2131165283), which is declared after them.
	 */
	public static final int sombra_amarela_transparencia_media=2131165268;
	public static final int sombra_amarela_transparencia_alta=2131165269;
	
	public static final int sombra_vermelha_transparencia_media=2131165284;
	public static final int sombra_cinza_transparencia_baixa=2131165285;
	
	public static final int config_linha_divisoria_color=2131165283;
	
	
	/**
	 * trans_AL_cinza_1 is 2131165286, and the two vermelho entries below are 2131165291 and
	 * 2131165292, while the verde entries declared after them fill the gap from 2131165287.
	 */
	public static final int trans_AL_cinza_1=2131165286;	
		
	public static final int trans_MD_vermelho_dialog_2=2131165291;
	public static final int trans_BX_vermelho_dialog_3=2131165292;
	
	
	public static final int trans_BX_verde_dialog_3=2131165289;
	public static final int trans_MD_verde_dialog_2=2131165288;
	public static final int trans_MD_verde_dialog_1=2131165287;
	/**
	 * The trans_AL_ verde and vermelho constants take 2131165303 to 2131165308 in the order verde
	 * 1, 2, 3 then vermelho 1, 2, 3, although the vermelho lines list dialog_3 first.
	 */
	public static final int trans_AL_verde_dialog_1=2131165303;
	public static final int trans_AL_verde_dialog_2=2131165304;
	public static final int trans_AL_verde_dialog_3=2131165305;
	public static final int trans_AL_vermelho_dialog_3=2131165308;	
	public static final int trans_AL_vermelho_dialog_1=2131165306;
	public static final int trans_AL_vermelho_dialog_2=2131165307;	
	
	public static final int trans_MD_vermelho_dialog_1=2131165290;
	
	public static final int trans_MD_azul_dialog1=2131165293;
	/**
	 * azul_dialog2 is the only name here with a BX form (2131165294), an MD form (2131165295) and
	 * an AL form (2131165310, below).
	 */
	public static final int trans_BX_azul_dialog2=2131165294;
	public static final int trans_MD_azul_dialog2=2131165295;
	
	
	public static final int trans_MD_amarelo_dialog1=2131165296;
	public static final int trans_MD_amarelo_dialog2=2131165297;

	
	public static final int trans_BX_amarelo_dialog3=2131165298;
	
	public static final int trans_MD_laranja_dialog1=2131165299;
	public static final int trans_BX_laranja_dialog2=2131165300;
	
	public static final int trans_MD_rosa_dialog1=2131165301;
	public static final int trans_BX_rosa_dialog2=2131165302;
	
	
	
	/**
	 * This last block runs from 2131165309 to 2131165317 in declaration order and holds the
	 * highest values in the class.
	 */
	public static final int trans_AL_azul_dialog1=2131165309;
	public static final int trans_AL_azul_dialog2=2131165310;	
	
	public static final int trans_AL_amarelo_dialog1=2131165311;
	public static final int trans_AL_amarelo_dialog2=2131165312;
	public static final int trans_AL_amarelo_dialog3=2131165313;
	
	public static final int trans_AL_laranja_dialog1=2131165314;
	public static final int trans_AL_laranja_dialog2=2131165315;
	
	public static final int trans_AL_rosa_dialog1=2131165316;
	public static final int trans_AL_rosa_dialog2=2131165317;
	
	
	
	
}// 	public final class ColorResources

//=====================================================================================
