/*
 * Popup lifecycle listener that reports show and dismiss to MainActivity.onAjusteDialogResult,
 * passing the popup with true when shown and false when dismissed.
 */
package br.com.talverel.eroadAutoBlue;

import android.widget.PopupWindow;

import br.com.talverel.eroadAutoBlue.listeners.PopupLifecycleListener;

final class PopupAnimListener implements PopupLifecycleListener {
	final MainActivity activity;

	PopupAnimListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPopupShown(PopupWindow p) {
		activity.onAjusteDialogResult(p, true);
	}

	@Override
	public final void onPopupDismissed(PopupWindow p) {
		activity.onAjusteDialogResult(p, false);
	}
}
