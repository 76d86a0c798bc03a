/*
 * Receives each swipe that SwipeTouchListener recognizes, one call per gesture.
 */
package br.com.talverel.swipe;

public interface SwipeCallback
{
  void onSwipe( SwipeEvent se);
}
