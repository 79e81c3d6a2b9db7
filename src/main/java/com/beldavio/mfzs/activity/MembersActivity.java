package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.GroupInfo;

import java.util.ArrayList;

/**
 * Members (Navigator.openMembers): EXTRA_TYPE 0 the users of a game (EXTRA_APP), 1 the members of
 * a guild (EXTRA_GUILD).
 */
public class MembersActivity extends RankActivity {

	@Override
	int getTitleId() {
		return R.string.members_title;
	}

	@Override
	ArrayList fetchPage(int page) {
		return ApiClient.getInstance(this).getUserList(getIntent().getIntExtra("EXTRA_TYPE", 0), app,
				(GroupInfo) getIntent().getSerializableExtra("EXTRA_GUILD"), page);
	}
}
