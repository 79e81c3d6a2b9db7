/*
 * Builds rows for a list of friend requests, each with avatar, nickname, optional detail and a
 * green add button wired to RequestFriendAddClickListener. The row background depends on position,
 * so a single row and the first, middle and last rows each get their own selector.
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

import java.util.List;

final class RequestFriendsAdapter extends BaseItemAdapter
{
    
   
   /**
    * The same list passed to the superclass; its size decides which row is last.
    */
   private List items;
    private Context context;
  /**
   * Read by the add click listeners for analytics, context and reloading after an add.
   */
  final   RequestFriendsActivity activity;

	public RequestFriendsAdapter(
			RequestFriendsActivity requestFriendsActivity, Context context2,
			List list) {
		
		super(context2, R.layout.item_friend_weibo, list);
		activity = requestFriendsActivity;
		 this.context = context2;
	        items = list;
	}

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        FriendItem item;
        View rowView;
        LayoutInflater inflater;
        ImageView imgIco;
        TextView tvUsername;
        TextView tvAddButton;
        TextView tvDetail;
        String avatar;
        String _public;
        item = (FriendItem)getItem(position);
        // Inflated with a null parent, so a new row is created on every call.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        rowView = inflater.inflate(layoutResId, null);
        imgIco = (ImageView)rowView.findViewById(R.id.imgIco);
        tvUsername = (TextView)rowView.findViewById(R.id.tvNickName);
        tvAddButton = (TextView)rowView.findViewById(R.id.tvTip);
        rowView.findViewById(R.id.tvSubtitle);
        tvDetail = (TextView)rowView.findViewById(R.id.tvDetail);
        // With 3 items, row 0 gets the top selector, row 1 the center one and row 2 the bottom
        // one; a lone item gets the single-item selector.
        if(position == 0)
        {
            if(items.size() == 1)
                rowView.setBackgroundResource(R.drawable.selector_item_one);
            else
                rowView.setBackgroundResource(R.drawable.selector_item_top);
        } else
        if(position == -1 + items.size())
            rowView.setBackgroundResource(R.drawable.selector_item_bottom);
        else
            rowView.setBackgroundResource(R.drawable.selector_item_center);
        avatar = ((FriendItem) (item)).avatarUrl;
        com.c.a.b.f.a().a(avatar, imgIco, ImageConfig.pictureOptions);
        tvUsername.setText(((FriendItem) (item)).nickName);
        tvAddButton.setBackgroundResource(R.drawable.selector_butn_green);
        tvAddButton.setTextColor(context.getResources().getColor(android.R.color.white));
        tvAddButton.setText(R.string.add);
        tvAddButton.setVisibility(View.VISIBLE);
        // Without an id the tag stays null, and RequestFriendAddClickListener then sends no
        // request.
        if(((FriendItem) (item)).id != null)
            tvAddButton.setTag(((FriendItem) (item)).id);
        // The listener reads the tag set just above, so the tag must be in place before a tap can
        // happen.
        tvAddButton.setOnClickListener(new RequestFriendAddClickListener(this,
        		tvAddButton));
        _public = ((FriendItem) (item)).detail;
        // A null or empty detail hides the view instead of leaving a blank line.
        if(!TextUtils.isEmpty(_public))
        {
            tvDetail.setText(_public);
            tvDetail.setVisibility(View.VISIBLE);
        } else
        {
            tvDetail.setVisibility(View.GONE);
        }
        
        return rowView;
    }
}
