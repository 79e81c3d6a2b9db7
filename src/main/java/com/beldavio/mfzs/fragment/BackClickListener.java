package com.beldavio.mfzs.fragment;

import android.view.View;

import com.beldavio.mfzs.activity.BaseMenuFragment;

/**
 * A menu page's header left button: goes back as the Back key does.
 */
final class BackClickListener implements View.OnClickListener {

    final BaseMenuFragment fragment;

    BackClickListener(BaseMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
