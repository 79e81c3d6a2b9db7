package com.beldavio.mfzs.ui.cell;

import com.beldavio.mfzs.chat.core.model.ChatMessage;

/** The sender's avatar of a chat row was tapped. */
public interface PortraitClickListener {
	void onPortraitClick(ChatMessage message);
}
