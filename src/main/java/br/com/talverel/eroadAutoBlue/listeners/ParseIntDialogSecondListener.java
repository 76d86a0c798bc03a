/*
 * Click handler for an input dialog. It parses the typed integer, stores it as
 * settings.detectorMetros, refreshes the detector KM text through setDetectorKmText and then
 * closes the dialog.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Parses an integer value from an EditText and applies it to the second limit value.
 */
final class ParseIntDialogSecondListener implements View.OnClickListener {

    private final EditText input;
    private final Context context;
    private final Dialog dialog;

    ParseIntDialogSecondListener(EditText input, Context context, Dialog dialog) {
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int value;
        try {
            // Trimming lets " 120 " parse as 120. An empty field, "12m" or a number beyond int
            // range throws NumberFormatException.
            value = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException ignored) {
            Toast.makeText(context, "Falha na digitação", Toast.LENGTH_SHORT).show();
            // Bad input shows a short toast and falls back to 30.
            value = 30;
        }
        // There is no range check, so -5 or 0 is stored as typed, and the dialog closes whether or
        // not parsing failed.
        MarkPopupConfig.settings.detectorMetros = value;
        MarkPopupConfig.setDetectorKmText(value);
        dialog.dismiss();
    }
}
