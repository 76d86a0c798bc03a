/*
 * Builds FrameLayout params that pin a child at absolute pixel coordinates, using left and top
 * margins with LEFT|TOP gravity, from raw values or a Rect.
 */
package br.com.talverel.layout;

import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

public final class LayoutParamsUtil
{
  /**
   * Note the argument order: height comes before width.
   */
  static public FrameLayout.LayoutParams createLayoutParams( int left, int top, int h, int w)
  {
    FrameLayout.LayoutParams layout_o;

    layout_o = new FrameLayout.LayoutParams( 1, 1);
    layout_o.leftMargin = left;
    layout_o.topMargin  = top;
    layout_o.height     = h;
    layout_o.width      = w;
    layout_o.gravity    = Gravity.LEFT | Gravity.TOP;

    return layout_o;
  }

  static public FrameLayout.LayoutParams createLayoutParams(  Rect p_rect_o)
  {
    FrameLayout.LayoutParams layout_o;

    layout_o = new FrameLayout.LayoutParams( 1, 1);
    layout_o.leftMargin = p_rect_o.left;
    layout_o.topMargin  = p_rect_o.top;
    // Rect(10,20,110,70) gives margins 10 and 20, height 50 and width 100.
    layout_o.height     = p_rect_o.bottom-p_rect_o.top;
    layout_o.width      = p_rect_o.right-p_rect_o.left;
    layout_o.gravity    = Gravity.LEFT | Gravity.TOP;

    return layout_o;
  }

  /**
   * Trims 5 px from each side in place, so margin 10 with width 100 becomes margin 15 with width
   * 90.
   */
  static public void insetParams( FrameLayout.LayoutParams layout_o)
  {
    layout_o.leftMargin += 5;
    layout_o.width      -= 10;
  }
}
