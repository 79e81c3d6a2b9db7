package com.beldavio.mfzs.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.beldavio.mfzs.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emojis in chat text: the code [name] shows as the drawable emoji_&lt;name&gt;.
 */
public final class EmojiParser {
    private static final String[] NAMES = {"smile", "laugh", "wink", "cry", "angry", "love"};
    private static final Pattern CODE = Pattern.compile("\\[([a-z_]+)\\]");

    public static String code(String name) {
        return "[" + name + "]";
    }

    /** The text with every known emoji code drawn as its picture (null counts as ""). */
    public static CharSequence parse(String text, Context context) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        Matcher matcher = CODE.matcher(span);
        while (matcher.find()) {
            int id = drawableOf(context, matcher.group(1));
            if (id != 0) {
                Drawable d = context.getResources().getDrawable(id);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                span.setSpan(new ImageSpan(d), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /** The emoji sets by title, each the names whose picture the app has. */
    public static HashMap getEmojiSets(Context context) {
        ArrayList<String> faces = new ArrayList<String>();
        for (String name : NAMES) {
            if (drawableOf(context, name) != 0) {
                faces.add(name);
            }
        }
        LinkedHashMap<String, ArrayList<String>> sets = new LinkedHashMap<String, ArrayList<String>>();
        sets.put(context.getString(R.string.emoji_set_faces), faces);
        return sets;
    }

    private static int drawableOf(Context context, String name) {
        return context.getResources().getIdentifier("emoji_" + name, "drawable", context.getPackageName());
    }
}
