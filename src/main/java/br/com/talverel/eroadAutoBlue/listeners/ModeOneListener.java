package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class ModeOneListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets mode 1 only when checked; unchecking leaves selected alone.
        if (isChecked) PopupConfigHelper.settings.selected = 1;
    }
}
