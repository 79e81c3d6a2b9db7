/*
 * Answers the board callbacks of a TopicDetailPanel for its LoaderPanelView. Data and reply events
 * open new action views built on the static LoaderPanelView.instance5, and a selected account
 * opens a share dialog. Start, stop, refresh and load-more events close, show or hide the panel.
 * Load more opens the login selection with a LoaderMessageHandler, which shows the panel again
 * once it gets a message.
 */
package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.Conversation;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.board.BoardCallback;

import java.util.ArrayList;

final class LoaderCallbacks implements BoardCallback {

    final LoaderPanelView panel;

    @Override
    public final void onData(ArrayList datas, String title) {
        // The new view is given LoaderPanelView.instance5, the most recently constructed
        // LoaderPanelView, which is not necessarily this.panel.
        TopicListActionView dFragment = new TopicListActionView(this.panel.context, this.panel.info, LoaderPanelView.instance5, datas, title);
        dFragment.init();
        dFragment.show();
    }

    @Override
    public final void onItemSelected(UserAccount account) {
        // A null account is ignored and no dialog opens.
        if (account != null) {
            ShareDialog shareDialog = new ShareDialog(this.panel.context);
            shareDialog.setUserId(account.accountId);
            shareDialog.init();
            shareDialog.show();
        }
    }

    @Override
    public final void onLoadMore() {
        Navigator.openSelectLogin(GlobalApplication.instance, new LoaderMessageHandler(this));
        // The panel hides here; LoaderMessageHandler shows it again when the login flow sends its
        // message.
        panel.hide();
    }

    @Override
    public final void onRefresh() {
        this.panel.hide();
    }

    @Override
    public final void onReply(Topic topic, Conversation conversation) {
        ConversationActionView dFragment = new ConversationActionView(this.panel.context, LoaderPanelView.instance5, topic, conversation);
        dFragment.init();
        dFragment.show();
    }

    @Override
    public final void onStart() {
        // onStart closes the panel and onStop shows it again.
        this.panel.close();
    }

    @Override
    public final void onStop() {
        this.panel.show();
    }

    LoaderCallbacks(LoaderPanelView panel) {
        this.panel = panel;
    }
}
