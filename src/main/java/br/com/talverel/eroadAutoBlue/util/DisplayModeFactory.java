/*
 * configFor turns each DisplayField into a TextItem that only item builds, so every preset gets
 * the same scales and differs only in label, sample text and width share. Fields without a case of
 * their own, including any added later, fall to the default Trecho preset.
 */
package br.com.talverel.eroadAutoBlue.util;

import br.com.talverel.eroadAutoBlue.bean.TextItem;
import br.com.talverel.eroadAutoBlue.options.DisplayField;

/**
 * Screen presets of each data field: its label, the widest text it shows (to size the font), its
 * share of the row width and its height as a share of its width.
 */
public final class DisplayModeFactory {

	/**
	 * The sample strings use the widest digit 8 so the font fitted to them also fits any real
	 * value of that shape.
	 */
	public static TextItem configFor(DisplayField field) {
		switch (field) {
			case op_BotaoConfig:                  return item("Botão", "x-bot-x", 1);
			case op_RegressivoRealContinuoRef:    return item("Regressivo Ref", "88.888", 2);
			case op_RegressivoProgressBarRef:     return item("Barra Ref", "8", 1);
			case op_RegressivoCantadoRef:         return item("Cantado Ref", "888", 1);
			case op_KmFinalTrcAtual:              return item("Km Fim Trc", "888.888", 2);
			case op_VelTrcAtual:                  return item("Vel Trc", "88.8", 1);
			case op_VelTrcProximox:               return item("Vel Próx Trc", "88.8", 1);
			case op_VelTrcProxComSeta:            return item("Vel Próx Trc", "88.8", 1);
			case op_RegressivoRealContinuoFimTrc: return item("Regressivo Fim Trc", "88.888", 2);
			case op_RegressivoProgressBarFimTrc:  return item("Barra Fim Trc", "8", 1);
			case op_RegressivoCantadoFimTrc:      return item("Cantado Fim Trc", "888", 1);
			case op_Hodometro:                    return item("Hodômetro", "888.888", 2);
			case op_VelInstantaneax:              return item("Vel", "888", 1);
			default:                              return item("Trecho", "8888", 1);
		}
	}

	/**
	 * The sample text is kept in subtitle and the width share in gravity. The fixed scaleY of 0.5
	 * makes every field half as tall as it is wide.
	 */
	private static TextItem item(String label, String sample, int weight) {
		TextItem item = new TextItem();
		item.title = label;
		item.subtitle = sample;
		item.gravity = weight;
		item.scaleX = 1.0f;
		item.scaleY = 0.5f;
		return item;
	}
}
