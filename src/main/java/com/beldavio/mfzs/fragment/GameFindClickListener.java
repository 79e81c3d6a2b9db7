package com.beldavio.mfzs.fragment;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.activity.WalkActivity;
import com.beldavio.mfzs.api.ResponseChecker;

/**
 * The games tab's find button: the server's page of recommended games.
 */
final class GameFindClickListener implements View.OnClickListener {

    final MenuGameFragment fragment;

    GameFindClickListener(MenuGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WalkActivity.class);
        intent.putExtra("EXTRA_MSG_URL", ResponseChecker.buildUrl("recommend", null, null, null, null));
        fragment.startActivity(intent);
    }
}
