/*
 * Keeps a mode, an index and an active flag; isReady is false only when RoadBookReader's info is
 * dirty and its offset differs from index.
 */
package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.model.RoadBookReader;

public final class StateFlags {

	private final int startValue = 1;

	public  int mode;
	public  int index;
	private boolean active;

	public StateFlags() {
		this.mode = startValue;
		index = 0;
		active = false;
	}

	public final void reset() {
		active = false;
		index = -1;
	}

	public final  boolean isReady() {
		boolean result = true;
		if ( RoadBookReader.getInfo().dirty ) 
			if( ( RoadBookReader.getInfo().offset != index ) )
				result = false;
		return result;
	}

	 
}
