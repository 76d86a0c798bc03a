/*
 * Holds one log record; LogFileWriter writes all five fields as a 24-byte record, while toString
 * shows only time and km.
 */
package br.com.talverel.eroadAutoBlue.datalog;

public final class DataLogBean
{
	public int time;

	public int km;

	int flagA;

	int flagB;

	long ticks;
	
	@Override
	public final String toString()
	{
		return "DataLogBean [time=" + time + ", km=" + km 
		+ "]";
	}
}
