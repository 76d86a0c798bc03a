/*
 * Holds a per-page table of km deltas and running totals computed from RoadBookReader entries,
 * read through getDelta and getTotal.
 */
package br.com.talverel.eroadAutoBlue.download;

import br.com.talverel.model.DisplayState;
import br.com.talverel.model.RoadBookReader;

public final class KmTable 
{
	public static KmEntry[] entries;
	
	/**
	 * Pages outside the array give 0, the same as a real zero total.
	 */
	public final static int getTotal(int page)
	{
	   if ((page >=0) && (page < entries.length) )
	   {return entries[page]	.total;}
	   return 0;
	}

	public final static short getDelta(int page)
	{
	       if ((page >=0) && (page < entries.length) )
		   {return entries[page]	.delta;}
           return 0;
	}

	/**
	 * entries must already be allocated to the page count; each slot is replaced with a new
	 * KmEntry.
	 */
	public static void rebuild()
	{
		int acumulado =0;
		short delta =0;
		for (int pagina =0; pagina < entries.length; pagina++)
		{
		    // If a lookup throws, that page's slot keeps its old value and the running total is
		    // not advanced.
		    try 
		    {   
		    	 // The previous page counts only when it is active and hidden; otherwise the delta
		    	 // is measured from 0.
		    	 int ultimoDesenho =    0;
		    	 DisplayState displayInfo =RoadBookReader.getEntry(pagina -1);
		    	// Ultimo desenho anterior a ESTA pagina
		    		     if ( displayInfo.active    ==true 
			    		&& (displayInfo.visible == false))ultimoDesenho =displayInfo.km;
		    	// Pagina desenhada ATUAL
		    		     int paginaDesenhada = 0;
		    			 // An inactive current page contributes 0, which can make the delta
		    			 // negative.
		    			 displayInfo =RoadBookReader.getEntry(pagina);
				         if ( displayInfo.active ==true )		    			    
				         {paginaDesenhada =displayInfo.km;}
		    		
				     // Example: page p-1 active and hidden with km 10, page p active with km
				     // 15: delta 5, and total grows by 5.
				     delta =(short)(paginaDesenhada - ultimoDesenho);
				     // The delta is cast to short, so a difference outside -32768..32767 wraps,
				     // while acumulado keeps the full int difference.
				     acumulado =acumulado + (paginaDesenhada - ultimoDesenho);

				     KmEntry kmEntry =new KmEntry();
				     kmEntry.total =acumulado;
				     kmEntry.delta =delta;

				     entries[pagina] = kmEntry;
		    }
		    catch(Exception e)
		    {}
		}
	}
}
