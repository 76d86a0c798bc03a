/*
 * Maps a display column to the state byte of the road book segment it points at.
 */
package br.com.talverel.eroadAutoBlue.download;

import br.com.talverel.model.DisplayState;
import br.com.talverel.model.RoadBookReader;
import br.com.talverel.model.TouchPoint;

public final class LookupUtil 
{
	public static byte getRecordCode(int ColuneAtual)
	{
		byte retorno =-1;		// Estado do segmento ligado à coluna, ou -1
		try 
		{                   
				  DisplayState ta =RoadBookReader.getEntry(ColuneAtual);
				  if (ta.active ==true)
				  {int ponto =ta.trc -1;
				    TouchPoint Entra =RoadBookReader.getSegment(ponto);				   
				    if (Entra !=null)
				    {
				       retorno =Entra.state;
				    }
				   }
		  } 
		catch (Exception e) 
		  {}	
	   // Returns -1 when the entry is inactive, the segment is null, or any lookup throws.
	   return retorno;
	}
	
}
