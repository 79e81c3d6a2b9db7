package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The pages of one emoji set, an EmojiGrid each. */
final class EmojiPagerAdapter extends PagerAdapter {
    final ChatActionView owner;
    final Context context;
    private List pages = new ArrayList();

    EmojiPagerAdapter(ChatActionView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    void setPages(List pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EmojiGrid grid = new EmojiGrid(owner, context, (List) pages.get(position));
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
