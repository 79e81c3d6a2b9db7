package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.board.ItemActionListener;

import java.util.ArrayList;

/**
 * The floating reply detail's actions: close, a user's card, the photos, the login.
 */
final class ConversationCallback implements ItemActionListener {
	final ConversationActionView owner;

	ConversationCallback(ConversationActionView owner) {
		this.owner = owner;
	}

	@Override
	public final void onPrimaryAction() {
		owner.close();
	}

	@Override
	public final void onUserSelected(UserAccount user) {
		if (user != null) {
			ShareDialog dialog = new ShareDialog(owner.context);
			dialog.setUserId(user.accountId);
			dialog.init();
			dialog.show();
		}
	}

	@Override
	public final void onTagSelected(ArrayList images, String current) {
		TopicListActionView photos = new TopicListActionView(owner.context, owner.info, owner, images, current);
		photos.init();
		photos.show();
	}

	/** Hides this view while the login runs; ConversationLoginHandler shows it again. */
	@Override
	public final void onSecondaryAction() {
		Navigator.openSelectLogin(GlobalApplication.instance, new ConversationLoginHandler(owner));
		owner.hide();
	}
}
