/*
 * Click handler holding its dialog. On any click it copies palette entry 6 into the selection,
 * then calls finishIfQuick.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot6Listener implements View.OnClickListener
{
	final ColorPaletteDialog owner;

	PaletteSlot6Listener(ColorPaletteDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		owner.setSelectedColor(owner.palette[6]);
		owner.finishIfQuick();
	}
}
