package com.selritra.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiUtil {

	/** The drawable name inside a match, e.g. "emoji_12". */
	private static final Pattern NAME = Pattern.compile("emoji_\\d+");

	private EmojiUtil() {
	}

	/**
	 * Puts the emoji picture over every match of regex in text: a match such as "[e]emoji_12[/e]"
	 * shows the drawable emoji_12. Matches with no such drawable stay as text.
	 */
	public static SpannableString getEmojiSpan(Context context, String text, String regex) {
		SpannableString span = new SpannableString(text);
		Matcher matcher = Pattern.compile(regex).matcher(text);
		while (matcher.find()) {
			Matcher nameMatcher = NAME.matcher(matcher.group());
			if (!nameMatcher.find()) {
				continue;
			}
			int id = context.getResources().getIdentifier(nameMatcher.group(), "drawable",
					context.getPackageName());
			if (id != 0) {
				span.setSpan(new ImageSpan(context, id), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}
}
