/*
 * Runs the whole license check in its constructor. It locates or creates the usage registry file
 * through SoundFileManager and reads a ProtectionRecord from it. It checks dates with
 * DateValidator, first against a fixed expiry date and then against the stored last-use date.
 * Last, it attaches a LicenseWarner to the same record. ArquivoOuvinte, DataOuvinte and
 * LicencaOuvinte each receive this instance and report through ouvinte, so ouvinte must be
 * assigned before any of them fires. onExpirado stores the current version in the record, and
 * later runs then treat that version as disabled.
 */
package br.com.talverel.licenca;

import android.content.Context;

import java.io.File;
import java.util.Calendar;

import br.com.talverel.packUtilsTotem.DateUtils;
import br.com.talverel.protection.date.CheckReason;
import br.com.talverel.protection.date.DateValidator;
import br.com.talverel.protection.date.ProtectionRecord;
import br.com.talverel.licence.warning.LicenseWarner;
import br.com.talverel.licence.warning.TrialDays;
import br.com.talverel.registry.NavMode;
import br.com.talverel.registry.RegistryError;
import br.com.talverel.registry.SoundFileManager;
import br.com.talverel.time.CalendarFormat;
import br.com.talverel.time.DateFormatter;

public final class VerificadorLicenca
{

	/**
	 * Package-visible so the callback classes can reach it; assigned in the constructor before the
	 * first callback can run.
	 */
	AvisoListener ouvinte = null;
	private NavMode configuracao;

	private boolean precisaFormatar;
	/**
	 * Shared with DataOuvinte, which writes timestamp and flags, and with onExpirado, which writes
	 * sequence.
	 */
	ProtectionRecord registroUso;
	private DateValidator relogio;

	private int versaoApp;

	private Context contexto;

	public LicenseWarner rastreadorUso;
	public static int  contagemCarga;
	//Salva os bytes de controle da presença do aplicativo
	private SoundFileManager arquivoRegistro;


	public VerificadorLicenca( Context aContext, 
									int aVersaoApp,
									NavMode aConfiguracao,
									AvisoListener aOuvinte )
	{
		configuracao = aConfiguracao;
		ouvinte = aOuvinte;
		contexto = aContext;
		versaoApp = aVersaoApp;
		precisaFormatar = false;

		// Built with an ArquivoOuvinte bound to this instance; the path fields it exposes are
		// filled in by the block below.
		arquivoRegistro = new SoundFileManager( contexto, configuracao, new ArquivoOuvinte( this ) );

		//**.  Localiza ou cria as pastas e o arquivo de registro de uso
		SoundFileManager arquivo = arquivoRegistro;
		try
		{
			File pastaRaiz = new File( arquivo.rootPath );
			// Paths are joined by string concatenation. subPath is appended to rootPath with no
			// separator, so it must bring its own leading slash, while the later levels are joined
			// with "/".
			File pastaApp = new File( pastaRaiz + arquivo.subPath );
			File pastaDados = new File( pastaApp + "/" + arquivo.folderName );
			arquivo.folder = new File( pastaDados + "/" + arquivo.subFolderName );
			arquivo.file = new File( arquivo.folder + "/" + arquivo.fileName );
			// An existing file takes the onCancel path and skips all folder creation.
			if( arquivo.file.exists() )
			{
				arquivo.listener.onCancel();
			}
			else
			{
				// Each level is created only when missing. A failed mkdirs reports an error but
				// does not stop the later steps, so one run can report several errors.
				if( !pastaApp.exists() && !pastaApp.mkdirs() )
				{
					arquivo.listener.onError( RegistryError.CTE_FAKE_ERROR_FALHA_CRIAR_PASTA_OU_ARQUIVO );
				}
				if( !pastaDados.exists() && !pastaDados.mkdirs() )
				{
					arquivo.listener.onError( RegistryError.CTE_FAKE_ERROR_FALHA_CRIAR_PASTA_OU_ARQUIVO );
				}
				if( !arquivo.folder.exists() && !arquivo.folder.mkdirs() )
				{
					arquivo.listener.onError( RegistryError.CTE_FAKE_ERROR_FALHA_CRIAR_PASTA_OU_ARQUIVO );
				}
				if( !arquivo.file.exists() )
				{
					// The createFile result decides between the error callback and onSuccess,
					// which shows the registry-created notice.
					if( !arquivo.createFile() )
					{
						arquivo.listener.onError( RegistryError.CTE_FAKE_ERROR_FALHA_CRIAR_PASTA_OU_ARQUIVO );
					}
					else
					{
						arquivo.listener.onSuccess();
					}
				}
			}
		}
		catch( Exception e )
		{
			// Any exception in the path work becomes one init error, and construction then carries
			// on.
			arquivo.listener.onError( RegistryError.CTE_FAKE_ERROR_FALHA_EXCESSAO_INIT );
		}

		// Reads and writes go through arquivoRegistro, so the record depends on the file prepared
		// above.
		registroUso = new ProtectionRecord( arquivoRegistro );
		relogio = new DateValidator( contexto, new DataOuvinte( this ) );

		/**.  Data de apodrecimento: 20/Fev/2020 00:00*/
		Calendar dataCalc = Calendar.getInstance();
		// Calendar months count from 0, so the month argument is one less than the usual month
		// number. Milliseconds stay unset here, so clearTime is applied after cloning.
		dataCalc.set( 2020+0, 1, 20, 0, 0, 0 );
		// mensagem apenas montada, não exibida
		String strApodrece = AvisoMensagem.opAviso_Apodrece_Em.getText() +
								DateFormatter.formatCalendar( dataCalc, CalendarFormat.opCAL_DataHMS );
		relogio.expiryDate = (Calendar) dataCalc.clone();
		DateUtils.clearTime( relogio.expiryDate );
		// This first check covers only the expiry date; the last-use date is set and checked in a
		// second call further down.
		relogio.checkDates( CheckReason.CTE_MOTIVO_VERIFICA_DATA_OUTRO );
		// daysRemaining is only meaningful after checkDates has run.
		ouvinte.onDiasRestantes( relogio.daysRemaining );
		
		String strRefresh = "Refresh from " + RefreshMotivo.CTE_PODRIDAO_REFRESH_ON_CREATE.getValue();
		//**.  Lê mensagem referencia

		if( registroUso.read() )
		{
			// sequence is the highest disabled version, inclusive. With sequence 12, versaoApp 12
			// or lower gets the disabled notice, while 13 continues.
			int iVersaoPodreAteEstaInclusive = registroUso.sequence;
			
			// mensagem apenas montada, não exibida
			String strLido = "Lido From Fake=" + 
					"" + "iVersaoPodreAteEstaInclusive=" + registroUso.sequence +"\n" +
							"" + "iDelta_Data_AvisoPaneLicenca=" + registroUso.expiry + " " + 
							DateFormatter.formatCalendar( TrialDays.dateAfterDays( registroUso.expiry ), CalendarFormat.opCAL_DataHMS) +"\n"  +
							"" + "byQtdeUsoDiario=" + registroUso.flags +"\n"  +
							"" + "byCodMotivoAvisoPane=" + registroUso.state +"\n"  +
							"" + "iDelta_Data_UltimoUso=" + registroUso.timestamp + " " + 
							DateFormatter.formatCalendar( TrialDays.dateAfterDays( registroUso.timestamp ), CalendarFormat.opCAL_DataHMS);

			if( versaoApp <= iVersaoPodreAteEstaInclusive )
			{
				ouvinte.mostraAviso(	true, 
								        "Esta versão está desativada.\n" +
								        "(VerMinima=" + iVersaoPodreAteEstaInclusive  + ")\n" +
										"Acesse o site www.site-exemplo.example e atualize a versão");

				ouvinte.onPronto();

			}
		}
		else
		{
			if( precisaFormatar )
			{
				AvisoMensagem.opAviso_Formata_Fake.getText();
				registroUso.clear();
			}

			// A failed read gives the reinstall notice and onPronto, but construction still goes
			// on to the last-use step and the LicenseWarner.
			ouvinte.mostraAviso( true, AvisoMensagem.opAviso_Assinatura_Instalacao_Nao_Confere.getText() );
			ouvinte.onPronto();
		}

		// timestamp is the day offset written by DataOuvinte.onLastUseSet, and dateAfterDays turns
		// it back into a calendar date.
		int iDelta_Data_UltimoUso = registroUso.timestamp;
		//**.  Acerta a data do ultimo uso na camada de tempo
		Calendar dataBase = TrialDays.dateAfterDays( iDelta_Data_UltimoUso );
		// mensagem apenas montada, não exibida
		String strUltimoUso = AvisoMensagem.opAviso_DataUltimoUsoLida.getText() +"(" + iDelta_Data_UltimoUso + ")" + 
									DateFormatter.formatCalendar( dataBase, CalendarFormat.opCAL_DataHMS);
		relogio.lastUseDate = (Calendar) dataBase.clone();
		DateUtils.clearTime( relogio.lastUseDate );
		// Results come back through DataOuvinte, which can rewrite the record's timestamp or call
		// onExpirado.
		relogio.checkDates( CheckReason.CTE_MOTIVO_VERIFICA_DATA_SETADO_ULTIMO_USO );

		// Created last, over the same record, so it sees whatever the date checks above wrote.
		rastreadorUso = new LicenseWarner( contexto, registroUso, new LicencaOuvinte(this));
	}

	public final void onExpirado( String mensagem )
	{
		// Storing versaoApp as sequence makes the constructor's test versaoApp <= sequence disable
		// this version on every later read of the record.
		registroUso.sequence = versaoApp;
		registroUso.write();
		ouvinte.mostraAviso( true,
				AvisoMensagem.opAviso_Aplicativo_Expirado_Podridao.getText()+"\n"+mensagem );
		ouvinte.onPronto();
	}
}
