package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.eroadAutoBlue.options.PartialGroupMark;

/**
 * Selects KM region marking for the partial group mark type.
 */
final class GroupMarkKmListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    GroupMarkKmListener(View view) {
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check writes the group type; the enable state is recomputed on both transitions
        // from the value stored.
        if (isChecked) MarkSettingsDialog.config.groupMarkType = PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_MARCARREGIAOKM;
        MarkSettingsDialog.setGroupMarkControlsEnabled(
                MarkSettingsDialog.config.getGroupMarkType() != PartialGroupMark.CTE_TIPOMRKGRPPARCIAL_NAOMARCAR,
                view);
    }
}
