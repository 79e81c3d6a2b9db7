package com.beldavio.mfzs.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.beldavio.mfzs.R;

import java.util.List;

/** Forum texts: post times, coloured nicknames and the landlord (topic owner) badge. */
public final class PathUtils {

    /** A post time given in milliseconds since 1970, as date and time. */
    public static String formatDateTime(Context context, long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NUMERIC_DATE);
    }

    public static String resolveUrl(String path) {
        return LogUtils.resolveUrl(path);
    }

    /**
     * Colours every occurrence of the names in the view's text with colorRes and draws
     * drawableRes in place of each marker. A null list or marker is skipped.
     */
    public static void highlight(TextView view, List<?> names, int colorRes, String marker, int drawableRes) {
        CharSequence text = view.getText();
        String plain = text.toString();
        SpannableString span = new SpannableString(text);
        if (names != null) {
            int color = view.getResources().getColor(colorRes);
            for (Object name : names) {
                String s = String.valueOf(name);
                for (int i = s.isEmpty() ? -1 : plain.indexOf(s); i >= 0; i = plain.indexOf(s, i + s.length())) {
                    span.setSpan(new ForegroundColorSpan(color), i, i + s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (marker != null) {
            for (int i = plain.indexOf(marker); i >= 0; i = plain.indexOf(marker, i + marker.length())) {
                Drawable d = view.getResources().getDrawable(drawableRes);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                span.setSpan(new ImageSpan(d), i, i + marker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(span);
    }

    /** Draws the landlord badge in place of the marker. */
    public static void setLandlordTag(TextView view, String marker) {
        highlight(view, null, 0, marker, R.drawable.butn_luntan_louzhu);
    }
}
