package br.com.talverel.eroadAutoBlue.bean;

import br.com.talverel.model.DisplayState;
import br.com.talverel.model.TouchPoint;

public final class ColorScheme {
	
		public int colorMain;
		public int colorAlt;

		public int colorBorder;
		public int colorText;
		public int marginGap;
		public int colorBack;
		public int odomAcumulado;
		public ViewPanel gauge; 

		public DisplayState rangeA;
		public TouchPoint rangeB;
		public TouchPoint rangeC;
		public boolean enabled;
		public CountdownData topTheme;
		public CountdownData bottomTheme;

		/**
		 * Main and back colours default to 0xFFFFFF and the other colours to 0xFFFF. Range objects
		 * are null and enabled is false. The themes stay null.
		 */
		public ColorScheme() {
			
			colorMain = 0xFFFFFF;
			colorAlt = 0xFFFF;
			colorBorder = 0xFFFF;
			colorText = 0xFFFF;
			marginGap = 0;
			colorBack = 0xFFFFFF;
			gauge = null;
			rangeA = null;
			rangeB = null;
			rangeC = null;
			enabled = false;
		}

		
	 
	
}
