package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.precision.DecimalPrecision;

public final class Unit10mCheckListener implements  CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves countdownKmFormat unchanged. Only the newly checked option writes it.
        if (isChecked)
            PopupConfigHelper.settings.countdownKmFormat = DecimalPrecision.op2Casas_10m;
    }
}
