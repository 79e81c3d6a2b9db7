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

/**
 * Rows whose nickName is "request" or "friends" are section headers: bare TextViews that isEnabled
 * reports as disabled. All other rows use item_friend.
 */
public final class FriendListAdapter extends BaseListAdapter
{
	Activity activity;
	MenuFriendsFragment fragment;
	private List items;

	public FriendListAdapter(Activity paramActivity, List paramList,MenuFriendsFragment fragment)
	{
		super(paramActivity, R.layout.item_friend, paramList);
		this.activity = paramActivity;
		this.fragment = fragment;
		this.items = paramList;
	}

	public final long getItemId(int paramInt)
	{
		// The row id is just its position.
		return paramInt;
	}

	public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		final FriendItem item = (FriendItem)getItem(paramInt);
		View localView2;
		if ("request".equals(item.nickName))
		{
			DisplayMetrics localDisplayMetrics = AppUtils.getDisplayMetrics2(this.activity.getApplicationContext());
			TextView localTextView = new TextView(this.activity);
			localView2 = localTextView;
			localTextView.setTextColor(this.activity.getResources().getColor(R.color.light_gray1));
			localTextView.setTextSize(14.0F);
			localTextView.setText(this.activity.getResources().getString(R.string.friRequest));
			// Header padding is 10dp left, 5dp top and right, and none at the bottom.
			localTextView.setPadding(AppUtils.dpToPx(localDisplayMetrics, 10.0F), AppUtils.dpToPx(localDisplayMetrics, 5.0F), AppUtils.dpToPx(localDisplayMetrics, 5.0F), 0);
		}
		else if ("friends".equals(item.nickName))
		{
			DisplayMetrics localDisplayMetrics = AppUtils.getDisplayMetrics2(this.activity.getApplicationContext());
			TextView localTextView = new TextView(this.activity);
			localView2 = localTextView;
			localTextView.setTextColor(this.activity.getResources().getColor(R.color.light_gray1));
			localTextView.setTextSize(14.0F);
			localTextView.setText(this.activity.getResources().getString(R.string.friTitel));
			localTextView.setPadding(AppUtils.dpToPx(localDisplayMetrics, 10.0F), AppUtils.dpToPx(localDisplayMetrics, 5.0F), AppUtils.dpToPx(localDisplayMetrics, 5.0F), 0);
		}
		else
		{
			// A new row is inflated on every call; paramView is never reused.
			View rowView = ((LayoutInflater)this.activity.getSystemService("layout_inflater")).inflate(layoutResId, null);
			ImageView localImageView = (ImageView)rowView.findViewById(R.id.imgIco);
			TextView txtTitle = (TextView)rowView.findViewById(R.id.tvNickName);
			TextView txtNews = (TextView)rowView.findViewById(R.id.badge);
			TextView txtContent = (TextView)rowView.findViewById(R.id.tvDetail);
			View outer = rowView.findViewById(R.id.outer);
			
			// Weibo and request entries are only looked for at positions 1 and 2.
			if(paramInt==1 || paramInt==2)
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
						
			// Position 0 is skipped, which also keeps the items.get(paramInt-1) lookups below in
			// range. Example: a "friends" row at 3 after a typed row at 2 gets the center
			// background; after an untyped row it gets top.
			if (paramInt != 0 && item.type !=null)
			{
				if(item.type.equals("weibo_info"))
				{
					// A weibo row stands alone ("one") when it is last or the next row is untyped;
					// otherwise it opens a group ("top").
					if(paramInt==items.size()-1)
					{
						outer.setBackgroundResource(R.drawable.selector_item_one);
					}
					else
					{
						FriendItem nextItem = (FriendItem)items.get(paramInt+1);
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
					// A request row closes a group ("bottom") when the previous row is typed; when
					// last it always stands alone.
					if(paramInt==items.size()-1)
					{
						outer.setBackgroundResource(R.drawable.selector_item_one);
					}
					else
					{
						FriendItem preItem = (FriendItem)items.get(paramInt-1);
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
					// The last friends row gets bottom after a typed row, otherwise one.
					if(paramInt==items.size()-1)
					{
						FriendItem preItem = (FriendItem)items.get(paramInt-1);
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
						FriendItem preItem = (FriendItem)items.get(paramInt-1);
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

			// imageUrl stays null when the avatar URL is empty.
			String imageUrl = null;
			if (!TextUtils.isEmpty(item.avatarUrl)){
				imageUrl = item.avatarUrl;
			}
			if(paramInt==1 || paramInt==2)
			{
				if("weibo_info".equals(item.type))
				{//微博好友
					localImageView.setBackgroundResource(R.drawable.selector_ico_share_weibo);
				}
				else if("request_info".equals(item.type))
				{
					localImageView.setBackgroundResource(R.drawable.selector_ico_share_like);
				}
				else
				{
					com.c.a.b.f.a().a(imageUrl, localImageView, ImageConfig.avatarOptions);
				}
			}
			else
			{
				com.c.a.b.f.a().a(imageUrl, localImageView, ImageConfig.avatarOptions);
			}
			txtTitle.setText(item.nickName);
			if (!TextUtils.isEmpty(item.detail)){
				txtContent.setText(item.detail);
				txtContent.setVisibility(View.VISIBLE);
			}else{
				txtContent.setVisibility(View.GONE);
			}
			
			int count = NotifierProvider.getUnreadCountByFriend(activity, item);
			// The badge is hidden for zero or negative counts.
			if(count<=0){
				txtNews.setText("");
				txtNews.setVisibility(View.GONE);
			}else{
				txtNews.setText(String.valueOf(count));
				txtNews.setVisibility(View.VISIBLE);
			}
			localView2 =rowView;
            
		}

		return localView2;
	}

	public final boolean isEnabled(int paramInt)
	{
		// Header rows cannot be selected or clicked.
		FriendItem localFriendsListItem = (FriendItem)getItem(paramInt);
		return !"request".equals(localFriendsListItem.nickName) && !"friends".equals(localFriendsListItem.nickName);
	}
}
