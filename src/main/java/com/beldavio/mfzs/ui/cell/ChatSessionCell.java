package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.ChatSession;
import com.selritra.util.EmojiUtil;
import com.selritra.util.TimeUtil;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

/**
 * 会话
 *
 */
public class ChatSessionCell extends RelativeLayout implements CellBinder {

	private ImageView avatarView;
	private TextView unreadView;
	private TextView nicknameView;
	private ImageView signView;
	private TextView timeView;
	private TextView messageView;

	public ChatSessionCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Binds one conversation row. session.lastMessage must be non-null.
	 */
	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		if (data != null && data instanceof ChatSession) {
			ChatSession session = (ChatSession) data;

			ChatMessage msg = session.lastMessage;

			nicknameView.setText(session.name);
			// Converts milliseconds to seconds for formatSeconds. The int cast holds values only
			// up to 2,147,483,647 seconds.
			this.timeView.setText(TimeUtil.formatSeconds((int) (msg.time / 1000)));
			
			if (session.signType == 2) {
				signView.setVisibility(View.VISIBLE);
			} else {
				signView.setVisibility(View.GONE);
			}

			ImageRequest request = new ImageRequest(session.avatar);
			request.setDefaultImage(R.drawable.ic_defualt_avatar);
			ImageLoader.getInstance().load(request, avatarView);

			// The count is shown as the plain number, e.g. 5 shows "5". Zero or a negative count
			// hides the badge.
			if (session.unreadCount > 0) {
				unreadView.setText(String.valueOf(session.unreadCount));
				unreadView.setVisibility(View.VISIBLE);
			} else {
				unreadView.setVisibility(View.GONE);
			}

			// Type 1 gets emoji rendering, and types 3, 2 and 4 get the picture, voice and link
			// placeholders. Any other type, or an exception while building the span, leaves the
			// text from the previous binding.
			if (msg.type == 1) {
				try {
					SpannableString spanText = EmojiUtil.getEmojiSpan(getContext(), msg.content,
							"\\[e\\]emoji_\\d+\\[/e\\]");
					this.messageView.setText(spanText);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			} else if (msg.type == 3) {
				this.messageView.setText("[图片]");
			} else if (msg.type == 2) {
				this.messageView.setText("[语音]");
			} else if (msg.type == 4) {
				this.messageView.setText("[链接]");
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		avatarView = (ImageView) findViewById(R.id.iv_avatar);
		unreadView = (TextView) findViewById(R.id.tv_tip);
		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		signView = (ImageView) findViewById(R.id.iv_sign);
		this.timeView = (TextView) findViewById(R.id.tv_datetime);
		this.messageView = (TextView) findViewById(R.id.tv_message);
	}
}
