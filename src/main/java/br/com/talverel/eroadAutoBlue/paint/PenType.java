/*
 * Pen kinds that PaintManager maps to its marker, medium or fine paint.
 */
package br.com.talverel.eroadAutoBlue.paint;

public enum PenType {
   PAINT_PEN_INDEFINIDO,
   PAINT_PEN_MARCADORx,
   PAINT_PEN_CANETA_MEDIAx,
   PAINT_PEN_CANETA_FINAx,
}
