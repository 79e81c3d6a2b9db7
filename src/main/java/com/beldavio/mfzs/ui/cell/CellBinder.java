package com.beldavio.mfzs.ui.cell;

import android.widget.BaseAdapter;

/** A list row that shows one item; the adapter is given so a row can look at its neighbours. */
public interface CellBinder {
	void bind(Object data, int position, BaseAdapter adapter);
}
