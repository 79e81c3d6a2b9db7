package com.beldavio.mfzs.fragment;

import com.beldavio.mfzs.R;
import com.espian.showcaseview.OnShowcaseEventListener;
import com.espian.showcaseview.ShowcaseView;

/**
 * The attention guide, the last one, closed: the header's left button works again.
 */
final class AttentionShowcaseListener implements OnShowcaseEventListener {

    final MenuGameFragment fragment;

    AttentionShowcaseListener(MenuGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(ShowcaseView showcaseView) {
        fragment.attentionShowcase = null;
        fragment.rootView.findViewById(R.id.header_left).setEnabled(true);
    }
}
