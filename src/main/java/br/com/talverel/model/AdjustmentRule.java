/*
 * Holds one adjustment's type, factor and start and end segment indices, all zeroed on
 * construction.
 */
package br.com.talverel.model;

public final class AdjustmentRule {
	int endIndex;
	int startIndex;
	int factor;
	byte type;
	
	public AdjustmentRule()
	{
		type = 0;
		startIndex = 0;
		endIndex = 0;
		factor = 0;
	}
}
