/*
 * Turns a single tap anywhere on a RecyclerView into one onClick call, by feeding the view's touch
 * events through a GestureDetector.
 */
package app.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerClickUtils {
    /**
     * Calls the listener with the recycler view when it is tapped.
     */
    public static void setItemClickListener(final RecyclerView recycler, final View.OnClickListener clickListener){
        if(null == recycler || null == clickListener){
            return;
        }
        // Only onSingleTapUp acts; every other callback is empty or returns false, so long
        // presses, flings and scrolls trigger nothing here.
        final GestureDetector detector = new GestureDetector(recycler.getContext(), new GestureDetector.OnGestureListener(){
        	 
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null){
                	clickListener.onClick(recycler);
                }
                return false;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false means the detector reports the down event as not consumed, so
                // the RecyclerView's own touch handling still runs.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                    float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2,
                    float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                
            }
            
        });

        // setOnTouchListener replaces any touch listener already set on the view, and the
        // detector's return value decides whether the event still reaches the view itself.
        recycler.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v instanceof RecyclerView){
                    return detector.onTouchEvent(event);
                }
                return false;
            }
        });
    }
}
