/*
 * Builds the rows of the friends list from FriendItem entries. Items whose nickName is "request"
 * or "friends" become plain TextView section headers, which isEnabled disables. All other items
 * inflate item_friend with avatar, name, detail and an unread badge counted by NotifierProvider.
 * Click handling is wired per row: WeiboClickListener and RequestClickListener for the entry rows
 * at positions 1 and 2, and FriendItemClickListener for other typed rows. Row backgrounds are
 * chosen by comparing the item's type with the previous or next item.
 */
package com.beldavio.mfzs.adpter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.BaseListAdapter;
import com.beldavio.mfzs.fragment.MenuFriendsFragment;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.List;

public final class FriendListAdapter extends BaseListAdapter
{
	Activity activity;
	MenuFriendsFragment fragment;
	/**
	 * The same list handed to the superclass, kept here for size checks and neighbour lookups when
	 * choosing backgrounds.
	 */
	private List items;

	public FriendListAdapter(Activity activity, List items,MenuFriendsFragment fragment)
	{
		super(activity, R.layout.item_friend, items);
		this.activity = activity;
		this.fragment = fragment;
		this.items = items;
	}

	/**
	 * Ids are just positions, so an item's id changes whenever the list changes.
	 */
	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		final FriendItem item = (FriendItem)getItem(position);
		View view;
		// Header rows are recognised by nickName, not by type.
		if ("request".equals(item.nickName))
		{
			DisplayMetrics metrics = AppUtils.getDisplayMetrics2(this.activity.getApplicationContext());
			TextView headerView = new TextView(this.activity);
			view = headerView;
			headerView.setTextColor(this.activity.getResources().getColor(R.color.light_gray1));
			headerView.setTextSize(14.0F);
			headerView.setText(this.activity.getResources().getString(R.string.friRequest));
			// Padding is left 10dp, top 5dp, right 5dp and bottom 0, converted to pixels with the
			// display metrics.
			headerView.setPadding(AppUtils.dpToPx(metrics, 10.0F), AppUtils.dpToPx(metrics, 5.0F), AppUtils.dpToPx(metrics, 5.0F), 0);
		}
		else if ("friends".equals(item.nickName))
		{
			DisplayMetrics metrics = AppUtils.getDisplayMetrics2(this.activity.getApplicationContext());
			TextView headerView = new TextView(this.activity);
			view = headerView;
			headerView.setTextColor(this.activity.getResources().getColor(R.color.light_gray1));
			headerView.setTextSize(14.0F);
			headerView.setText(this.activity.getResources().getString(R.string.friTitel));
			headerView.setPadding(AppUtils.dpToPx(metrics, 10.0F), AppUtils.dpToPx(metrics, 5.0F), AppUtils.dpToPx(metrics, 5.0F), 0);
		}
		else
		{
			// A new row is inflated on every call; convertView is never reused.
			View rowView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(layoutResId, null);
			ImageView imgIcon = (ImageView)rowView.findViewById(R.id.imgIco);
			TextView txtTitle = (TextView)rowView.findViewById(R.id.tvNickName);
			TextView txtNews = (TextView)rowView.findViewById(R.id.badge);
			TextView txtContent = (TextView)rowView.findViewById(R.id.tvDetail);
			View outer = rowView.findViewById(R.id.outer);
			
			// Only positions 1 and 2 can become the weibo_info or request_info entry rows; those
			// types at other positions get no click listener and fall through to avatar loading
			// below.
			if(position==1 || position==2)
			{
				if("weibo_info".equals(item.type))
				{//微博好友
					rowView.setOnClickListener(new WeiboClickListener(this));
					rowView.setTag("weibo_info");
				}
				if("request_info".equals(item.type))
				{
					rowView.setOnClickListener(new RequestClickListener(this));
					rowView.setTag("request_info");
				}
			}
			// Other typed rows open a chat. The tag is set only when id is non-null, and
			// FriendItemClickListener checks that tag.
			if (!TextUtils.isEmpty(item.type) && !"weibo_info".equals(item.type) && !"request_info".equals(item.type))
			{
				if (item.id != null){
					rowView.setTag(item.id);
				}

				rowView.setOnClickListener(new FriendItemClickListener(this,item));
			}
						
			// Position 0 is skipped, which also keeps the items.get(position-1) lookups below in
			// range. Example: a "friends" row at 3 after a typed row at 2 gets the center
			// background; after an untyped row it gets top.
			if (position != 0 && item.type !=null)
			{
				// A weibo_info row stands alone (one) when it is last or followed by an untyped
				// item, and is the top of a block otherwise, e.g. with request_info next it gets
				// top.
				if(item.type.equals("weibo_info"))
				{
					if(position==items.size()-1)
					{
						outer.setBackgroundResource(R.drawable.selector_item_one);
					}
					else
					{
						FriendItem nextItem = (FriendItem)items.get(position+1);
						if(TextUtils.isEmpty(nextItem.type))
						{
							outer.setBackgroundResource(R.drawable.selector_item_one);
						}
						else
						{
							outer.setBackgroundResource(R.drawable.selector_item_top);
						}
					}
				}
				else if(item.type.equals("request_info"))
				{
					if(position==items.size()-1)
					{
						outer.setBackgroundResource(R.drawable.selector_item_one);
					}
					else
					{
						FriendItem preItem = (FriendItem)items.get(position-1);
						if(!TextUtils.isEmpty(preItem.type))
						{
							outer.setBackgroundResource(R.drawable.selector_item_bottom);
						}
						else
						{
							outer.setBackgroundResource(R.drawable.selector_item_one);
						}
					}
				}
				else if(item.type.equals("friends"))
				{
					if(position==items.size()-1)
					{
						FriendItem preItem = (FriendItem)items.get(position-1);
						if(!TextUtils.isEmpty(preItem.type))
						{
							outer.setBackgroundResource(R.drawable.selector_item_bottom);
						}
						else
						{
							outer.setBackgroundResource(R.drawable.selector_item_one);
						}
					}
					else
					{
						FriendItem preItem = (FriendItem)items.get(position-1);
						if(!TextUtils.isEmpty(preItem.type))
						{
							outer.setBackgroundResource(R.drawable.selector_item_center);
						}
						else
						{
							outer.setBackgroundResource(R.drawable.selector_item_top);
						}
					}
				}
			}

			// Stays null when avatarUrl is empty, and that null is what gets passed on below.
			String imageUrl = null;
			if (!TextUtils.isEmpty(item.avatarUrl)){
				imageUrl = item.avatarUrl;
			}
			// The two entry rows use fixed drawables as the icon background; every other row
			// passes imageUrl, imgIcon and ImageConfig.avatarOptions on instead.
			if(position==1 || position==2)
			{
				if("weibo_info".equals(item.type))
				{//微博好友
					imgIcon.setBackgroundResource(R.drawable.selector_ico_share_weibo);
				}
				else if("request_info".equals(item.type))
				{
					imgIcon.setBackgroundResource(R.drawable.selector_ico_share_like);
				}
				else
				{
					com.c.a.b.f.a().a(imageUrl, imgIcon, ImageConfig.avatarOptions);
				}
			}
			else
			{
				com.c.a.b.f.a().a(imageUrl, imgIcon, ImageConfig.avatarOptions);
			}
			txtTitle.setText(item.nickName);
			// GONE rather than INVISIBLE, so an empty detail takes no space in the row.
			if (!TextUtils.isEmpty(item.detail)){
				txtContent.setText(item.detail);
				txtContent.setVisibility(View.VISIBLE);
			}else{
				txtContent.setVisibility(View.GONE);
			}
			
			// The unread count is looked up again on every getView call; zero or a negative count
			// clears the badge text and hides it.
			int count = NotifierProvider.getUnreadCountByFriend(activity, item);
			if(count<=0){
				txtNews.setText("");
				txtNews.setVisibility(View.GONE);
			}else{
				txtNews.setText(String.valueOf(count));
				txtNews.setVisibility(View.VISIBLE);
			}
			view =rowView;
            
		}

		return view;
	}

	/**
	 * Returns false for the two header rows so the list treats them as not clickable; all other
	 * rows are enabled.
	 */
	public final boolean isEnabled(int position)
	{
		FriendItem item = (FriendItem)getItem(position);
		return !"request".equals(item.nickName) && !"friends".equals(item.nickName);
	}
}
