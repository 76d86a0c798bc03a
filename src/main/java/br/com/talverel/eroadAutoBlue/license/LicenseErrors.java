/*
 * Defines the license error codes 0 to 9 and a message for each, indexed by code.
 */
package br.com.talverel.eroadAutoBlue.license;

public final class LicenseErrors 
{
	/**
	 * Each code equals the index of its text in MESSAGES, and each text starts with its number, so
	 * CODE_NS_MISMATCH (5) maps to "Erro 5 - NS Fabrica e NS Engenharia diferentes."; a new code
	 * needs its message appended at the matching index.
	 */
	public static int CODE_OK					= 0;
	public static int CODE_EMPTY				= 1;
	public static int CODE_DELTA_RANGE			= 2;
	public static int CODE_FACTORY_NS_ZERO		= 3;
	public static int CODE_INTERNAL_E2			= 4;
	public static int CODE_NS_MISMATCH			= 5;
	public static int CODE_ENGINEERING_NS_ZERO	= 6;
	public static int CODE_CURRENT_DATE_ZERO	= 7;
	public static int CODE_OS_DATE_FAILURE	    = 8;
	public static int CODE_LICENSE_EXPIRED      = 9;
	
	private static String[] MESSAGES = 
	{
		"Ok, sem erro",
		"Erro 1 - Erro licença criado vazio!",
		"Erro 2 - Delta Data licença fora do range!",
	    "Erro 3 - NS de fábrica está zerado!",
	    "Erro 4 - Falha E2 interno!",
	    "Erro 5 - NS Fabrica e NS Engenharia diferentes.",
	    "Erro 6 - NS Engenharia zerado.",
	    "Erro 7 - Data Atual zerada.",
		"Erro 8 - Falha data Android OS.",
		"Erro 9 - Licença expirada."
	};
}
