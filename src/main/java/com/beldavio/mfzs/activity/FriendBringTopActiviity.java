package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.LinkCard;
import com.beldavio.mfzs.utils.ImageConfig;

/**
 * How friends bring the user to the top of the Changba fans board, with the board's link card
 * (EXTRA_CHANGBALINK) to pass on.
 */
public class FriendBringTopActiviity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showPage(this, R.string.friend_bring_top_title, R.string.friend_bring_top_content);
		findViewById(R.id.timer).setVisibility(android.view.View.GONE);
		findViewById(R.id.butn_back).setOnClickListener(new FriendBringTopClickListener(this));
	}

	/** The bring-to-top page: its title, message and the link card of the intent. */
	static void showPage(Activity activity, int title, int message) {
		activity.setContentView(R.layout.activity_bring_top);
		((TextView) activity.findViewById(R.id.header_title)).setText(title);
		((TextView) activity.findViewById(R.id.message)).setText(message);
		LinkCard card = (LinkCard) activity.getIntent().getSerializableExtra("EXTRA_CHANGBALINK");
		if (card != null) {
			((TextView) activity.findViewById(R.id.card_title)).setText(card.title);
			((TextView) activity.findViewById(R.id.card_content)).setText(card.content);
			com.c.a.b.f.a().a(card.imgUrl, (ImageView) activity.findViewById(R.id.card_image), ImageConfig.pictureOptions);
		}
	}
}
