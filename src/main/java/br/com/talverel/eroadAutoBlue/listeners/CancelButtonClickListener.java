/*
 * Cancel handler of the organizer popup: it passes its window to onPopupDismissed of the listener
 * registered by OrganizerPopup.show, and does nothing when none is registered; it never dismisses
 * the window itself.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.PopupWindow;

final class CancelButtonClickListener implements View.OnClickListener {
    private final PopupWindow window;

    CancelButtonClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public final void onClick(View v) {
        if (OrganizerPopup.listener != null) {
            OrganizerPopup.listener.onPopupDismissed(window);
        }
    }
}
