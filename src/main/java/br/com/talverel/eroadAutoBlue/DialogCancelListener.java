/*
 * Dialog button handler that cancels the dialog it belongs to on any click; onClick ignores the
 * button id and the stored MainActivity.
 */
package br.com.talverel.eroadAutoBlue;

import android.content.DialogInterface;

final class DialogCancelListener
	implements DialogInterface.OnClickListener
{
	
	final MainActivity activity;
	
	DialogCancelListener( MainActivity mainactivity )
	{
		activity = mainactivity;
		
	}

	@Override
	public final void onClick( DialogInterface dialoginterface, int id )
	{
			dialoginterface.cancel();
	    	return;
	}
	
}
