package com.beldavio.mfzs.utils.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.actionview.PopupActionView;
import com.beldavio.mfzs.actionview.SearchContainerActionView;
import com.beldavio.mfzs.model.AppInfo;

/**
 * Header of the floating forum: back, the game's name, a new-topic button and a search box that
 * keeps only the topics whose title holds the word typed.
 */
public final class SearchHeaderView implements View.OnClickListener {
	final SearchContainerActionView container;
	final AppInfo info;
	final Context context;
	EditText searchInput;

	public SearchHeaderView(SearchContainerActionView container, AppInfo info, Context context) {
		this.container = container;
		this.info = info;
		this.context = context;
	}

	public View createView() {
		View view = LayoutInflater.from(context).inflate(R.layout.search_header, null);
		((TextView) view.findViewById(R.id.header_title)).setText(info == null ? "" : info.name);
		searchInput = (EditText) view.findViewById(R.id.search_input);
		view.findViewById(R.id.butn_back).setOnClickListener(this);
		view.findViewById(R.id.butn_search).setOnClickListener(this);
		view.findViewById(R.id.butn_new_topic).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.butn_back) {
			container.close();
		} else if (v.getId() == R.id.butn_search) {
			container.search(searchInput.getText().toString().trim());
		} else {
			// the new-topic panel shows the forum again when it closes
			PopupActionView panel = new PopupActionView(context, container, info);
			panel.initView();
			panel.show();
			container.hide();
		}
	}
}
