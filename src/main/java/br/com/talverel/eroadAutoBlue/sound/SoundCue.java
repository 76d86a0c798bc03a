/*
 * Enumerates the app's sound cues, each bound in its constructor to one raw resource id from the
 * generated R class, which callers read back through getResId.
 */
package br.com.talverel.eroadAutoBlue.sound;

import br.com.talverel.eroadAutoBlue.R;

public enum SoundCue
{
	/**
	 * Declaration order sets each constant's ordinal() and the order values() returns them in.
	 */
	BEEP                      ( R.raw.beep ),

	ALARME_A_1G_2F            ( R.raw.alarmea_um_grosso_dois_fino ),
	ALARME_B_3F               ( R.raw.alarmeb_tres_fino_fast ),
	ALARME_C_2MR              ( R.raw.alarmec_dois_medio_fast ),
	ALARME_D_2G               ( R.raw.alarmed_dois_grosso_low ),
	ALARME_E_2F               ( R.raw.alarmee_dois_fino_fast ),
	ALARME_F_1G               ( R.raw.alarmef_um_grosso ),
	ALARMEPIUPIU              ( R.raw.piupiu ),
	ALARMESININHOS            ( R.raw.sininhos ),

	TST_SOM_ACELERA_ROIA       ( R.raw.tst_aceleraroia ),
	TST_SOM_DIREITA            ( R.raw.tst_direita ),
	TST_SOM_ESQUERDA           ( R.raw.tst_esquerda ),
	TST_SOM_EM_FRENTE          ( R.raw.tst_emfrente ),
	
	EXPLOSAO                   ( R.raw.explosion ),
	
	CANCELAR                   ( R.raw.cancelar_a ),

	VOZ_5                      ( R.raw.voz_5 ),
	VOZ_10                     ( R.raw.voz_10 ),
	VOZ_20                     ( R.raw.voz_20 ),
	VOZ_30                     ( R.raw.voz_30 ),
	VOZ_50                     ( R.raw.voz_50 ),
	VOZ_100                    ( R.raw.voz_100 ),
	VOZ_200                    ( R.raw.voz_200 ),
	VOZ_300                    ( R.raw.voz_300 ),
	VOZ_500                    ( R.raw.voz_500 ),
	
	NB_beep_MEME               ( R.raw.v_beep_meme ),
	ALARMEWELWEL               ( R.raw.alarm_wel_wel );

	private int resId;

	private SoundCue(int resId)
	{
		this.resId = resId;
	}
	
	/**
	 * Boxes the stored int as an Integer. The field is assigned only in the constructor, so each
	 * constant always returns the same id.
	 */
	public final Integer getResId()
	{
		return resId;
	}
}
