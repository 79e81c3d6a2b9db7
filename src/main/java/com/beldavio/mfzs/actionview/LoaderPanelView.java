/*
 * Action view that shows one topic through a TopicDetailPanel. The constructor copies info from
 * the parent search container and stores itself in the static instance5, which LoaderCallbacks
 * passes to the views it opens. initHandler creates the loader and sets rootView, so it must run
 * before the view is shown.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.board.TopicDetailPanel;

public final class LoaderPanelView extends BaseActionView {

    public static LoaderPanelView instance5;

    Topic dataSource;

    TopicDetailPanel loader;

    @Override
    public final void close() {
        // Both close paths release the loader before the base close, so it is freed however the
        // panel goes away. loader stays null if initHandler never ran.
        if (loader != null) {
            loader.release();
        }
        super.close();
    }

    @Override
    public final void closeAll() {
        if (loader != null) {
            loader.release();
        }
        super.closeAll();
    }

    public final void initHandler() {
        loader = new TopicDetailPanel(context);
        loader.setTopic(dataSource);
        loader.setListener(new LoaderCallbacks(this));
        this.rootView = loader.createView();
    }

    public LoaderPanelView(Context context, SearchContainerActionView panel,
                           Topic topic) {
        super(context);
        parentView = panel;
        // Without a parent, info stays unset.
        if (parentView != null) {
            info = parentView.info;
        }
        dataSource = topic;
        instance5 = this;
    }
}
