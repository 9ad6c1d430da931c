/*
 * Makes parts of a TextView's text clickable. applyLinkSpans marks URL-like matches, and
 * setClickSpan makes the first occurrence of a keyword open a URL through IntentRouter.
 * LinkTouchListener maps each touch to a character offset and runs a span's onClick on a short
 * tap. After the long-press timeout it performs a long click if the view has not moved. In every
 * span here, a non-null view tag uses up one click: onClick clears the tag and does nothing else.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnorio.qvpai.R;

import java.util.regex.Matcher;

public class TextLinks {

  /**
   * endsWithDomain checks these as plain string endings, so any text ending in these letters
   * matches; for example, "telecom" ends with "com".
   */
  public static final String[] domainSuffixes = {
      "com", "cn", "org", "net", "edu", "gov", "mil", "biz", "info", "name", "museum", "us", "uk"
  };

  /**
   * The three checks are independent, so a match that starts with http and ends in com gets two
   * spans over the same range. These spans only clear a set view tag on click and open nothing.
   */
  public static void applyLinkSpans(final Context context, SpannableStringBuilder ssb, Matcher m) {
    if (m.group().startsWith("http")
        || m.group().startsWith("ftp")
        || m.group().startsWith("https")) {
      ssb.setSpan(new LinkSpan(context) {
                    @Override
                    public void onClick(View widget) {
                      if (widget.getTag() != null) {
                        widget.setTag(null);
                      }
                    }
                  }, m.start(), m.start() + m.group().length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (m.group().startsWith("www")) {
      ssb.setSpan(new LinkSpan(context) {
                    @Override
                    public void onClick(View widget) {
                      if (widget.getTag() != null) {
                        widget.setTag(null);
                      }
                    }
                  }, m.start(), m.start() + m.group().length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    if (!m.group().startsWith("www") && TextLinks.endsWithDomain(m.group())) {
      ssb.setSpan(new LinkSpan(context) {
                    @Override
                    public void onClick(View widget) {
                      if (widget.getTag() != null) {
                        widget.setTag(null);
                      }
                    }
                  }, m.start(), m.start() + m.group().length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }

  public static SpannableStringBuilder setClickSpan(final Context context, String originStr,
                                                    TextView textView, final String keyword,
                                                    final String url) {
    // The returned text has one space appended, so its length is the originStr length plus one;
    // span offsets still refer to positions in originStr.
    SpannableStringBuilder ssb = new SpannableStringBuilder(originStr + " ");
    if (originStr.contains(keyword)) {
      textView.setOnTouchListener(new LinkTouchListener());
      // Only the first occurrence of the keyword gets a span.
      final int start = originStr.indexOf(keyword);
      final int end = start + keyword.length();
      ssb.setSpan(new LinkSpan(context) {
                    @Override
                    public void onClick(View widget) {
                      // A set tag marks a click to skip: the tag is cleared and the URL is not
                      // opened, so only the next click opens it.
                      if (widget.getTag() != null) {
                        widget.setTag(null);
                      } else {
                        IntentRouter.openUrl(context, url, false);
                      }
                    }
                  }, start, end,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return ssb;
  }

  public static boolean endsWithDomain(String url) {
    boolean status = false;
    for (int i = 0; i < domainSuffixes.length; i++) {
      if (url.endsWith(domainSuffixes[i])) {
        status = true;
      }
    }
    return status;
  }

  /**
   * Draws the span with no underline, colored by a color resource id. A color of 0, as left by the
   * one-argument constructor, falls back to R.color.color_ffd100.
   */
  public static class LinkSpan extends ClickableSpan {
    public int color;
    public Context context;

    public LinkSpan(Context context) {
      this.context = context;
    }

    public LinkSpan(Context context, int color) {
      this.context = context;
      this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
      if (color != 0) {
        ds.setColor(ContextCompat.getColor(context, color));
      } else {
        ds.setColor(ContextCompat.getColor(context, R.color.color_ffd100));
      }
      ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }

  }

  /**
   * Holds touch state for each listener. pressed, downTime, downTop and downScrollY carry data
   * from ACTION_DOWN to the later ACTION_UP and to the delayed long-press runnable.
   */
  public static class LinkTouchListener implements View.OnTouchListener {
    public boolean pressed;
    public int[] location = new int[2];
    public int downScrollY;
    public long downTime = 0;
    public int downTop = 0;
    public Handler handler = new Handler();

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
      final TextView widget = (TextView) v;
      // Cleared first on any up or cancel, so a pending long-press runnable does nothing once the
      // finger lifts.
      if (event.getAction() == MotionEvent.ACTION_UP
          || event.getAction() == MotionEvent.ACTION_CANCEL) {
        pressed = false;
      }
      CharSequence text = widget.getText();
      if (text instanceof Spanned) {
        Spanned buffer = (Spanned) text;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
          widget.setLongClickable(true);
          downTime = System.currentTimeMillis();
        }

        if (action == MotionEvent.ACTION_UP ||
            action == MotionEvent.ACTION_DOWN) {
          // Converts the touch point into layout coordinates by removing padding and adding
          // scroll, then finds the character offset. For example, x 120 with left padding 20 and
          // no scroll is 100 px into the line.
          int x = (int) event.getX();
          int y = (int) event.getY();
          x -= widget.getTotalPaddingLeft();
          y -= widget.getTotalPaddingTop();
          x += widget.getScrollX();
          y += widget.getScrollY();
          LogUtils.log("scrollY---->" + widget.getScrollY());
          Layout layout = widget.getLayout();
          int line = layout.getLineForVertical(y);
          int off = layout.getOffsetForHorizontal(line, x);

          ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
          ImageSpan[] image = buffer.getSpans(off, off, ImageSpan.class);

          if (link.length != 0) {
            if (action == MotionEvent.ACTION_UP) {
              pressed = false;
              // A press held for at least the long-press timeout, or one during which the text
              // scrolled, is not treated as a click.
              if (System.currentTimeMillis() - downTime >= ViewConfiguration.getLongPressTimeout()
                  || downScrollY != widget.getScrollY()) {
                LogUtils.log("getLongPressTimeout");
              } else {
                //点击位置在文本末尾之后且不在 ImageSpan 上时不触发 span 点击
                if (off < widget.getText().length() || image.length != 0) {
                  link[0].onClick(widget);
                } else {
                  return true;
                }
              }
            } else if (action == MotionEvent.ACTION_DOWN) {
              handler.removeCallbacksAndMessages(null);
              pressed = true;
              widget.getLocationInWindow(location);
              downTop = location[1];
              downScrollY = widget.getScrollY();
              // Long clicks are raised by the runnable below instead of by the view. Long clicking
              // is turned back on at the start of every ACTION_DOWN.
              widget.setLongClickable(false);
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (pressed) {
                    pressed = false;
                    widget.getLocationInWindow(location);
                    //位置未变（未滑动）时触发长按
                    if (location[1] == downTop) {
                      widget.performLongClick();
                    }
                  }
                }
              }, ViewConfiguration.getLongPressTimeout());
              // With a movement method set, returning false lets the TextView handle the down
              // event too; otherwise this listener consumes it.
              if (widget.getMovementMethod() != null) {
                return false;
              }
            }
            return true;
          }
        }
      }
      return false;
    }
  }
}
