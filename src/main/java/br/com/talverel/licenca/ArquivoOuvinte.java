/*
 * Reports the result of locating or creating the usage registry file to the owning
 * VerificadorLicenca. That class's constructor calls these callbacks directly, and each one that
 * reacts turns the result into a notice on the owner's AvisoListener.
 */
package br.com.talverel.licenca;

import br.com.talverel.registry.PlaybackListener;
import br.com.talverel.registry.RegistryError;

final class ArquivoOuvinte implements PlaybackListener
{
	final VerificadorLicenca dono;

	ArquivoOuvinte( VerificadorLicenca aDono )
	{
		dono = aDono;
	}

	@Override
    public void onSuccess()
    {
		dono.ouvinte.mostraAviso( false, AvisoMensagem.opAviso_ArquivoRegistroFoiCriado.getText() );
	}

	@Override
	public void onCancel()
	{
		// mensagem apenas lida, não exibida
		AvisoMensagem.opAviso_ArquivoRegistroJahExistia.getText();
	}

	@Override
    public void onError( RegistryError error )
    {
		// CTE_FAKE_ERROR_NONE counts as no failure, so it gives neither a notice nor onPronto.
		if ( error != RegistryError.CTE_FAKE_ERROR_NONE )
        {
			//Ocorreu um erro {define o que fazer}
			dono.ouvinte.mostraAviso( true, error.getMessage() );
			dono.ouvinte.onPronto();
		}
	}
};
