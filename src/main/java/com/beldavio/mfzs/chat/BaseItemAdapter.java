package com.beldavio.mfzs.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items, one row layout; subclasses build the rows.
 */
public abstract class BaseItemAdapter extends BaseAdapter {
    protected final LayoutInflater inflater;
    protected final int layoutResId;
    protected final List list;

    public BaseItemAdapter(Context context, int layoutResId, List list) {
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
