package com.beldavio.mfzs.fragment.jiajia;

import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;

/** Rows of a jiajia tab; the fragment fills each one. */
final class JiajiaListAdapter extends BaseItemAdapter {
    final JiajiaListFragment fragment;

    JiajiaListAdapter(JiajiaListFragment fragment) {
        super(fragment.getActivity(), R.layout.jiajia_list_item, fragment.items);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
        fragment.bindItem(row, getItem(position));
        return row;
    }
}
