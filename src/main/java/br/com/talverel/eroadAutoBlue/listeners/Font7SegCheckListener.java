/*
 * Stores FontOption.opFontLed7Seg as ledFont only when its control becomes checked, and on every
 * change redraws the font sample, which also replaces MainActivity.typeface with the font now in
 * settings.
 */
package br.com.talverel.eroadAutoBlue.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.talverel.resource.FontOption;

public final class Font7SegCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public Font7SegCheckListener(View view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        if( isChecked )
            PopupConfigHelper.settings.ledFont = FontOption.opFontLed7Seg;
        PopupConfigHelper.fillFontSample( PopupConfigHelper.settings, view );
    }
}
