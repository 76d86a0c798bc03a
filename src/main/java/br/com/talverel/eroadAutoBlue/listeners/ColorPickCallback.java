/*
 * Carries a colour role and the popup view into the palette dialog, so a picked colour reaches
 * setPopupColor, which repaints that role's button and stores the value.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;

import br.com.talverel.colorpicker.ColorSelectedCallback;

final class ColorPickCallback implements ColorSelectedCallback
{
	private final ColorRole colorField;
	private final View hostView;

	ColorPickCallback(ColorRole colorField, View hostView)
	{
		this.colorField = colorField;
		this.hostView = hostView;
	}

	@Override
	public void onColorSelected(final int color)
	{
		PopupConfigHelper.setPopupColor(color, colorField, hostView);
	}
}
