/*
 * Plain holder for a title, subtitle, gravity and X and Y scales.
 */
package br.com.talverel.eroadAutoBlue.bean;

public final class TextItem {
	
	public int gravity;
	public float scaleY;
	public float scaleX;
	public String subtitle;
	public String title;
	

}
