/*
 * Lists the kinds of log entry, each with a display label and a color that DataLogAdapter paints
 * behind the km value.
 */
package br.com.talverel.eroadAutoBlue.datalog;

import android.graphics.Color;

public enum LogType
{
	CTE_TPLOG_INDEFINIDO     ("Indefinido", "#EE3A43"),  
    CTE_TPLOG_ANOTA_KM       ("Anota Km",   "#83E717"),
    CTE_TPLOG_DESCARTADO_DIST("*recusado*", "#FAA86B"),
    CTE_TPLOG_OUTRO          ("Outros",     "#CCCCCC"),
    CTE_TPLOG_LAP            ("EVO Lap",    "#009DDC");
	
	private String label;
	private int    color;
	
	/**
	 * The color string is parsed once per constant when the enum loads; if parseColor rejects it,
	 * the constant takes white instead of failing enum initialization.
	 */
	private LogType(String labelEntrada, String colorStr)
	{label =labelEntrada;
	 try
	 {color =Color.parseColor(colorStr);}
	 catch(Exception e)
	 {color =Color.WHITE;}
	}

	public final String getLabel(){return label;}
	public final int    getColor(){return color;}
}
