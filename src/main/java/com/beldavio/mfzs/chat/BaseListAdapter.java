package com.beldavio.mfzs.chat;

import android.content.Context;

import java.util.List;

/** BaseItemAdapter under the name adpter/FriendListAdapter uses. */
public abstract class BaseListAdapter extends BaseItemAdapter {
    public BaseListAdapter(Context context, int layoutResId, List list) {
        super(context, layoutResId, list);
    }
}
