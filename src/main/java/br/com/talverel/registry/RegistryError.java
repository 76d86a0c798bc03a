/*
 * Failures in setting up the usage-registry file, each with the Portuguese message that getMessage
 * returns.
 */
package br.com.talverel.registry;

public enum RegistryError
{
	CTE_FAKE_ERROR_NONE( "Sem erro" ),
	CTE_FAKE_ERROR_FALHA_CRIAR_PASTA_OU_ARQUIVO( "Falha ao criar a pasta ou o arquivo de registro de uso" ),
	CTE_FAKE_ERROR_FALHA_EXCESSAO_INIT( "Falha ao iniciar o arquivo de registro de uso" );

	private String mensagem;

	RegistryError( String aMensagem )
	{
		mensagem = aMensagem;
	}

	public final String getMessage()
	{
		return mensagem;
	}
}
