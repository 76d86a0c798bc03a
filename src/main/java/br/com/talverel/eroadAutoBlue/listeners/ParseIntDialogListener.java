/*
 * Click handler for an input dialog. It parses the typed integer, stores it as settings.zoneMax,
 * refreshes the partial KM text through setKmParcialText and then closes the dialog.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Parses an integer value from an EditText and applies it to a limit value.
 */
final class ParseIntDialogListener implements View.OnClickListener {

    private final EditText input;
    private final Context context;
    private final Dialog dialog;

    ParseIntDialogListener(EditText input, Context context, Dialog dialog) {
        this.input = input;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int value;
        try {
            // Trimming lets " 45 " parse as 45. An empty field, "4a" or a number beyond int range
            // throws NumberFormatException.
            value = Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException ignored) {
            Toast.makeText(context, "Falha na digitação", Toast.LENGTH_SHORT).show();
            // Bad input shows a short toast and falls back to 30.
            value = 30;
        }
        // There is no range check, so -5 or 0 is stored as typed, and the dialog closes whether or
        // not parsing failed.
        MarkPopupConfig.settings.zoneMax = value;
        MarkPopupConfig.setKmParcialText(value);
        dialog.dismiss();
    }
}
