package br.com.talverel.eroadAutoBlue.bean;

/**
 * Key range of one page (ProgressRanges.rangeAt): trc, km and search key at its start and end.
 * A reset side holds zeros.
 */
public final class ViewPanel {

	public int startTrc;
	public int startKm;
	public int startIndex;
	public int endTrc;
	public int endKm;
	public int endIndex;

	public void resetStart() {
		startTrc = 0;
		startKm = 0;
		startIndex = 0;
	}

	public void resetEnd() {
		endTrc = 0;
		endKm = 0;
		endIndex = 0;
	}
}
