/*
 * Overlay that hosts a new-topic panel for a forum app above a search container. parentView is set
 * so close re-shows the search container. initView must run before show, since only initView fills
 * rootView.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.board.NewTopicPanel;

public final class PopupActionView extends BaseActionView {
  public PopupActionView(Context context,
                         SearchContainerActionView parentView,
                         AppInfo app) {

    super(context);
    this.parentView = parentView;
    info = app;
  }

  public final void initView() {
    NewTopicPanel panel = new NewTopicPanel(context);
    panel.setForum(info);
    panel.setListener(new PopupCallback(this));
    rootView = panel.createView();
  }
}
