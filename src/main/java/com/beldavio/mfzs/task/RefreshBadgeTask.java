/*
 * Reads unread counts from NotifierProvider for the menu fragment passed first and asks that
 * fragment to refresh when something is unread. Friends fragments reload when the first count is
 * positive, and walk fragments refresh when the second is positive. Any other fragment is left
 * alone.
 */
package com.beldavio.mfzs.task;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.fragment.MenuFriendsFragment;
import com.beldavio.mfzs.fragment.MenuWalkFragment;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

/**
 * 根据未读信息刷新菜单页面任务
 */
public final class RefreshBadgeTask extends CallbackTask {
	public RefreshBadgeTask() {
		super(null);
	}

	@Override
	protected final Boolean doWork(Object... params) {
		try {
			final BaseMenuFragment f = (BaseMenuFragment) params[0];
			
			// 如果是好友列表,需要重新加载数据
			if (f instanceof MenuFriendsFragment) {
				if (NotifierProvider.getUnreadCountType1718(GlobalApplication.instance) > 0) {
					((MenuFriendsFragment) f).reloadData();
				}
			}
			
			// 如果是漫步页面且有未读信息,刷新未读状态
			if (f instanceof MenuWalkFragment) {
				if (NotifierProvider.getUnreadCountType19(GlobalApplication.instance) > 0) {
					((MenuWalkFragment) f).refreshUnread();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			error = ex;
		}
		
		// Success is reported even after an exception, which only lands in error.
		return true;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return doWork(params);
	}
}
