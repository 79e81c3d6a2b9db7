package com.beldavio.mfzs.ui;

import android.view.View;
import android.widget.AdapterView;

/** A tapped emoji (its item: the emoji's number) goes into the text at the cursor as [e]emoji_N[/e]. */
final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
	final ChatFootLayout owner;

	EmojiItemClickListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String token = "[e]emoji_" + parent.getItemAtPosition(position) + "[/e]";
		owner.inputEdit.getText().insert(Math.max(0, owner.inputEdit.getSelectionStart()), token);
	}
}
