/*
 * Per-page km values built by KmTable.rebuild: the delta from the previous hidden drawing and the
 * running total.
 */
package br.com.talverel.eroadAutoBlue.download;

public final class KmEntry
{
	short delta =0;
	int total =0;
}
