/*
 * Click handler that opens the detector-km dialog of MarkPopupConfig using the context captured at
 * construction, not the clicked view's context.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.content.Context;
import android.view.View;

final class OpenContextAction2Listener implements View.OnClickListener {
    private final Context context;

    OpenContextAction2Listener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        MarkPopupConfig.showDetectorKmDialog(context);
    }
}
