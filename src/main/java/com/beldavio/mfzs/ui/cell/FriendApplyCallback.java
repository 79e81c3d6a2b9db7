package com.beldavio.mfzs.ui.cell;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.selritra.util.ToastUtil;

/** The server accepted the friend request: the row shows it as added. */
final class FriendApplyCallback extends TaskListener {
	final FriendApplyCell owner;

	FriendApplyCallback(FriendApplyCell owner) {
		this.owner = owner;
	}

	@Override
	public void onSucceed(Object result) {
		owner.info.status = 1;
		owner.tipView.setText("已添加");
		owner.tipView.setVisibility(View.VISIBLE);
		owner.addButton.setVisibility(View.GONE);
	}

	@Override
	public void onFailed(Throwable t) {
		ToastUtil.show(owner.getContext().getString(R.string.friend_apply_failed));
	}
}
