/*
 * Callback SoundTimer calls from its thread whenever a countdown reaches zero.
 */
package br.com.talverel.timer2;

public interface	TimerListener 
{
	abstract void onTick();
}
