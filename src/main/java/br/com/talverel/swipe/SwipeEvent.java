/*
 * Carries the direction of one recognized swipe to SwipeCallback.onSwipe.
 */
package br.com.talverel.swipe;

public final class SwipeEvent
{
  public SwipeDirection direction;

  public SwipeEvent( SwipeDirection p_iDirection)
  {
    this.direction = p_iDirection;
  }
}
