package br.com.talverel.image;

import android.graphics.Rect;
import android.widget.ImageView;

/**
 * Convert an ImageView so that always has some padding.
 * 
 */
public final class ImagePadding {

  /**
   * Convert an ImageView so that always has some padding and a square content
   * area.
   */
  public static void applyPadding(final ImageView imgView, final Rect rect) {
    final int padding =
        (int) (0.15f * Math.min(rect.width(), rect.height()));
    int paddingLeftRight = padding;
    int paddingTopBottom = padding;
    if (rect.width() != rect.height()) {
      if (rect.width() > rect.height()) {
        paddingTopBottom = padding;
        final int diff = rect.height() - paddingTopBottom * 2;
        paddingLeftRight = (rect.width() - diff) / 2;
      }
      else {
        paddingLeftRight = padding;
        final int diff = rect.width() - paddingLeftRight * 2;
        paddingTopBottom = (rect.height() - diff) / 2;
      }
    }
    imgView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
  }

}
