package com.beldavio.mfzs.fragment.jiajia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.beldavio.mfzs.R;

/** Rows of a jiajia tab; the fragment fills each one. */
final class JiajiaListAdapter extends BaseAdapter {
    final JiajiaListFragment fragment;

    JiajiaListAdapter(JiajiaListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.jiajia_list_item, parent, false);
        fragment.bindItem(row, getItem(position));
        return row;
    }
}
