/*
 * Each timer tick posts a message to the owning Vtc's blink handler, which then flips the cursor.
 */
package br.com.talverel.p;

import br.com.talverel.timer2.TimerListener;

final class TimerTickListener implements TimerListener
{
	final Vtc owner;


	TimerTickListener(Vtc view)
	{
		owner = view;
	}


	@Override
	public final void onTick()
	{
		owner.blinkHandler.obtainMessage().sendToTarget();
	}
}
