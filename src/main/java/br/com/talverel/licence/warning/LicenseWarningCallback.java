package br.com.talverel.licence.warning;

import java.util.Calendar;

/**
 * Outcomes of the per-device licence check. The int passed along is the device serial, shown as
 * "ns", except in onDaysRemaining.
 */
public interface LicenseWarningCallback
{
	void onDaysRemaining( int diasRestantes );

	void onWarning( LicenseWarningReason motivo, Calendar expiracao, int serial );

	void onBlocked( int serial );

	void onExpired( int serial );

	void onGrace( int serial );
}
