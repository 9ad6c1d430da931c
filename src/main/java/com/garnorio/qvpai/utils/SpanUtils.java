package com.garnorio.qvpai.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.util.IntentRouter;

/**
 * Builds message text with a clickable link phrase.
 */
public class SpanUtils {

    /**
     * Makes linkText clickable inside content (it is appended when content does not hold it);
     * a click opens link. The TextView is made to pass clicks to the span.
     */
    public static CharSequence buildLinkSpan(final Context context, String content, TextView textView,
                                             String linkText, final String link) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (linkText == null || linkText.isEmpty()) {
            return builder;
        }
        int start = builder.toString().indexOf(linkText);
        if (start < 0) {
            start = builder.length();
            builder.append(linkText);
        }
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (link != null && !link.isEmpty()) {
                    IntentRouter.openUrl(context, link, false);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(0xFF2E6BE6);
                ds.setUnderlineText(false);
            }
        }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return builder;
    }
}
