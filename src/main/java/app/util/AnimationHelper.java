/*
 * Builds ready-to-run view animations: fades, scales about the view's center, vertical slides and
 * a timed horizontal slide. Each builder wraps one animation in an AnimationSet with fill-after,
 * so the view keeps the end state. Some builders also attach a listener for start and end
 * callbacks. getInstance lazily creates the singleton and, only on that first call, the shared
 * rebound SpringSystem. The static builders need neither of them.
 */
package app.util;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.facebook.rebound.SpringSystem;

public class AnimationHelper {

  /**
   * Durations in milliseconds. The short one is used by the fades, scaleOut and slideOutDown, and
   * the long one by scaleIn and slideInUp.
   */
  public static final int DURATION_SHORT = 100;
  public static final int DURATION_LONG = 300;

  public static AnimationHelper instance;

  public static AnimationHelper getInstance() {
    if (instance == null) {
      instance = new AnimationHelper();
      // springSystem is set only here, so it stays null until getInstance has been called once.
      springSystem = SpringSystem.create();
    }
    return instance;
  }

  public static SpringSystem springSystem;


  public static Animation fadeIn(Context context, Animation.AnimationListener listener) {
    AnimationSet animationSet = new AnimationSet(context, null);
    // Fill-after holds the final alpha after the animation ends, instead of snapping back to the
    // view's own alpha.
    animationSet.setFillAfter(true);
    animationSet.setAnimationListener(listener);

    Animation animation = new AlphaAnimation(0, 1);
    animation.setDuration(DURATION_SHORT);
    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation fadeOut(Context context, Animation.AnimationListener listener) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);
    animationSet.setAnimationListener(listener);

    Animation animation = new AlphaAnimation(1, 0);
    animation.setDuration(DURATION_SHORT);
    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation fadeInNoListener(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);


    Animation animation = new AlphaAnimation(0, 1);
    animation.setDuration(DURATION_SHORT);
    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation fadeOutNoListener(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);

    Animation animation = new AlphaAnimation(1, 0);
    animation.setDuration(DURATION_SHORT);
    animationSet.addAnimation(animation);
    return animationSet;
  }


  public static Animation scaleIn(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);

    // Grows from zero to full size about the view's center, with the pivot at 0.5 of its own width
    // and height.
    Animation animation = new ScaleAnimation(0, 1, 0, 1,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(DURATION_LONG);

    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation scaleOut(Context context, Animation.AnimationListener listener) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);
    animationSet.setAnimationListener(listener);

    Animation animation = new ScaleAnimation(1, 0, 1, 0,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(DURATION_SHORT);

    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation slideOutDown(Context context, Animation.AnimationListener listener) {
    AnimationSet animationSet = new AnimationSet(context, null);
    animationSet.setFillAfter(true);
    animationSet.setAnimationListener(listener);

    // Moves the view 500 px down from its position, and the set's fill-after keeps it there.
    Animation animation = new TranslateAnimation(0, 0, 0, 500);
    animation.setDuration(DURATION_SHORT);

    animationSet.addAnimation(animation);
    return animationSet;
  }

  public static Animation slideInUp(Context context) {
    AnimationSet animationSet = new AnimationSet(context, null);
    // The overshoot interpolator makes the upward slide pass its resting place slightly and then
    // settle back.
    animationSet.setInterpolator(new OvershootInterpolator());
    animationSet.setFillAfter(true);
    Animation animation = new TranslateAnimation(0, 0, 500, 0);
    animation.setDuration(DURATION_LONG);

    animationSet.addAnimation(animation);
    return animationSet;
  }

  /**
   * A horizontal slide from fromX to toX (px, relative to the view), 10 ms per dp travelled.
   */
  public static Animation createTranslateAnimation(Context context, int fromX, int toX) {
    Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
    float density = context.getResources().getDisplayMetrics().density;
    // For example, 300 px at density 2 is 150 dp, which gives 1500 ms. Equal fromX and toX give a
    // zero duration.
    animation.setDuration((long) (Math.abs(toX - fromX) / density * 10));
    return animation;
  }
}
