/*
 * Turns a raw touch gesture into a swipe callback. ACTION_DOWN stores the start time and position.
 * ACTION_UP compares them with the end point, picks the dominant axis, and calls
 * SwipeCallback.onSwipe only when the travel beats both a density-scaled distance and a minimum
 * average speed.
 */
package br.com.talverel.swipe;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class SwipeTouchListener implements View.OnTouchListener
{
	/**
	 * These are set on ACTION_DOWN and read on the next ACTION_UP, so the gesture must start on
	 * this view for the deltas to mean anything.
	 */
	private long       downTime;
	private float      downX;
	private float      downY;
	private final float minDistance;
	private final int   minVelocity;
	private SwipeCallback listener;

	public SwipeTouchListener( SwipeCallback l, Context ctx)
  {
    listener = l;

    final ViewConfiguration configuration = ViewConfiguration.get( ctx);

    // the paging slop is already in pixels for this screen's density
    minDistance = configuration.getScaledPagingTouchSlop();
    minVelocity = configuration.getScaledMinimumFlingVelocity();
  }

	public final boolean onTouch( View v, MotionEvent event)
  {
    switch (event.getAction()){
      // Returning true claims the gesture, so the view keeps sending its later events, including
      // ACTION_UP.
      case MotionEvent.ACTION_DOWN:{
        Log.d( "onTouch", "ACTION_DOWN");
        downTime = System.currentTimeMillis();
        downX    = event.getX();
        downY    = event.getY();
        return true;
      }
      case MotionEvent.ACTION_UP:{
        Log.d( "onTouch", "ACTION_UP");
        long upTime = System.currentTimeMillis();
        float upX   = event.getX();
        float upY   = event.getY();

        // Deltas are start minus end: a positive deltaX means the finger moved left, and a
        // positive deltaY means it moved up.
        float deltaX   = downX - upX;
        float absDeltaX = Math.abs( deltaX);
        float deltaY   = downY - upY;
        float absDeltaY = Math.abs( deltaY);
        long duration = upTime - downTime;

        // swipe horizontal?
        if( absDeltaX > absDeltaY){
          // Travel must exceed duration times the px-per-second minimum, integer-divided by 1000.
          // With minVelocity 50 and 410 ms, that is 20 px.
          if((absDeltaX > minDistance) && (absDeltaX > (duration * minVelocity)/1000)){
            // left or right
            if( deltaX < 0){
              this.listener.onSwipe(new SwipeEvent(SwipeDirection.LEFT_TO_RIGHT));
              Log.d( "swipe", SwipeDirection.LEFT_TO_RIGHT.toString());
              return true;
            }

            if( deltaX > 0){
              this.listener.onSwipe(new SwipeEvent(SwipeDirection.RIGHT_TO_LEFT));
              Log.d( "swipe", SwipeDirection.RIGHT_TO_LEFT.toString());
              return true;
            }
          }
        }
        else{ // swipe vertical?
          // This branch also handles equal travel on both axes.
          if((absDeltaY > minDistance) && (absDeltaY > (duration * minVelocity)/1000)){
            // top or down
            if( deltaY > 0){
              this.listener.onSwipe(new SwipeEvent(SwipeDirection.BOTTOM_TO_TOP));
              Log.d( "swipe", SwipeDirection.BOTTOM_TO_TOP.toString());
              return true;
            }

            if( deltaY < 0){
              this.listener.onSwipe(new SwipeEvent(SwipeDirection.TOP_TO_BOTTOM));
              Log.d( "swipe", SwipeDirection.TOP_TO_BOTTOM.toString());
              return true;
            }
          }
        }
        // A tap, or a move too short or too slow, is not consumed.
        return false;
      }
    }
    return false;
  }
}
