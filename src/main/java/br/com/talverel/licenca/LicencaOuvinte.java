/*
 * Turns LicenseWarner callbacks into notices on the owning VerificadorLicenca's AvisoListener.
 * onWarning builds text only for the missing-license and expired-license reasons. It combines
 * AvisoMensagem pieces with the formatted expiry date and the remaining days, and ignores other
 * reasons. onDaysRemaining passes its count straight to onUsoLimite without building a message.
 */
package br.com.talverel.licenca;

import java.util.Calendar;

import br.com.talverel.licence.warning.LicenseWarningCallback;
import br.com.talverel.licence.warning.LicenseWarningReason;
import br.com.talverel.time.CalendarFormat;
import br.com.talverel.time.DateFormatter;

final class LicencaOuvinte implements LicenseWarningCallback
{
	final VerificadorLicenca dono;

	LicencaOuvinte( VerificadorLicenca aDono )
	{
		dono = aDono;
	}

	@Override
	public void onDaysRemaining( int iCodResultado )
	{
		dono.ouvinte.onUsoLimite( iCodResultado );
	}

	@Override
	public void onWarning( LicenseWarningReason opLic, Calendar cExpirac, int iDaysRestantes )
	{
		// Stays null for any reason other than the two handled cases, and mostraAviso is not
		// called then.
		String strMensagem = null;
		switch (opLic)
		{
			case CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_NULL:
				// The fixed 5 sits between Funcionara_Por_Parte_A and Parte_B, while
				// iDaysRestantes is appended separately inside "(ns ...)".
				strMensagem = AvisoMensagem.opAviso_Licenca_Nao_Encontrada_Parte_A.getText() + AvisoMensagem.opAviso_Licenca_Funcionara_Por_Parte_A.getText() + 5
						+ AvisoMensagem.opAviso_Licenca_Funcionara_Por_Parte_B.getText() + "(ns " + iDaysRestantes + ")";
				dono.ouvinte.mostraAviso( true, strMensagem );
			break;

			case CTE_MOTIVO_GRAVA_AVISO_PANE_LICENCA_EXPIRADA:
				// cExpirac is formatted date-only with opCAL_Data and placed between the two
				// Expirada pieces.
				strMensagem = AvisoMensagem.opAviso_Licenca_Expirada_Parte_A.getText() + DateFormatter.formatCalendar( cExpirac, CalendarFormat.opCAL_Data )
						+ AvisoMensagem.opAviso_Licenca_Expirada_Parte_B.getText() + AvisoMensagem.opAviso_Licenca_Funcionara_Por_Parte_A.getText() + 5
						+ AvisoMensagem.opAviso_Licenca_Funcionara_Por_Parte_B.getText() + " (ns " + iDaysRestantes + ")";
				dono.ouvinte.mostraAviso( true, strMensagem );
			break;
			default:
				break;
		}
	}

	/**
	 * onBlocked and onExpired end the check with onPronto. onGrace and onWarning only warn.
	 */
	@Override
	public void onBlocked( int iCodResultado )
	{
		// Like onExpired and onGrace, this appends the callback's code after "(ns " so the notice
		// shows the raw value.
		String strMensagem = AvisoMensagem.opAviso_Licenca_UsoDiarioExpirado.getText() + " (ns " + iCodResultado + ")";
		dono.ouvinte.mostraAviso( true, strMensagem );
		dono.ouvinte.onPronto();
	}

	@Override
	public void onExpired( int iCodResultado )
	{
		String strMensagem = AvisoMensagem.opAviso_Licenca_FolgaExpirado.getText() + " (ns " + iCodResultado + ")";
		dono.ouvinte.mostraAviso( true, strMensagem );
		dono.ouvinte.onPronto();
	}

	@Override
	public void onGrace( int iCodResultado )
	{
		String strMensagem = AvisoMensagem.opAvisoFolga_Licenca_Parte_A.getText() + AvisoMensagem.opAvisoFolga_Licenca_Parte_B.getText() + " (ns " + iCodResultado + ")";
		dono.ouvinte.mostraAviso( true, strMensagem );
	}
};
