package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;

/**
 * The views of one fans board row, kept as the row's tag.
 */
final class MemberViewHolder {
	final View rootView;
	final ImageView avatarView;
	final TextView nameView, signatureView, headerView;
	final View actionView;

	MemberViewHolder(ChangbaBoardFragment board, View rootView) {
		this.rootView = rootView.findViewById(R.id.layout_member);
		avatarView = (ImageView) rootView.findViewById(R.id.avatar);
		nameView = (TextView) rootView.findViewById(R.id.name);
		signatureView = (TextView) rootView.findViewById(R.id.signature);
		headerView = (TextView) rootView.findViewById(R.id.board_title);
		actionView = rootView.findViewById(R.id.butn_action);
	}
}
