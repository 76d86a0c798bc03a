/*
 * Single refresh reason; getValue returns a string equal to the constant's name.
 */
package br.com.talverel.licenca;

public enum RefreshMotivo
{
	CTE_PODRIDAO_REFRESH_ON_CREATE( "CTE_PODRIDAO_REFRESH_ON_CREATE" );
	
	private String value;
	RefreshMotivo( String vlr )
	{
		value = vlr;
	}
	public final String getValue()
	{
		return value;
	}
		
}
