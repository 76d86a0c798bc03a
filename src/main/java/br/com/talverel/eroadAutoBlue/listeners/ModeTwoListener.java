package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

public final class ModeTwoListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Sets mode 2 only when checked; an uncheck never resets selected.
        if (isChecked) PopupConfigHelper.settings.selected = 2;
    }
}
