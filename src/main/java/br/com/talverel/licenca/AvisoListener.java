/*
 * Receives the license check's outcomes: notices, remaining-day counts, usage limits and the
 * closing onPronto signal.
 */
package br.com.talverel.licenca;

public interface AvisoListener
{
	void onPronto();

	void onDiasRestantes( int daysRemaining );

	void mostraAviso( boolean withMessage, String aviso );

	void onUsoLimite( int diasRestantes );
}
