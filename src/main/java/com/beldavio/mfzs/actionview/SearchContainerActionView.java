/*
 * Stacks a search header above a topic list in a vertical LinearLayout, then adds a 1x1 input that
 * takes focus so it can catch the back key. The header and the list are each built inside a try
 * block, and a part that fails to build is left out. Picking a topic opens a LoaderPanelView and
 * hides this panel; close and closeAll also release the list holder.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.board.TopicListFragment;
import com.beldavio.mfzs.utils.board.TopicSelectListener;
import com.beldavio.mfzs.utils.views.SearchHeaderView;

public final class  SearchContainerActionView extends  BaseActionView implements TopicSelectListener {
	LinearLayout container;
	/**
	 * Every constructor call overwrites this with the newest instance, and initHandler registers
	 * this static field, not this, as the topic listener.
	 */
	public static SearchContainerActionView instance2;
	SearchHeaderView searchView;
	TopicListFragment listHolder;

	public SearchContainerActionView(Context mContext, AppInfo AppInfo) {
		super(mContext);
		this.info = AppInfo;
		instance2 = this;
	}

	/**
	 * Returns null if building the list fails. listHolder may still be set then, because it is
	 * assigned before the calls that can throw.
	 */
	private View initHandler() {
		View view = null;
		try {
			listHolder = new TopicListFragment();
			listHolder.setContextAndConfig(context, info);
			listHolder.setTopicClickListener(instance2);
			view = listHolder.createView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	private View createSearchView() {
		View view = null;
		try {
			searchView = new SearchHeaderView(this, info, context);
			view = searchView.createView();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * When a parent is given, its info replaces the value passed to the constructor.
	 */
	public final void createView(ActionsPanel parent) {
		parentView = parent;
		if(parentView != null) {
			info = parentView.info;
		}

		container = new LinearLayout(context);
		rootView = container;
		container.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = createSearchView();
		if (view != null) {
			container.addView(view, params);
		}

		params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the list take the height left below the header.
		params.weight = 1.0F;
		view = initHandler();
		if (view != null) {
			container.addView(view, params);
			listHolder.reloadData();
		}

		// 1x1 input that takes focus so the back key can be caught
		params = new LinearLayout.LayoutParams(1, 1);
		EditText hiddenInput =   new EditText(context);
		hiddenInput.requestFocus();
		hiddenInput.setOnKeyListener(new SearchContainerKeyListener(this));
		container.addView(hiddenInput, params);
		// refresh runs even when createView failed and listHolder is set.
		if (listHolder != null) {
			listHolder.refresh();
		}
	}

	/** Keeps only the topics whose title holds the keyword. */
	public final void search(String keyword) {
		// listHolder is null until createView has run, so searching before that does nothing.
		if (listHolder != null) {
			listHolder.search(keyword);
		}
	}

	@Override
	public final void onTopicSelected(Topic Topic) {
		LoaderPanelView loaderPanelView = new LoaderPanelView(context, this, Topic);
		loaderPanelView.initHandler();
		loaderPanelView.show();
		hide();
	}

	@Override
	public final void close() {
		super.close();
		if (listHolder != null) {
			listHolder.release();
		}
	}

	@Override
	public final void closeAll() {
		super.closeAll();
		if (listHolder != null) {
			listHolder.release();
		}
	}
}
