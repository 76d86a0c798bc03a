/*
 * Each message flips the owning Vtc's cursor visibility and invalidates it, so the cursor blinks
 * on redraw.
 */
package br.com.talverel.p;

import android.os.Handler;
import android.os.Message;

final class BlinkHandler extends Handler
{
	final Vtc owner;


	BlinkHandler(Vtc view)
	{
		owner = view;
	}


	@Override
	public final void handleMessage(Message msg)
	{
		owner.cursorVisible = !owner.cursorVisible;
        owner.invalidate();
	}
}
