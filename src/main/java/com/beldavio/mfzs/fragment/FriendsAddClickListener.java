package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The add button and the empty list: a signed-in user goes to find friends.
 */
final class FriendsAddClickListener implements View.OnClickListener {

    final MenuFriendsFragment fragment;

    FriendsAddClickListener(MenuFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (AccountUtils.isLoggedIn()) {
            Navigator.openFindFriend(fragment.getActivity());
        } else {
            Navigator.requireLogin(fragment.getActivity());
        }
    }
}
