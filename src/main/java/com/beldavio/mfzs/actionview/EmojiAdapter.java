/*
 * Lists emoji names as image cells. Each name is turned into a drawable named "emoji_" plus the
 * name, looked up at runtime, and each cell's click goes to an EmojiClickListener carrying that
 * name. Cell views are recycled through an EmojiViewHolder kept as the view's tag.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;

import java.util.List;

final class EmojiAdapter extends BaseItemAdapter {
    final ChatActionView fragment;
    Resources resources = null;

    public EmojiAdapter(ChatActionView fragment, Context context, List dataList) {
        super(context, R.layout.item_chat_emoji, dataList);
        this.fragment = fragment;
        this.resources = context.getResources();
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        String emojiName = (String) getItem(position);
        EmojiViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new EmojiViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (EmojiViewHolder) convertView.getTag();
        }

        try {
            // getIdentifier returns 0 when no such drawable exists; the name "smile" looks up
            // emoji_smile in the package of fragment.context2. An exception here is swallowed, and
            // the cell keeps whatever image it had.
            int emoji = resources.getIdentifier("emoji_" + emojiName, "drawable",
                    fragment.context2.getPackageName());
            if (emoji != 0) {
                holder.image.setImageResource(emoji);
            } else {
                holder.image.setImageResource(emoji);
            }
        } catch (Exception e) {
        }
        // Rebuilt on every bind, so a recycled cell reports its current emoji name.
        holder.image.setOnClickListener(new EmojiClickListener(this, emojiName));

        return convertView;
    }
}
