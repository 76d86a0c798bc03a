/*
 * Swipe directions, named by where the finger starts and ends.
 */
package br.com.talverel.swipe;

public enum SwipeDirection{
  RIGHT_TO_LEFT,
  LEFT_TO_RIGHT,
  TOP_TO_BOTTOM,
  BOTTOM_TO_TOP
}
