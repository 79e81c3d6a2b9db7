/*
 * A page listing pending friend requests, opened over an ActionsPanel. init(panel) inflates
 * rootView, which FriendListTaskListener writes into, so it needs to run before show(). show()
 * displays the page and starts a FetchTask whose listener fills the list. hide() asks the
 * FriendListFragment callback to refresh, then hides the page.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.FetchTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;

//请求好友页面
public final class RequestFriendsPage extends BaseActionView{

	/**
	 * Its initHandler() is called from hide() to refresh the parent page.
	 */
	FriendListFragment callback = null;
	
	public RequestFriendsPage(Context context, FriendListFragment f)
	{
		super(context);
		this.callback = f;
	}
	
	//初始化处理接口(加载数据)
	final void initHandler(){
		// "4" is passed to FetchTask as its sole parameter, and each call makes a new listener and
		// loading overlay.
		TaskExecutor.executeTask(new FetchTask(context,new FriendListTaskListener(this,context)),new String[]{"4"});
	}
	
	@Override
	public final void show() {
		try {
			super.show();
			initHandler();
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
	}
	
	//初始化
	protected final void init(ActionsPanel panel)
	{
		parentView = panel;
		// A null panel leaves info as it was.
		if(parentView!=null)
			info = parentView.info;
		rootView = inflateLayout(R.layout.activity_request_friends);
		// emptyEdit gets the back-key listener, so pressing back hides this page.
		rootView.findViewById(R.id.emptyEdit).setOnKeyListener(new BackKeyListener2(this));
		
		TextView titleView = (TextView)this.rootView.findViewById(R.id.header_center);
		TextView leftButton = (TextView)this.rootView.findViewById(R.id.header_left);
		TextView rightButton = (TextView)this.rootView.findViewById(R.id.header_right);
		
		titleView.setVisibility(View.VISIBLE); //标题
		titleView.setText(getStringResource(R.string.req_title));
		leftButton.setVisibility(View.VISIBLE); //左边按钮
		leftButton.setBackgroundResource(R.drawable.butn_return);
		// The text is cleared so only the return background image shows.
		leftButton.setText("");
		leftButton.setOnClickListener(new HeaderBackListener(this));
		rightButton.setVisibility(View.INVISIBLE); //右边按钮
	}
	
	@Override
	public final void hide() {
		// The parent refresh is requested before hiding. An exception from either call is logged
		// and not rethrown, and the page is hidden even if the refresh fails.
		try {
			callback.initHandler();//刷新上级页面
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
		try {
			super.hide();
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
	}
}
