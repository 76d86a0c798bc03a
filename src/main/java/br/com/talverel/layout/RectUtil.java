/*
 * Edits a Rect's edges in place by pixel amounts. Every edge change except shiftHorizontally ends
 * in clampRect, so width and height are not left negative.
 */
package br.com.talverel.layout;

import android.graphics.Rect;

public final class RectUtil
{
  /**
   * An inverted width collapses to zero at the right edge, and an inverted height collapses to
   * zero at the top edge.
   */
  private static void clampRect(  Rect p_Rec_o)
  {
    if( p_Rec_o.right < p_Rec_o.left)
      p_Rec_o.left = p_Rec_o.right;

    if( p_Rec_o.bottom < p_Rec_o.top)
      p_Rec_o.bottom = p_Rec_o.top;
  }

  static public void moveRightEdge( Rect p_rec_o, int p_iVal)
  {
    p_rec_o.right = p_rec_o.right-p_iVal;
    clampRect( p_rec_o);
  }

  static public void moveLeftEdge( Rect p_rec_o, int p_iVal)
  {
    p_rec_o.left = p_rec_o.left+p_iVal;
    clampRect( p_rec_o);
  }

  static public void shrinkHorizontally( Rect p_rec_o, int p_iSize)
  {
    // Left 0, right 10 and size 8 give left 8 and right 2, which clamps to left 2 and width 0.
    p_rec_o.right = p_rec_o.right - p_iSize;
    p_rec_o.left  = p_rec_o.left  + p_iSize;
    clampRect( p_rec_o);
  }

  static public void moveTopEdge( Rect p_rec_o, int p_iVal)
  {
    p_rec_o.top = p_rec_o.top+p_iVal;
    clampRect( p_rec_o);
  }

  static public void shiftHorizontally( Rect p_rec_o, int p_iVal)
  {
    p_rec_o.right += p_iVal;
    p_rec_o.left  += p_iVal;
  }
}
