package com.beldavio.mfzs.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Makes the web addresses in a text tappable; a tap opens the browser in a task of its own,
 * as the chat may show over a game rather than in an activity.
 */
public final class CustomLinkUtils {
    public static void addLinks(TextView view) {
        SpannableString text = new SpannableString(view.getText());
        if (!Linkify.addLinks(text, Linkify.WEB_URLS)) {
            return;
        }
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new NewTaskUrlSpan(span.getURL()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }
}
