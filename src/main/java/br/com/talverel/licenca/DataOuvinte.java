/*
 * Handles DateValidator callbacks for the owning VerificadorLicenca. When a last-use date is set,
 * it stores that date as a day offset in the shared usage record and writes the record. Date
 * errors that show the OS date before the binary date, or a passed expiry, go to the owner's
 * onExpirado. A last-use date in the future gives a notice and ends the check with onPronto.
 */
package br.com.talverel.licenca;

import java.util.Calendar;

import br.com.talverel.protection.date.DateCheckListener;
import br.com.talverel.protection.date.ProtectionResult;
import br.com.talverel.licence.warning.TrialDays;
import br.com.talverel.time.CalendarFormat;
import br.com.talverel.time.DateFormatter;

final class DataOuvinte implements DateCheckListener
{
	final VerificadorLicenca dono;

	DataOuvinte( VerificadorLicenca aDono )
	{
		dono = aDono;
	}

	@Override
	public void onLastUseSet( Calendar save )
	{
		// mensagem apenas montada, não exibida
		String strSalva = AvisoMensagem.opAviso_SalvarDataUltimoUso.getText() + DateFormatter.formatCalendar( save, CalendarFormat.opCAL_DataHMS );
		// countDaysSince turns the saved date into the day count that timestamp holds, and
		// VerificadorLicenca converts it back with TrialDays.dateAfterDays.
		int iDelta_Data_UltimoUso = TrialDays.countDaysSince( save );
		dono.registroUso.timestamp  = iDelta_Data_UltimoUso;
		// flags is zeroed before the write, so the stored record carries the new timestamp with
		// cleared flags.
		dono.registroUso.flags = 0;
		dono.registroUso.write();
	};

	@Override
	public void onError( ProtectionResult erroEnum )
	{

		switch (erroEnum)
		{
			case opErroProtAndroid_NoneOK:
				// mensagem apenas lida, não exibida
				AvisoMensagem.opAviso_DatasOk.getText();
			break;
			case opErroProtAndroid_DataOS_Menor_DataArqBin:
				AvisoMensagem.opAviso_DataOS_Menor_DataArqBin.getText();
				// Only this case and DataExpiracaoPodridao_Menor_DataOS call onExpirado, so
				// TodasDatasInvalidas and other results leave the check running.
				dono.onExpirado( erroEnum.getMessage() );
				break;
			case opErroProtAndroid_TodasDatasInvalidas:
				String strInvalidas = AvisoMensagem.opAviso_TodasDatasInvalidas.getText() + "\n" + erroEnum.getMessage();
			break;
			case opErroProtAndroid_DataExpiracaoPodridao_Menor_DataOS:
				String strExpiracao = AvisoMensagem.opAviso_DataExpiracaoPodridao_Menor_DataOS.getText() + "\n" + erroEnum.getMessage();
				dono.onExpirado( erroEnum.getMessage() );
			break;
			default:
				break;
			}
		}

	@Override
	public void onFutureLastUse( Calendar lastUse )
	{
		dono.ouvinte.mostraAviso( true, AvisoMensagem.opAviso_VoltarDataParte_Ax.getText() + "\n" + DateFormatter.formatCalendar( lastUse, CalendarFormat.opCAL_Data ) );
		dono.ouvinte.onPronto();
	}
};
