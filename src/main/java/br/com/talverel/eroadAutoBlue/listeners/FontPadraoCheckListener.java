/*
 * Stores FontOption.opFontPadraoAndroid as ledFont only when its control becomes checked, and on
 * every change redraws the font sample, which also replaces MainActivity.typeface with the font
 * now held in settings.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.resource.FontOption;

public final class FontPadraoCheckListener implements CompoundButton.OnCheckedChangeListener
{
    private final View view;

    public FontPadraoCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if( isChecked )
            PopupConfigHelper.settings.ledFont = FontOption.opFontPadraoAndroid;
        PopupConfigHelper.fillFontSample( PopupConfigHelper.settings, view );
    }
}
