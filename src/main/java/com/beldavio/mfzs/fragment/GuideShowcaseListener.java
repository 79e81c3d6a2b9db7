package com.beldavio.mfzs.fragment;

import com.espian.showcaseview.OnShowcaseEventListener;
import com.espian.showcaseview.ShowcaseView;

/**
 * The first-run guide closed: the game guide follows.
 */
final class GuideShowcaseListener implements OnShowcaseEventListener {

    final MenuGameFragment fragment;

    GuideShowcaseListener(MenuGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(ShowcaseView showcaseView) {
        fragment.guideShowcase = null;
        MenuGameFragment.showGameGuide(fragment);
    }
}
