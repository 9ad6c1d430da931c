/*
 * Keeps one static, app-wide list of activities in push order, so the last pushed is the top and
 * all of them can be finished together.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;

public class ActivityStack {
  public static ArrayList<Activity> activities = new ArrayList<>();

  public static void push(Activity activity) {
    activities.add(activity);
  }

  public static void remove(Activity activity) {
    if (activity != null) {
      activities.remove(activity);
    }
  }

  /**
   * Only calls finish on each entry; the list itself is not changed here.
   */
  public static void finishAll() {
    for (int i = 0; i < activities.size(); i++) {
      if (activities.get(i) != null) {
        activities.get(i).finish();
      }
    }
  }

  public static Activity top() {
    if (activities.size() > 0) {
      return activities.get(activities.size() - 1);
    }
    return null;
  }
}
