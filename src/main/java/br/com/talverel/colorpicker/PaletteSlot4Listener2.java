/*
 * Click handler tied to one dialog. It ignores the clicked view, stores palette entry 4 as the
 * selected color, then calls finishIfQuick.
 */
package br.com.talverel.colorpicker;

import android.view.View;

final class PaletteSlot4Listener2 implements View.OnClickListener
{
	final ColorPaletteDialog owner;

	PaletteSlot4Listener2(ColorPaletteDialog dialog)
	{
		owner = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		owner.setSelectedColor(owner.palette[4]);
		owner.finishIfQuick();
	}
}
