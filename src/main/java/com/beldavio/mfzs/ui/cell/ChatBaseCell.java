/*
 * Base row view for one chat message in a list adapter. Subclasses inflate a layout holding an
 * avatar image, a nickname label and a time label; onFinishInflate looks these up, and bind fills
 * them from a ChatMessage before each subclass fills its own content. bind also stores the message
 * in the shared message field, which the subclasses' click and long-click handlers read later, so
 * bind must run before any of those fire. Listeners for balloon long clicks and portrait clicks
 * are set from outside and kept in fields for subclasses.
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
import com.selritra.util.TimeUtil;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

/**
 * 私聊基类cell
 *
 */
public class ChatBaseCell extends RelativeLayout implements CellBinder{

    protected ImageView avatar;
    protected TextView nicknameView;
    protected TextView timeView;

    /**
     * Set through setOnBalloonLongClickListener; the text cells call it from their long-click
     * handlers.
     */
    protected BalloonLongClickListener balloonLongClickListener;
    PortraitClickListener portraitClickListener;
    protected ChatMessage message;

    public ChatBaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Created as a field initializer, so it already exists when onFinishInflate attaches it to the
     * avatar.
     */
    View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    @Override
    public void bind(final Object data, int position, BaseAdapter adapter) {
    	
        // Data that is null or not a ChatMessage leaves every view and the message field as the
        // previous bind left them.
        if (data != null && data instanceof ChatMessage) {
        	if(data instanceof ChatMessage){
        		message = (ChatMessage) data;
        	}
        	
            nicknameView.setText(message.user.nickname);
            
            // signType 2 puts the ic_sign_v drawable to the right of the nickname. Any other value
            // clears it, which matters because rows are reused for different messages.
            if (message.user.signType == 2) {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sign_v, 0);
            } else {
                nicknameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            ImageRequest request = new ImageRequest(message.user.avatar);
            request.setDefaultImage(R.drawable.ic_defualt_avatar);
            ImageLoader.getInstance().load(request, avatar);

            // time is only shown for text, picture, voice and link messages
            if (message.type == 1
                    || message.type == 3
                    || message.type == 2
                    || message.type == 4) {

                // The first row always shows its time, with a smaller top margin of about 6.67dp
                // (density 3 gives 20 px).
                if (position == 0) {
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(TimeUtil.formatMillis(message.time));
                    RelativeLayout.LayoutParams params = (LayoutParams) timeView.getLayoutParams();
                    params.topMargin = (int) (getResources().getDisplayMetrics().density * 6.6667f);
                    timeView.setLayoutParams(params);
                } else if (adapter != null) {
                	// Compares with the adapter item just above. That item is cast to ChatMessage,
                	// so the row before a timed message must hold one.
                	ChatMessage pre = (ChatMessage) adapter.getItem(position - 1);

                    // A gap over 120000 ms (two minutes) shows the time with a 20dp margin. For
                    // example, times 1,000,000 and 1,121,000 differ by 121,000 and show it, while
                    // a 119,000 gap hides it.
                    if (message.time - pre.time > 120000) {
                        timeView.setVisibility(View.VISIBLE);
                        timeView.setText(TimeUtil.formatMillis(message.time));
                        LayoutParams params = (LayoutParams) timeView.getLayoutParams();
                        params.topMargin = (int) (getResources().getDisplayMetrics().density * 20);
                        timeView.setLayoutParams(params);
                    } else {
                        timeView.setVisibility(View.GONE);
                    }
                } else {
                    timeView.setVisibility(View.GONE);
                }
            } else {
                // Message types other than the four listed never show a time, and rows bound
                // without an adapter hide it too.
                timeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the layout is inflated; bind dereferences these views, so it only works after
        // inflation.
        avatar = (ImageView) findViewById(R.id.iv_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_nickname);
        timeView = (TextView) findViewById(R.id.tv_datetime);
        avatar.setOnClickListener(avatarClickListener);
    }

    public void setOnBalloonLongClickListener(BalloonLongClickListener listener) {
        balloonLongClickListener = listener;
    }
    
    public void setOnPortraitClickListener(PortraitClickListener listener){
    	this.portraitClickListener=listener;
    }
}
