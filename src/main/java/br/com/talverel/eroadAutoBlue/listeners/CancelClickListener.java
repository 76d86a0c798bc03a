/*
 * Cancel handler for the mark popup: it forwards its window to onCancel of
 * MarkPopupConfig.callback, which is read at click time, and does nothing while that callback is
 * null.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {
    private final PopupWindow window;

    CancelClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        if (MarkPopupConfig.callback != null) {
            MarkPopupConfig.callback.onCancel(window);
        }
    }
}
