/*
 * Builds clickable styled text for a TextView and routes touches on it to the spans.
 * getWeiboContent wraps the first occurrence of a keyword in a colored, non-underlined span that
 * opens a URL, and attaches a touch listener. The listener maps each touch to a character offset
 * and fires that span's click on a short, unscrolled tap. While a press on a span lasts, it posts
 * a delayed long-click. All spans here share one convention: a non-null view tag swallows a single
 * click and is then cleared.
 */
package com.garnorio.qvpai.utils;

import app.util.IntentRouter;

import app.util.LogUtils;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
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

/**
 * 关键字匹配救过略
 */
public class MatcherStringUtils {

    /**
     * Suffixes tested by matchEnd with a plain endsWith and no dot, so "telecom" counts as well as
     * "a.com".
     */
    private static final String[] mEnds = {"com", "cn", "org", "net", "edu", "gov",
            "mil", "biz", "info", "name", "museum", "us", "uk"};

    private static void addClickSpan(final Context context, SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        if (matcher.group().startsWith("http") || matcher.group().startsWith("ftp") || matcher.group().startsWith("https")) {
            int start = matcher.start();
            String contents = matcher.group();
            spannableStringBuilder.setSpan(new QFClickableSpan(context) {
                @Override
                public void onClick(View v) {
                    // The tag works as a one-shot flag: if any code set one, this click only
                    // clears it. With no tag, these spans do nothing on click.
                    if (v.getTag() != null) {
                        v.setTag(null);
                        return;
                    }
                }

            }, start, start + contents.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (matcher.group().startsWith("www")) {
            int start = matcher.start();
            String contents = matcher.group();
            spannableStringBuilder.setSpan(new QFClickableSpan(context) {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        v.setTag(null);
                        return;
                    }
                }

            }, start, start + contents.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (!matcher.group().startsWith("www") && matchEnd(matcher.group())) {
            int start = matcher.start();
            String contents = matcher.group();
            spannableStringBuilder.setSpan(new QFClickableSpan(context) {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        v.setTag(null);
                        return;
                    }
                }

            }, start, start + contents.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns true if any suffix matches. The loop keeps going after a hit, which does not change
     * the result.
     */
    private static boolean matchEnd(String string) {
        boolean isEnd = false;
        for (int i = 0; i < mEnds.length; i++) {
            if (string.endsWith(mEnds[i]))
                isEnd = true;
        }
        return isEnd;
    }

    /**
     * Sets text color and removes the underline when drawn. Its own onClick is empty, so behavior
     * comes only from anonymous subclasses.
     */
    static class QFClickableSpan extends ClickableSpan {

        private Context context;

        private int mColor;

        public QFClickableSpan(Context context) {
            this.context = context;
        }

        public QFClickableSpan(Context context, int mColor) {
            this.context = context;
            this.mColor = mColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // mColor holds a color resource id. 0 means none was passed (first constructor), so
            // the default resource is used.
            if (mColor != 0) {
                ds.setColor(ContextCompat.getColor(context, mColor));
            } else {
                ds.setColor(ContextCompat.getColor(context, R.color.color_ffd100));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {
        }

    }


    /**
     * Despite the name, this is a touch listener, not a MovementMethod. Its fields hold state for
     * one gesture at a time, so each view needs its own instance.
     */
    public static class LinkMovementMethodOverride implements View.OnTouchListener {

        private long mActionDownTime = 0;
        private int[] position = new int[2];
        private int mDownY = 0;
        private int mDownScrollY;
        private Handler mHandler = new Handler();
        /**
         * True from a DOWN on a span until UP or CANCEL. The delayed runnable reads it to decide
         * whether the press is still held.
         */
        private boolean actionDown;

        @Override
        public boolean onTouch(View widget, MotionEvent event) {
            boolean isTouched = false;
            TextView view = (TextView) widget;
            CharSequence text = view.getText();
            if (text instanceof Spanned) {
                //判断触摸位置
                Spanned buffer = (Spanned) text;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Long-click is re-enabled on every DOWN. It is turned off again below only
                    // when the press lands on a span.
                    view.setLongClickable(true);
                    mActionDownTime = System.currentTimeMillis();
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    actionDown = false;
                }
                // Only DOWN and UP are hit-tested. MOVE events fall through and return false.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // Converts view coordinates into layout coordinates. For example, a touch at
                    // y=50 with top padding 10 and scrollY 100 gives layout y=140.
                    x -= view.getTotalPaddingLeft();
                    y -= view.getTotalPaddingTop();
                    x += view.getScrollX();
                    y += view.getScrollY();
                    LogUtils.infos("scrollY---->" + view.getScrollY());

                    Layout layout = view.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Both span types are looked up at the same offset. Image spans are used only
                    // to tell a touch past the end of the text from one on an image.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                    ImageSpan[] smilLink = buffer.getSpans(off, off, ImageSpan.class);
                    if (link.length != 0) {
                        // A click fires only if the press was shorter than the long-press timeout
                        // and scrollY matches the DOWN value. With a 500 ms timeout, an UP after
                        // 300 ms clicks and an UP after 600 ms only logs. An offset at or past the
                        // text end with no image span returns true without clicking.
                        if (action == MotionEvent.ACTION_UP) {
                            actionDown = false;
                            //误杀现象
                            if (System.currentTimeMillis() - mActionDownTime < ViewConfiguration.getLongPressTimeout() && mDownScrollY == view.getScrollY()) {
                                //边缘处
                                if ((off >= view.getText().length() && smilLink.length == 0)) {
                                    return true;
                                }
                                // Only the first span at the offset is clicked.
                                link[0].onClick(view);
                            } else {
                                LogUtils.infos("getLongPressTimeout");
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            // Drops any long-click runnable left from an earlier press. This
                            // clears every callback on this handler.
                            mHandler.removeCallbacksAndMessages(null);
                            actionDown = true;
                            view.getLocationInWindow(position);
                            mDownY = position[1];
                            mDownScrollY = view.getScrollY();
                            view.setLongClickable(false);
                            // Since long-click was disabled on DOWN, it is performed by hand after
                            // the timeout. This happens only if the press is still held and the
                            // view's window Y is unchanged, for example when a surrounding list
                            // has not scrolled.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (actionDown) {
                                        actionDown = false;
                                        view.getLocationInWindow(position);
                                        if (position[1] == mDownY) {
                                            view.performLongClick();
                                        }
                                    }
                                }
                            }, ViewConfiguration.getLongPressTimeout());
                            // With a movement method set, DOWN is not consumed, so that method
                            // still receives it.
                            if (view.getMovementMethod() != null) {
                                return false;
                            }
                        }
                        // Returning true consumes the event, so the view's own handling is
                        // skipped.
                        isTouched = true;
                    }
                }
            }
            return isTouched;
        }
    }

    public static SpannableStringBuilder getWeiboContent(final Context context, String s, TextView textView, final String blueText, final String href) {
        // One space is appended, so the returned text is one character longer than s. Spans lie
        // within s, so the last character is never spanned.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(s + " ");
        // Only the first occurrence is styled. If blueText is absent, the text comes back unstyled
        // and no listener is set.
        if (s.contains(blueText)) {
            textView.setOnTouchListener(new LinkMovementMethodOverride());
            final int textStart = s.indexOf(blueText);
            final int textEnd = textStart + blueText.length();
            spannableString.setSpan(new QFClickableSpan(context) {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        v.setTag(null);
                        return;
                    }
                    // Reached only when no tag was set. A set tag consumes exactly this one click.
                    IntentRouter.openUrl(context, href, false);
                }
            }, textStart, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
