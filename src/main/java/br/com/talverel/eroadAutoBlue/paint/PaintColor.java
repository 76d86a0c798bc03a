/*
 * Pen colors the drawing tools offer; PaintManager maps each to concrete paint colors.
 */
package br.com.talverel.eroadAutoBlue.paint;

public enum PaintColor {
   PAINT_COR_INDEFINIDO,
   PAINT_COR_AMARELO,
   PAINT_COR_VERDE,
   PAINT_COR_AZUL,
   PAINT_COR_VERMELHO
}
