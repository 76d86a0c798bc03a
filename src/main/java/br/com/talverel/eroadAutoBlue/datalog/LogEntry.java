/*
 * Holds one log entry shown by DataLogAdapter and formats it as a fixed-width text line.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import br.com.talverel.packUtilsTotem.StringUtils;
import br.com.talverel.time.TimeFormatter;

public final class LogEntry
{
	public LogType type;

	public LogOrigin origin;

	public int km;

	public short trc;

	public short ref;	

	int seq;

	/**
	 * Replaces a null type with CTE_TPLOG_INDEFINIDO and stores it, so later calls skip the check.
	 */
	public final LogType getType()
	{if (type ==null)type =LogType.CTE_TPLOG_INDEFINIDO;return type;}

	@Override
	public final String toString()
	{
	    // Any exception while building the line, such as a null origin, leaves this fallback text
	    // as the result.
	    String retorno ="excecao";
        try
        {
        	String linha =StringUtils.padLeft( "" +seq, 4);
        	linha +=" ";
        	linha +=StringUtils.padLeft(getType().getLabel(), 15);
        	linha +=" ";
        	linha +=StringUtils.padLeft( origin.getLabel(), 10);
        	linha +=" ";
        	linha +=StringUtils.padLeft( TimeFormatter.formatThousandths(km), 7);
        	retorno =linha;
        	return retorno;
        }
        catch(Exception e){}
		return retorno;
	}
}
