/*
 * Single-method callback that receives a color as an int.
 */
package br.com.talverel.colorpicker;

public abstract interface ColorSelectedCallback
{
	public abstract void onColorSelected(int mColor);
}
