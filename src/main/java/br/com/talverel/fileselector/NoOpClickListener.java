/*
 * Dialog button listener with an empty click handler, for buttons that need a listener but no
 * action.
 */
package br.com.talverel.fileselector;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
    final FileDialog dialog;

    NoOpClickListener(final FileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        
        //Nothing to do!
        
    }

}
