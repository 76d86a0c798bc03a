/*
 * The shapes that BorderDrawable's draw switches on to build its stroked border path.
 */
package br.com.talverel.p;

public enum BorderStyle
{
	opU_ParaCima,
    opU_ParaBaixo,
    opLinhasVerticais,
    opRectRound;
}
