package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.utils.BuildPropStore;

import java.util.ArrayList;

/**
 * The user's fans on the Changba board (the board's new-fans tip opens it).
 */
public class ChangbaMembersActivity extends RankActivity {

	@Override
	int getTitleId() {
		return R.string.new_fans_title;
	}

	@Override
	ArrayList fetchPage(int page) {
		// type 1: the users who follow me
		return ApiClient.getInstance(this).getChangbaFans(1, page, BuildPropStore.getFirstKey(), BuildPropStore.getSecondKey());
	}
}
