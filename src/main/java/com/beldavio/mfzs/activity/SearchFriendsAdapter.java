/*
 * Builds rows for friend search results: avatar, nickname, optional detail and a green add button
 * wired to SearchFriendAddClickListener. The position-based selector goes on the inner item layout
 * rather than the row root. Tapping that same layout opens the friend's profile through
 * ProfileClickListener.
 */
package com.beldavio.mfzs.activity;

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

final class SearchFriendsAdapter extends BaseItemAdapter
{



   
    Context context;
    /**
     * The same list the superclass holds; only its size is read here.
     */
    private java.util.List items;
	final SearchtFriendsActivity activity;
    public SearchFriendsAdapter(SearchtFriendsActivity searchtFriendsActivity, Context context1, java.util.List list1)
    {
        super(context1, R.layout.item_friend_weibo, list1);
        this.activity = searchtFriendsActivity;
        context = context1;
        items = list1;
    }

   
 @Override
 public final View getView(int i, View view, ViewGroup viewgroup) {
        FriendItem friend = (FriendItem)getItem(i);
        // Inflated anew with a null parent on every call.
        View layoutInflater = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(layoutResId, null);
        ImageView image = (ImageView)layoutInflater.findViewById(R.id.imgIco);
        TextView user = (TextView)layoutInflater.findViewById(R.id.tvNickName);
        TextView textView = (TextView)layoutInflater.findViewById(R.id.tvTip);
        layoutInflater.findViewById(R.id.tvSubtitle);
        TextView textView2 = (TextView)layoutInflater.findViewById(R.id.tvDetail);
        View view_layout = layoutInflater.findViewById(R.id.item_weibo_friends);
        
        // With 2 items, row 0 gets the top selector and row 1 the bottom one; a single item gets
        // the one-item selector.
        if (i == 0) {
			if (items.size() == 1) {
				view_layout
						.setBackgroundResource(R.drawable.selector_item_one);

			} else {
				view_layout
						.setBackgroundResource(R.drawable.selector_item_top);
			}

		} else if (i == items.size() - 1)
			view_layout
					.setBackgroundResource(R.drawable.selector_item_bottom);
		else {
			view_layout
					.setBackgroundResource(R.drawable.selector_item_center);
		}
        
        
        
        com.c.a.b.f.a().a(friend.avatarUrl, image, ImageConfig.pictureOptions);
        user.setText(friend.nickName);
        textView.setBackgroundResource(R.drawable.selector_butn_green);
        textView.setTextColor(context.getResources().getColor(android.R.color.white));
        textView.setText(R.string.add);
        textView.setVisibility(View.VISIBLE);
        // Without an id the tag stays null, and SearchFriendAddClickListener then sends no
        // request.
        if (friend.id != null) {
            textView.setTag(friend.id);
        }
        // The listener sends the tag as the friend id, so the tag must be set before this.
        textView.setOnClickListener(new SearchFriendAddClickListener(this, textView));
        
        String decription = friend.detail;
        // A null or empty detail hides the view.
        if (!TextUtils.isEmpty(decription)) {
             textView2.setText(decription);
             textView2.setVisibility(View.VISIBLE);
        } else {
            textView2.setVisibility(View.GONE);
        }
        
       // A tap on the row body opens the profile, separately from the add button.
       view_layout.setOnClickListener(new ProfileClickListener(this , friend));
       
        return layoutInflater;
    }
}
