/*
 * Callbacks for confirming or cancelling a popup, each receiving the popup window concerned.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.PopupWindow;

public interface PopupListener {
    void onConfirm(PopupWindow popup);
    void onCancel(PopupWindow popup);
}
