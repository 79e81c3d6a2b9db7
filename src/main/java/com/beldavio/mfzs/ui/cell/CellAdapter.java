package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.chat.BaseItemAdapter;

import java.util.List;

/** Rows of one cell layout (its root a CellBinder), each bound to its item. */
public class CellAdapter extends BaseItemAdapter {

	public CellAdapter(Context context, int layoutResId, List list) {
		super(context, layoutResId, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
		((CellBinder) view).bind(getItem(position), position, this);
		return view;
	}
}
