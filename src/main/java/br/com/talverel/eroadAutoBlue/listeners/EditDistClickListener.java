/*
 * Opens an integer-entry dialog for the maximum valid-km distance on OrganizerPopup.context, so
 * OrganizerPopup.show must have run first; the entered value flows to EditDistResultListener,
 * which updates the model and the given text view.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.TextView;

import br.com.talverel.dialog.EditType;
import br.com.talverel.dialog.EditValueDialog;

final class EditDistClickListener implements View.OnClickListener {
    private final TextView textView;

    EditDistClickListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        new EditValueDialog(OrganizerPopup.context, "", "Dist máxima para Km Valido", EditType.CTE_EDIT_INTEIRO, new EditDistResultListener(this, textView));
    }
}
