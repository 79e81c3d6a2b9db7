package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.NewsItem;
import com.beldavio.mfzs.model.PostInfo;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * Award (PostInfo) and news (NewsItem) rows. kind 1 is an entry, 2 a section title and 3 a
 * "nothing here" line; only entries show a logo and a description.
 */
final class AwardListAdapter extends BaseItemAdapter {

	AwardListAdapter(Context context, List items) {
		super(context, R.layout.item_award, items);
	}

	/** The entries (kind 1) among the rows. */
	static int countEntries(List rows) {
		int count = 0;
		for (Object row : rows) {
			if (kind(row) == 1) {
				count++;
			}
		}
		return count;
	}

	static int kind(Object row) {
		return row instanceof PostInfo ? ((PostInfo) row).kind : ((NewsItem) row).kind;
	}

	@Override
	public boolean isEnabled(int position) {
		return kind(getItem(position)) == 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
		}
		Object row = getItem(position);
		boolean entry = kind(row) == 1;
		ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		logo.setVisibility(entry && row instanceof PostInfo ? View.VISIBLE : View.GONE);
		desc.setVisibility(entry && row instanceof PostInfo ? View.VISIBLE : View.GONE);
		if (row instanceof PostInfo) {
			PostInfo gift = (PostInfo) row;
			((TextView) convertView.findViewById(R.id.title)).setText(gift.subject);
			if (entry) {
				desc.setText(gift.content + "  " + gift.drawDesc);
				com.c.a.b.f.a().a(gift.logo, logo, ImageConfig.gameIconOptions);
			}
		} else {
			((TextView) convertView.findViewById(R.id.title)).setText(((NewsItem) row).title);
		}
		return convertView;
	}
}
