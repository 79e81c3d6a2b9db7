/*
 * Sends typed text as a new reply when the send button is tapped, after logging an analytics
 * event.
 */
package com.beldavio.mfzs.utils.board;

import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;

	final class SendClickListener2 implements View.OnClickListener{
		final ReplyDetailView host;
		
		SendClickListener2(ReplyDetailView host){
			this.host = host;
		}
		
		@Override
		public final void onClick(View v) {
			Analytics.onEvent(host.context, "TopicDetail_Click_butnSend");
			// A logged-out user is sent to login, and the text stays in the field.
			if(!AccountUtils.isLoggedIn()){
				Navigator.requireLogin(host.context);
			}else{
				String text = host.inputEdit.getText().toString();
				// Text that is blank after trimBlank shows an empty-content toast, but the
				// untrimmed text is what gets sent.
				if(TextUtils.isEmpty(LogUtils.trimBlank(text))){
					Navigator.showToastResource(R.string.send_reply_content_image_empty);
				}else{
					Conversation newReply = new Conversation();
					newReply.topicId = host.user.topicId;
					newReply.postId = host.topic.postId; 
					newReply.content = text;
					// Logged in at this point, so sendWithLoginCheck submits directly.
					host.sendWithLoginCheck(newReply);
				}
			}
		}
	}
