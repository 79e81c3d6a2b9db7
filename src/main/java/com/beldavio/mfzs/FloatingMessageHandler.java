package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.MucEvent;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

/**
 * Maps message.what to a MucEvent ordinal and updates the floating view's status and its connected
 * flag.
 */
final class FloatingMessageHandler
	extends Handler
{

	final FloatingViewNew floatingView;

	FloatingMessageHandler(FloatingViewNew floatingView)
	{
		super();
		this.floatingView = floatingView;
	}

	public final void handleMessage(Message message)
	{
		LogUtils.log(FloatingViewNew.TAG, String.format("Floating handler Message %s", new Object[] {
			message
		}));
		// Out-of-range codes are dropped. Reordering MucEvent changes which case a given code
		// reaches.
		if(message.what < 0 || message.what >= MucEvent.values().length)
		{
			return;
		}
		MucEvent action = MucEvent.values()[message.what];

		switch(action)
		{
		// connected is set false here and by most events. Only roomjoined and roominfo set it true.
		case connenct:
			floatingView.connected = false;
			floatingView.setStatus(false, 8, 0, "");
			return;

		case reconnectionSuccessful:
			floatingView.setStatus(false, 8, 0, "");
			floatingView. connectChat();
			return;

		case reconnectionFailed:
			floatingView.connected = false;
			floatingView.setStatus(false, 0, R.drawable.ico_message_error, "");
			return;

		case reconnectingIn:
			floatingView.connected = false;
			// message.obj is appended as text, so a null obj shows as "null".
			floatingView.setStatus(false, 0, R.drawable.ico_message_error, (new StringBuilder()).append(message.obj).toString());
			return;

		case connectionClosedOnError:
			floatingView.connected = false;
			floatingView.setStatus(true, 0, R.drawable.ico_message_error, "");
			return;

		case connectionClosed:
			floatingView.connected = false;
			floatingView.setStatus(true, 0, R.drawable.ico_message_error, "");
			return;

		// After a room join, stored notifications for the joined app, group or friend are deleted.
		// A non-ChatSession obj skips that step.
		case roomjoined:
			floatingView.connected = true;
			floatingView.setStatus(false, 8, 0, "");
			FloatingViewNew.loadLastMessage(floatingView);
			if(!(message.obj instanceof ChatSession)) {
				break;
			}
			ChatSession session = (ChatSession)message.obj;
			if(session.target instanceof AppInfo) {
				NotifierProvider.deleteByAppId(GlobalApplication.instance, (AppInfo)session.target);
			}
			else if(session.target instanceof GroupInfo) {
				NotifierProvider.deleteByGroup(GlobalApplication.instance, (GroupInfo)session.target);
			}
			else if(session.target instanceof FriendItem) {
				NotifierProvider.deleteByFriend(GlobalApplication.instance, (FriendItem)session.target);
			}
			break;

		case roomfailed:
			floatingView.connected = false;
			Object obj = message.obj;
			floatingView.setStatus(true, 0, R.drawable.ico_message_error, floatingView.getString(com.beldavio.mfzs.R.string.floating_chat_reconnect));
			return;

		case wanyou:
			floatingView.connected = false;
			floatingView.setStatus(false, 8, 0, "");
			return;

		case roominfo:
			floatingView.connected = true;
			floatingView.setStatus(false, 8, 0, "");
			return;

		default:
			break;
		}
    }
}
