/*
 * Binds board entries to member rows and reuses each row's holder through the view tag. A row
 * shows the avatar, the name and an optional signature, and the first row also carries the board
 * title as a header. The logged-in user's own row is labelled as me and shows a bind or top icon
 * only at position 0. Other members show a grey or active follow icon chosen by followState, and
 * position picks among single, top, centre and bottom backgrounds.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * 成员列表
 */
public final class MemberAdapter extends BaseItemAdapter {
	final ChangbaBoardFragment board;

	public MemberAdapter(ChangbaBoardFragment board, Context context, List list) {
		super(context, R.layout.item_member_changba, list);
		this.board = board;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BoardEntry member = (BoardEntry) getItem(position);
		MemberViewHolder holder;
		// A new row is inflated only when there is no recycled view, because a recycled one
		// already carries its holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, null);
			holder = new MemberViewHolder(board, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MemberViewHolder) convertView.getTag();
		}
		// Listeners are made fresh on every bind, since a recycled row may have shown another
		// member. Any exception while binding is printed, and the row is returned filled as far as
		// it got.
		try {
			// 加载头像
			com.c.a.b.f.a().a(member.avatarUrl, holder.avatarView, ImageConfig.pictureOptions);
			// 头像可点击
			holder.avatarView.setOnClickListener(new ProfileClickListener(this, member));
			// 加载昵称
			holder.nameView.setText(member.nickname);
			// 加载签名
			if (TextUtils.isEmpty(member.signature)) {
				// An empty or null signature hides the line instead of leaving a blank gap.
				holder.signatureView.setVisibility(View.GONE);
			} else {
				holder.signatureView.setText(member.signature);
				holder.signatureView.setVisibility(View.VISIBLE);
			}
			// Only position 0 shows the board title; other rows hide it so a recycled first row
			// does not keep it.
			if (position == 0) {
				holder.headerView.setText(board.topInfo.boardTitle);
				holder.headerView.setVisibility(View.VISIBLE);
			} else {
				holder.headerView.setVisibility(View.GONE);
			}
			if (member.userId.equals(AccountUtils.getUserId())) {
				// 当前用户显示为“我”
				holder.nameView.setText(R.string.changba_me);
				// At position 0 the icon on the user's own row depends on the bind state. With a
				// bind state, bound shows the top icon and unbound the bind icon. Without one, a
				// customized build shows the top icon and any other build the bind icon. At any
				// other position the own row has no action button.
				if (position == 0) {
					if (member.hasBindState) {
						if (member.bound) {
							holder.actionView.setBackgroundResource(R.drawable.ico_ziding);
						} else {
							// 显示绑定
							holder.actionView.setBackgroundResource(R.drawable.ico_bangding);
						}
					} else if (BuildPropStore.isCustomized()) {
						holder.actionView.setBackgroundResource(R.drawable.ico_ziding);
					} else {
						// 显示绑定
						holder.actionView.setBackgroundResource(R.drawable.ico_bangding);
					}
					holder.actionView.setVisibility(View.VISIBLE);
				} else {
					holder.actionView.setVisibility(View.GONE);
				}
			} else {
				// 显示加关注
				if (member.followState == 2 || member.followState == 3) {
					// followState 2 or 3 gets the grey button, the same states FollowClickListener
					// ignores; every other value shows the active follow icon.
					holder.actionView.setBackgroundResource(R.drawable.butn_guanzhu_gary);
				} else {
					holder.actionView.setBackgroundResource(R.drawable.selector_ico_changba_favour);
				}
				holder.actionView.setVisibility(View.VISIBLE);
			}
			// 设置事件
			holder.actionView.setOnClickListener(new FollowClickListener(this, member));
			// A single item uses the one-item style. In a list of 5, position 0 is top, 4 is
			// bottom, and 1 to 3 are centre.
			if (board.items.size() == 1) {
				holder.rootView.setBackgroundResource(R.drawable.selector_item_one);
			} else if (position == 0) {
				holder.rootView.setBackgroundResource(R.drawable.selector_item_top);
			} else if (position == board.items.size() - 1) {
				holder.rootView.setBackgroundResource(R.drawable.selector_item_bottom);
			} else {
				holder.rootView.setBackgroundResource(R.drawable.selector_item_center);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
