/*
 * Lists where a log entry came from, each with a short label that DataLogAdapter and
 * LogEntry.toString print.
 */
package br.com.talverel.eroadAutoBlue.datalog;

public enum LogOrigin
{
	CTE_ORIGEM_INDEFINIDO ("Ind"),   
	CTE_ORIGEM_SYSTEMA    ("Sis"),
	CTE_ORIGEM_BOTAUX     ("BotAux"),
	CTE_ORIGEM_BOTAUX2    ("BotAux2");

	private String label;
	
	private LogOrigin(String labelEntrada)
	{label =labelEntrada;}

	public final String getLabel(){return label;}	
}
