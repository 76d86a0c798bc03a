package br.com.talverel.eroadAutoBlue.listeners;

import android.widget.CompoundButton;

import br.com.talverel.precision.DecimalPrecision;

public final class SecondaryUnit10mListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking leaves odometerKmFormat as it is. Only the option being checked writes it.
        if (isChecked)
            PopupConfigHelper.settings.odometerKmFormat = DecimalPrecision.op2Casas_10m;
    }
}
