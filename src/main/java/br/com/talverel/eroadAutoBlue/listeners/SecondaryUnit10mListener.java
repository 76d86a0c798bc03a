package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.precision.DecimalPrecision;

public final class SecondaryUnit10mListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves fontBottom as it is. Only the option being checked writes it.
        if (isChecked)
            PopupConfigHelper.settings.fontBottom = DecimalPrecision.op2Casas_10m;
    }
}
