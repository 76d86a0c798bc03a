/*
 * Marks each road book page whose KmTable delta lies strictly between 0 and zoneMax, then tags
 * every page with its position relative to runs of marked pages and saves the tags through
 * BitmapFileStore. Deltas are only read here, so KmTable must be rebuilt first for current values;
 * progress and the result go to the listener.
 */
package br.com.talverel.eroadAutoBlue.download;

import br.com.talverel.eroadAutoBlue.config.RoadBookConfig;
import br.com.talverel.eroadAutoBlue.storage.BitmapFileStore;
import br.com.talverel.model.RoadBookReader;

public final class DownloadThread extends Thread implements Runnable
{
	private DownloadListener listener =null;

	public DownloadThread(DownloadListener pListener)
	{listener =pListener;}

	public final void run() 
	{
	    boolean[] hasModulation =new boolean[RoadBookReader.getPageCount()];
		try
		{
	       listener.onStatus(DownloadStatus.START_THREAD);
	       int totalPaginas =RoadBookReader.getPageCount();
	       int nivel        =RoadBookConfig.getSettings() .zoneMax;
		   for (int paginaAtual =0; paginaAtual < totalPaginas; paginaAtual++)
		   {hasModulation[paginaAtual] =false;
			// A page is marked when its delta is positive and below zoneMax (iCfgParcialBaixaMetros).
			if ((KmTable.getDelta(paginaAtual) < nivel) && (KmTable.getDelta(paginaAtual)>0) ){hasModulation[paginaAtual] =true;}
		   }
		   // 1 = antes de uma sequência marcada, 2 = dentro dela, 3 = última marcada, 0 = fora
		   int isOpen =0;
		   for (int paginaAtual =0; paginaAtual < totalPaginas; paginaAtual++)
		   {
		    // A, B and C are the marks of the previous, current and next page; pages beyond either
		    // end count as unmarked.
		    boolean A = false; if ((paginaAtual >0)                && hasModulation[paginaAtual -1]		   )A =true;
		    boolean B =                                                  hasModulation[paginaAtual];
		    boolean C = false; if ((paginaAtual < (totalPaginas -1)) && hasModulation[paginaAtual + 1]  )C =true;

		    // Example with marks F,T,T,F: pages get 1, 2 (because the state is 1), 3, 0; a lone
		    // mark F,T,F gives 1, 3, 0. A run starting at page 0 has no preceding 1, so its first
		    // page gets 0 unless the run is one page long, which gives 3.
		    if      ( (  B  ==false)  && (  C ==true)                    )
		    {isOpen =1;}

            else if ( (  A  ==true) && (  B  ==true) && (  C ==true)                    )
		    {isOpen =2;}

            else if ( (  A  ==false) && (  B  ==true) && (  C ==true) && (isOpen ==1)  )
		    {isOpen =2;}

		    else if ( (  B ==true)  && (  C ==false)                    )
		    {isOpen = 3;}

		    else {isOpen =0;}

	        // Each page's state is set with field code 9; writeAll is called only once, after
	        // every page has been set.
	        BitmapFileStore.setField(paginaAtual, (byte)9, (byte)isOpen);
	        int porcentagemLida = (paginaAtual *100) /totalPaginas;
	        String strPorcentagem ="" +porcentagemLida;
	        // Avisa o progresso ao listener
	        listener.onStatus(DownloadStatus.LOOP_DOWNLOAD);
		   }
		   BitmapFileStore.writeAll();
		   listener.onStatus(DownloadStatus.OK);
		}
		catch(Exception e)
		{
		  // Any exception in the loop, including one thrown by the listener, ends the run with NOK
		  // and skips writeAll.
		  e.printStackTrace();
		  e .getMessage();
		  listener.onStatus(DownloadStatus.NOK);
		}
	}
}
