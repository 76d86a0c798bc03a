/*
 * Sets the shared settings.markKind to CTE_MARK_NORMAL when its button becomes checked.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;
import br.com.talverel.eroadAutoBlue.options.MarkType;

public final class NormalMarkCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves markKind unchanged, so it keeps whatever value was last stored.
        if (isChecked) PopupConfigHelper.settings.markKind = MarkType.CTE_MARK_NORMAL;
    }
}
