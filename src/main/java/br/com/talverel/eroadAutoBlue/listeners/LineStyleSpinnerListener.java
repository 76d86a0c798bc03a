/*
 * Writes the spinner's chosen DisplayField into the shared settings.sourceA, and an empty
 * selection leaves it unchanged.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.AdapterView;
import br.com.talverel.eroadAutoBlue.options.DisplayField;

public final class LineStyleSpinnerListener implements AdapterView.OnItemSelectedListener {
    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes DisplayField.values(), so the spinner entries must follow the
        // enum's declaration order.
        PopupConfigHelper.settings.sourceA = DisplayField.values()[position];
    }
    @Override public void onNothingSelected(AdapterView<?> parent) {
    }
}
