package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.model.DisplayState;
import br.com.talverel.model.TouchPoint;

public final class ColorScheme {
	
		public int odometer;
		public int trc;

		public int marker;
		public int flags;
		public int speed;
		public int trcEndKm;
		public int odomAcumulado;
		public ViewPanel searchRange; 

		public DisplayState reference;
		public TouchPoint trcSegment;
		public TouchPoint nextTrcSegment;
		public boolean enabled;
		public CountdownData nextRefCountdown;
		public CountdownData trcEndCountdown;

		/**
		 * Odometer and trc end km default to 0xFFFFFF, trc, marker and flags to 0xFFFF. Range objects
		 * are null and enabled is false. The countdowns stay null.
		 */
		public ColorScheme() {
			
			odometer = 0xFFFFFF;
			trc = 0xFFFF;
			marker = 0xFFFF;
			flags = 0xFFFF;
			speed = 0;
			trcEndKm = 0xFFFFFF;
			searchRange = null;
			reference = null;
			trcSegment = null;
			nextTrcSegment = null;
			enabled = false;
		}

		
	 
	
}
