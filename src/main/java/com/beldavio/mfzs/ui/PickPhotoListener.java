package com.beldavio.mfzs.ui;

import com.selritra.core.event.EventBus;
import com.selritra.core.event.EventListener;

/** GetPhotoActivity's answer (4102): the picked photo is sent as a picture; null means cancelled. */
final class PickPhotoListener implements EventListener {
	final ChatFootLayout owner;

	PickPhotoListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int what, int arg1, int arg2, Object obj) {
		EventBus.getInstance().unregister(4102, this);
		if (obj != null && owner.sendListener != null) {
			owner.sendListener.send(3, (String) obj, 0);
		}
	}
}
