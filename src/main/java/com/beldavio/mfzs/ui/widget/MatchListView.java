package com.beldavio.mfzs.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.selritra.ui.view.BaseView;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

import java.io.File;

/**
 * BigPhotoDialog's content: the picture of a chat message (viewParam.data) over the whole screen,
 * from this device when it was sent from here; a tap closes it.
 */
public class MatchListView extends BaseView implements View.OnClickListener {

	private Dialog dialog;
	private ImageView photoView;
	private String source;

	public MatchListView(Context context) {
		super(context);
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void initView() {
		if (photoView == null) {
			photoView = new ImageView(getContext());
			photoView.setBackgroundColor(0xff000000);
			photoView.setOnClickListener(this);
			addView(photoView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
	}

	public void initData() {
		ChatMessage message = (ChatMessage) viewParam.data;
		source = message.localPath != null && new File(message.localPath).exists() ? message.localPath
				: message.content;
	}

	public void updateView() {
		ImageRequest request = new ImageRequest(source);
		request.setDefaultImage(R.drawable.chat_image_default_round);
		ImageLoader.getInstance().load(request, photoView);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
