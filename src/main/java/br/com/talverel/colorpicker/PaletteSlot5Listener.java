/*
 * Click handler for one dialog. It sets the selected color to palette entry 5 before calling
 * finishIfQuick, ignoring the view argument.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot5Listener implements View.OnClickListener
{
	final ColorPaletteDialog owner;

	PaletteSlot5Listener(ColorPaletteDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		owner.setSelectedColor(owner.palette[5]);
		owner.finishIfQuick();
	}
}
