/*
 * Callbacks for a popup window being shown and being dismissed.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.PopupWindow;

public interface PopupLifecycleListener
{
  void onPopupShown(PopupWindow popup);

  void onPopupDismissed(PopupWindow oldPopup);
}
