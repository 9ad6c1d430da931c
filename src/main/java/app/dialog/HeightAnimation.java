/*
 * Animation that changes a view's height linearly from startHeight by deltaHeight, writing the new
 * height into the view's layout params on every frame.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HeightAnimation extends Animation {

    public View view;
    public final int deltaHeight;
    public int startHeight;

    public HeightAnimation(View v, int deltaHeight, int startHeight) {
        view = v;
        this.deltaHeight = deltaHeight;
        this.startHeight = startHeight;
    }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    // With startHeight 100 and deltaHeight 200, interpolatedTime 0.5 gives 200 and 1 gives 300; a
    // negative delta shrinks the view. The view must already have layout params, and requestLayout
    // makes each new height take effect.
    final int newHeight = (int) (startHeight  + deltaHeight * interpolatedTime);
    view.getLayoutParams().height = newHeight;
    view.requestLayout();
}

      @Override
      public void initialize(int width, int height, int parentWidth, int parentHeight) {
          super.initialize(width, height, parentWidth, parentHeight);
      }

      @Override
      public boolean willChangeBounds() {
          return true;
      }
}
