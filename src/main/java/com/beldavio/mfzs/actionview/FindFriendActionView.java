/*
 * Builds the find-friend panel from its layout and wires the header, key and search-button
 * listeners to the panel. It also checks the search field before any search starts. createView
 * must run before initHandler because it assigns searchInput, and the listeners it creates call
 * back into initHandler and hide. hide first asks the friend-list callback to reinitialise, then
 * hides the panel.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ToastUtils;

public final class FindFriendActionView extends BaseActionView {
	private Button searchButton;
	FriendListFragment callback;
	EditText searchInput;
	private String className = "com.beldavio.mfzs.actionView.FindFriendActionView";

	public FindFriendActionView(Context mContext, final FriendListFragment callback) {
		super(mContext);
		this.callback = callback;
	}

	/**
	 * Returns false, shows a toast and refocuses the field when the text is empty. The text is not
	 * trimmed here, so "  " passes this check and becomes "" after the search listener trims it.
	 */
	final boolean initHandler() {
		boolean flag = true;
		 if(TextUtils.isEmpty(searchInput.getText().toString())) {
			 ToastUtils.show(R.string.failedNum);
			 searchInput.requestFocus();
			 flag = false;
		 }
		return flag;
	}

	protected final void createView(ActionsPanel parent) {

		parentView = parent;
		if(parentView != null) {
			info = parentView.info;
		}
		rootView = inflateLayout(R.layout.actionview_find_friend);

		// The two fields react to the back key at different times: emptyEdit hides on the key
		// press, the number field on the key release.
		rootView.findViewById(R.id.emptyEdit).setOnKeyListener(new FindFriendKeyUpListener(this));
		rootView.findViewById(R.id.edtWanyouNo).setOnKeyListener(new FindFriendKeyListener(this));
		TextView headerCenter = (TextView)rootView.findViewById(R.id.header_center);
		TextView headerLeft = (TextView)rootView.findViewById(R.id.header_left);
		TextView headerRight = (TextView)rootView.findViewById(R.id.header_right);
		TextView wanyouNo = (TextView)rootView.findViewById(R.id.header_WanyouNo);
		headerCenter.setVisibility(View.VISIBLE);
		headerCenter.setText(getStringResource(R.string.findFriendTitel));
		// The account-number line is shown only when both an account and its number exist;
		// otherwise it keeps its layout visibility.
		if(AccountUtils.getAccount() != null){
			if(AccountUtils.getWanyouNo() != null){
				wanyouNo.setText(context.getString(R.string.wanyouNo,AccountUtils.getWanyouNo()));
				wanyouNo.setVisibility(View.VISIBLE);
			}
		}
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setBackgroundResource(R.drawable.header_return);
		headerLeft.setText("");
		headerLeft.setOnClickListener(new FindFriendBackClickListener(this));
		headerRight.setVisibility(View.INVISIBLE);
		searchButton = (Button)rootView.findViewById(R.id.btnfind);
		searchInput= (EditText)rootView.findViewById(R.id.edtWanyouNo);

		searchButton.setOnClickListener(new FindFriendSearchClickListener(this));


	}

	@Override
	public final void hide() {
		try {
			// If callback.initHandler throws, super.hide is skipped and the panel stays up; the
			// exception is only printed and logged.
			callback.initHandler();
			super.hide();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("", "FindFriendActionView" +e.getMessage());
		}
	}
}
