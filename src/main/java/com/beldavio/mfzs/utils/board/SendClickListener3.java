/*
 * Sends the typed reply when someone is logged in and opens the login flow otherwise. The
 * analytics event is logged on every tap, before the login check.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/** 点击发送 */
final class SendClickListener3 implements View.OnClickListener {

	SendClickListener3(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public final void onClick(View view) {
		Analytics.onEvent(board.context, "TopicDetail_Click_butnSend");
		if (AccountUtils.isLoggedIn()) {
			// 提交回复
			board.sendTextReply();
		} else {
			// 登录
			Navigator.requireLogin(board.context);
		}
	}

}
