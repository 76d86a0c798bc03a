/*
 * Counts down in ticks on its own thread: run sleeps the tick delay, decrements the remaining
 * count and calls the listener when it reaches zero. start loads the reload count, and reset
 * zeroes it without ending the loop. stop also ends run after the current sleep. In continuous
 * mode the count reloads after each tick unless reset was called since start.
 */
package br.com.talverel.timer2;

	public final class SoundTimer implements Runnable
	{
		private boolean		active = false;
		private int			iTimeLeftMili = 0;
		private int 		iRELOADLoopTmrCount = 0;
		private int			iRELOADLoopMili = 0;
		private volatile boolean	loopAtivo = true;
		private boolean		continuous = true;  // recarrida
		private String		sLabel = "";
		private boolean		bRestartTmr1 = false;
		private TimerListener listener = null;
		private int			parDelayInternoMili;
		
		public SoundTimer(String Label, int parDelayInternoMili, int iRELOADInitLoopMili,  boolean continuous, TimerListener Listener)
		{
			listener	= Listener;
			sLabel		= Label;
			active = false;
			
			if (parDelayInternoMili <= 0)
			{
				this.parDelayInternoMili = 1000;
			}
			else
				this.parDelayInternoMili = parDelayInternoMili;
			
			this.continuous = continuous;
			iTimeLeftMili = 0; 
			bRestartTmr1 = true;

			setInitialReload( iRELOADInitLoopMili );
		}

		private final void setInitialReload( int parIni )
		{
			iRELOADLoopMili = parIni;

			// Example: a 5000 ms reload with a 100 ms delay gives 50 ticks, while 50 ms with a 100
			// ms delay gives 0, which is replaced by 100 ticks.
			iRELOADLoopTmrCount = iRELOADLoopMili / parDelayInternoMili;
			
			if (iRELOADLoopTmrCount <= 0)
			{
				iRELOADLoopTmrCount = 100;
			}
		}

		public final void reset()
		{
			iTimeLeftMili = 0;
			bRestartTmr1 = true;
		}
		
		public final void restart( int parIni )
		{
			this.setInitialReload( parIni );
			this.reset();
		}

		public final void start()
		{
		    iTimeLeftMili = iRELOADLoopTmrCount;
		    bRestartTmr1 = false;			
		}

		public final void stop()
		{
			this.reset();
			loopAtivo = false;
		}

	    @Override
		public final void run()
		{
	    	while (loopAtivo )
	    	{
	    		try
	    		{ 
			    	try
			    	{
			    		Thread.sleep( parDelayInternoMili );
			    	} 
			    	catch (InterruptedException e)
			    	{
			    		e.printStackTrace();
			    	}
					
					if (iTimeLeftMili > 0 ) 
					{
						iTimeLeftMili--;
						if (iTimeLeftMili <= 0)
						{
							// JOGA O EVENTO FINAL 
							try 
							{
								listener.onTick();	
							} 
							catch (Exception e) 
							{}
							
							// SE CONTINUA O LOOP
							if ((!bRestartTmr1) && continuous)
							{
								// RECARREGA
								iTimeLeftMili = iRELOADLoopTmrCount;
							}
						}
					}
	    		}
	    		catch (Exception e)
	    		{
	    			
	    		}
	    	}
		}// end run
	}// end class
