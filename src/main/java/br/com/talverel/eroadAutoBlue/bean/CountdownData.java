package br.com.talverel.eroadAutoBlue.bean;

/**
 * Countdown to one target (next reference or end of trc), kept by VoiceAlert: distance in
 * metres, the 0-9 progress step (-1 none), the spoken thresholds and the band last spoken.
 * marcado tells whether its progress bar is laid out on screen.
 */
public final class CountdownData {

	public int distance = -1;
	public int progressStep = -1;
	public int thresholdA;
	public int thresholdB;
	public int thresholdC;
	public int thresholdD;
	public int thresholdE;
	public int step;
	public int lastInterval = -1;
	public int currentInterval = -2;
	public boolean firstAlert;
	public boolean soundEnabled = true;
	public boolean startedAboveLimit;
	public boolean marcado;
}
