package com.beldavio.mfzs.ui.cell;

import com.beldavio.mfzs.chat.core.model.ChatMessage;

/** A picture row tapped where no dialog can open (the floating window). */
public interface PhotoClickListener {
	void onPhotoClick(ChatMessage message);
}
