/*
 * Adapts a list of friend items for the Weibo friends list, which mixes two kinds of rows. Section
 * headers have a nickName of "add_info" or "invite_info"; they are drawn as plain gray TextViews
 * and are disabled for clicks. Friend rows are inflated from the item layout. Each friend row gets
 * a background chosen from its position and the types of its neighbours. Its tip button gets an
 * add or invite listener, and those listeners reach the owning view through this adapter. A new
 * view is built on every getView call; convertView is never reused.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseItemAdapter;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.List;

/**
 * 微博好友适配器
 * 
 */
final class FriendsAdapter extends BaseItemAdapter {

	/**
	 * The friends view that owns this adapter. Its context and resources style every row, and the
	 * row listeners reach it through this field.
	 */
	final WeiboFriendsView owner;
	/**
	 * A raw list shared with the superclass. Elements are cast to FriendItem on read, so any other
	 * element type fails with a ClassCastException.
	 */
	@SuppressWarnings("rawtypes")
	private List friends;


	/**
	 * 微博好友适配器构造函数
	 * 
	 * @param weibofriendsview
	 *            微博好友视图
	 * @param context
	 *            上下文
	 * @param friends
	 *            好友列表
	 */
	@SuppressWarnings("rawtypes")
	public FriendsAdapter(WeiboFriendsView weibofriendsview, Context context,
			List friends) {
		super(context, R.layout.item_friend_weibo, friends);
		this.friends = friends;
		this.owner = weibofriendsview;
	}

	/**
	 * 获得指定位置的好友实体
	 * 
	 * @param index
	 *            索引
	 * @return 指定位置的好友实体
	 */
	private FriendItem getFriend(int index) {
		// There is no bounds check here, so an index outside the list makes the list throw
		// IndexOutOfBoundsException.
		return (FriendItem) friends.get(index);
	}

	/**
	 * 获得好友数量
	 */
	@Override
	public final int getCount() {
		// Header rows are counted too, because they sit in the same list as friends.
		return friends.size();
	}

	/**
	 * 获得对应索引的item
	 * 
	 * @param position
	 *            索引
	 */
	@Override
	public final Object getItem(int position) {
		return getFriend(position);
	}


	/**
	 * 获得视图
	 */
	@Override
	public final View getView(int position, View convertView,
			ViewGroup viewgroup) {
		TextView add_info = null;
		TextView invite_info = null;
		FriendItem friend = getFriend(position);
		View view = null;
		// 判断item是否为已加入好友的分组标题
		if ("add_info".equals(friend.nickName)) {
			// Header rows are bare TextViews rather than the inflated layout, so they have no
			// avatar or tip button.
			add_info = new TextView(owner.context);
			view = add_info;
			add_info.setTextColor(owner.getResources().getColor(
					R.color.light_gray1));
			add_info.setTextSize(14);
			add_info.setText(owner.getResources().getString(
					R.string.weibo_joined));
			add_info.setPadding(5, 10, 5, 0);
		}

		// 判断item是否为邀请微博好友的分组标题
		else if ("invite_info".equals(friend.nickName)) {
			invite_info = new TextView(owner.context);

			view = invite_info;
			invite_info.setTextColor(owner.getResources().getColor(
					R.color.light_gray1));
			invite_info.setTextSize(14);
			invite_info.setText(owner.getResources().getString(
					R.string.Weibo_invite));
			invite_info.setPadding(5, 10, 5, 0);
		}

		// 普通好友
		else {
			// With a null parent, layout parameters declared on the layout's root are not applied.
			view = LayoutInflater.from(owner.context).inflate(
					layoutResId, null);
			ImageView imgIco = (ImageView) view.findViewById(R.id.imgIco);
			TextView tvNickName = (TextView) view
					.findViewById(R.id.tvNickName);
			TextView tvDetail = (TextView) view.findViewById(R.id.tvDetail);
			TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
			// 设置属性
			// 当item为分组item时
			if (!TextUtils.isEmpty(friend.type)) {
				// 当item为添加微博好友分组
				if ("add_info".equals(friend.type)) {
					// Position 1 is taken as the first friend after a header at 0. The add group
					// looks forward: a following item with an empty type closes the group.
					// Example: for [header, A, B, header2] where header2 has an empty type, A at 1
					// is top (B has a type) and B at 2 is bottom.
					if (position == this.friends.size() - 1 && position == 1) {
						// 设置背景为单个item
						view.setBackgroundResource(R.drawable.selector_item_one);
					} else if (position == 1
							&& TextUtils.isEmpty(((FriendItem) friends.get(position + 1)).type)) {
						// 设置背景为单个item
						view.setBackgroundResource(R.drawable.selector_item_one);
					}
					// 不是头部item
					else if (position != 1) {
						// 是否是底部item
						if (position == this.friends.size() - 1) {
							// 设置背景为底部item
							view.setBackgroundResource(R.drawable.selector_item_bottom);
						} else {
							// 若下一条为普通好友item
							if (!TextUtils.isEmpty(((FriendItem) friends
									.get(position + 1)).type)) {
								// Center is used only when the next item also has a non-empty
								// type, meaning the group continues below.
								view.setBackgroundResource(R.drawable.selector_item_center);
							} else {
								// 设置背景为底部item
								view.setBackgroundResource(R.drawable.selector_item_bottom);
							}
						}
					} else {
						// 设置背景为头部item
						view.setBackgroundResource(R.drawable.selector_item_top);
					}
				}
				// 当item为邀请微博好友分组
				else if ("invite_info".equals(friend.type)) {
					// The invite group looks backward instead. A row whose previous item has an
					// empty type starts a group: it is one if it is the list's last row, and top
					// otherwise. A row after a typed item is bottom at the list end and center
					// elsewhere. Position 1 is always top, or one when it is also last.
					if (position == this.friends.size() - 1 && position == 1) {
						// 设置背景为单个item
						view.setBackgroundResource(R.drawable.selector_item_one);
					}
					// 不是头部item
					else if (position != 1) {
						// 是否是底部item
						if (position == this.friends.size() - 1) {
							// 若上一条为普通好友item
							if (!TextUtils.isEmpty(((FriendItem) friends
									.get(position - 1)).type)) {
								// 设置背景为底部item
								view.setBackgroundResource(R.drawable.selector_item_bottom);
							} else {
								// 设置背景为单个item
								view.setBackgroundResource(R.drawable.selector_item_one);
							}
						} else {
							// 若上一条为普通好友item
							if (!TextUtils.isEmpty(((FriendItem) friends
									.get(position - 1)).type)) {
								view.setBackgroundResource(R.drawable.selector_item_center);
							} else {
								// 设置背景为头部item
								view.setBackgroundResource(R.drawable.selector_item_top);
							}
						}
					} else {
						// 设置背景为头部item
						view.setBackgroundResource(R.drawable.selector_item_top);
					}
				}
			}
			// The uid becomes the tip tag here, but it is overwritten by id further down when the
			// row has a type and an id. The click listeners send whichever tag remains.
			tvNickName.setText(friend.nickName);
			if (!TextUtils.isEmpty(friend.uid)) {
				tvTip.setTag(friend.uid);
			}

			// 加载图片
			com.c.a.b.f.a().a(friend.avatarUrl,
					imgIco, ImageConfig.pictureOptions);
			if (!TextUtils.isEmpty(friend.detail)) {
				tvDetail.setText(friend.detail);
				tvDetail.setVisibility(View.VISIBLE);
			} else {
				tvDetail.setVisibility(View.GONE);
			}
			// The tip button is set up and made visible only for a row with a type. Untyped rows
			// keep the layout's own setting.
			String weibo_tip = friend.type;
			if (!TextUtils.isEmpty(weibo_tip)) {
				if (weibo_tip.equals("add_info")) {
					tvTip.setBackgroundResource(R.drawable.selector_butn_green);
					tvTip.setText(owner.getResources().getString(
							R.string.weiboADD));
					tvTip.setOnClickListener(new AddFriendClickListener3(this,
							tvTip));
				} else if (weibo_tip.equals("invite_info")) {
					// An invited value of "1" marks a friend as already invited. The button then
					// switches to a white re-invite style with green text, but it still gets the
					// invite listener.
					if (friend.invited != null && friend.invited.equals("1")) {
						tvTip.setBackgroundResource(R.drawable.selector_butn_white);
						tvTip.setText(owner.getResources().getString(
								R.string.weiboReInvite));
						tvTip.setTextColor(owner.getResources().getColor(
								R.color.green));

					} else {
						tvTip.setBackgroundResource(R.drawable.selector_butn_green);
						tvTip.setText(owner.getResources().getString(
								R.string.weiboInvite));
					}
					tvTip.setOnClickListener(new InviteFriendClickListener(
							this, tvTip));
				}

				if (!TextUtils.isEmpty(friend.id)) {
					tvTip.setTag(friend.id);
				}
				tvTip.setVisibility(View.VISIBLE);

			}

		}
		return view;
	}

	/**
	 * 当前item是否可用
	 * 
	 * @param position
	 *            索引
	 * @return 是否可用
	 */
	@Override
	public final boolean isEnabled(int position) {
		// Rows whose nickName is a header marker are disabled, so the list does not treat them as
		// clickable. An out-of-range position throws, as in getFriend.
		FriendItem friend = getFriend(position);
		return !"add_info".equals(friend.nickName)
				&& !"invite_info".equals(friend.nickName);
	}

}
