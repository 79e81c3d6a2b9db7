package com.beldavio.mfzs.fragment;

import com.beldavio.mfzs.R;
import com.espian.showcaseview.OnShowcaseEventListener;
import com.espian.showcaseview.ShowcaseView;

/**
 * The game guide closed: the attention guide follows when a game row is there to point at,
 * otherwise the guide is over.
 */
final class GameShowcaseListener implements OnShowcaseEventListener {

    final MenuGameFragment fragment;

    GameShowcaseListener(MenuGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(ShowcaseView showcaseView) {
        fragment.gameShowcase = null;
        if (fragment.anchorView != null) {
            MenuGameFragment.showAttentionGuide(fragment);
        } else {
            fragment.rootView.findViewById(R.id.header_left).setEnabled(true);
        }
    }
}
