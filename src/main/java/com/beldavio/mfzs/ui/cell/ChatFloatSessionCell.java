/*
 * List row for a floating chat session. bind takes a ChatSession and shows a fixed group name, the
 * text of the session's last message, an avatar loaded through ImageLoader with a group-icon
 * fallback, and an unread tip. onFinishInflate looks up the child views, so bind must come after
 * inflation; data that is null or not a ChatSession is ignored and the row keeps its old content.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.ChatSession;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

/**
 * 浮动聊天会话
 *
 */
public class ChatFloatSessionCell extends RelativeLayout implements CellBinder {

    private ImageView groupIcon;
    private View tipView;
    private TextView groupNameView;
    private TextView onlineCountView;

    public ChatFloatSessionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object data, int position, BaseAdapter adapter) {
        if (data != null && data instanceof ChatSession) {
        	ChatSession session = (ChatSession) data;

            // Requires lastMessage to be non-null; its content fills the view held in
            // onlineCountView.
            ChatMessage msg = session.lastMessage;
            groupNameView.setText(R.string.float_chat_public_group);
            onlineCountView.setText(msg.content);

            // Same badge rule as the message cells: signType 2 shows ic_sign_v to the right of the
            // name, and anything else clears it so a reused row loses an old badge.
            if (session.signType == 2) {
                groupNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sign_v, 0);
            } else {
                groupNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            ImageRequest request = new ImageRequest(session.avatar);
            request.setDefaultImage(R.drawable.ic_float_group_icon);
            ImageLoader.getInstance().load(request, groupIcon);

            // The tip is only a marker: any positive unread count shows it, while zero or a
            // negative count hides it.
            if (session.unreadCount > 0) {
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        groupIcon = (ImageView) findViewById(R.id.iv_group_icon);
        tipView = findViewById(R.id.tv_tip);
        groupNameView = (TextView) findViewById(R.id.tv_group_name);
        onlineCountView = (TextView) findViewById(R.id.tv_online_count);
    }
}
