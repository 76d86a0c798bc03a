/*
 * Popup result listener that sends confirm and cancel to MainActivity.onConfirmDialogResult as
 * true and false, together with the popup window involved.
 */
package br.com.talverel.eroadAutoBlue;

import android.widget.PopupWindow;

import br.com.talverel.eroadAutoBlue.listeners.PopupListener;

final class PopupShowHideListener implements PopupListener {
    final MainActivity activity;

    PopupShowHideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm(PopupWindow p) {
        activity.onConfirmDialogResult(p, true);
    }

    @Override
    public final void onCancel(PopupWindow p) {
        activity.onConfirmDialogResult(p, false);
    }
}
