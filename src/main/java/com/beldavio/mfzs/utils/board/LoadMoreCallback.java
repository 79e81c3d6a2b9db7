/*
 * Drives the load-more footer of a ReplyDetailView for one paging request. Before the request the
 * footer shows an animated loading state; on success replies are appended and the page advances;
 * on failure the footer shows an error text. The static ReplyDetailView.instanceCount serves as a
 * sequence number shared by every callback.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;

import java.util.List;

final class LoadMoreCallback extends TaskListener {
    final ReplyDetailView host;
    /**
     * Sequence number given in onPreExecute; 0 until then.
     */
    public int requestId = 0;

    LoadMoreCallback(ReplyDetailView host) {
        this.host = host;
    }

    @Override
    public final void onPreExecute() {
        // Each new request raises the shared counter and keeps its value. Example: request A gets
        // 3 and then B gets 4; when A finishes the counter reads 4, so A's result is ignored.
        ReplyDetailView.instanceCount++;
        this.requestId = ReplyDetailView.instanceCount;
        LogUtils.log(this.tag, "InnerId:" + this.requestId);
        // The footer is removed and added again so it ends up as the last child of repliesLayout.
        this.host.repliesLayout.removeView(this.host.loadMoreView);
        Animation animation = AnimationUtils.loadAnimation(this.host.context, R.anim.wave);
        this.host.loadingView.setVisibility(View.VISIBLE);
        this.host.loadingView.setAnimation(animation);
        animation.start();
        this.host.loadMoreText.setText(R.string.loading);
        // noMore is set while a request is out and cleared again on success or on current failure.
        this.host.noMore = true;
        this.host.repliesLayout.addView(this.host.loadMoreView);
    }

    @Override
    public final void onSucceed(Object result) {
        LogUtils.log(this.tag, "onSucceed");
        // Ignore results of requests superseded by a newer one
        if (this.requestId == ReplyDetailView.instanceCount) {
            this.host.repliesLayout.removeView(this.host.loadMoreView);
            this.host.loadingView.setVisibility(View.GONE);
            this.host.loadingView.clearAnimation();
            this.host.loadMoreText.setText(R.string.loading);
            this.host.noMore = false;
            List replies = (List) result;
            this.host.addReplies(replies);
            // The page advances for any accepted result, short pages included.
            this.host.page++;
            this.host.repliesLayout.addView(this.host.loadMoreView);
            // A null result or fewer than 10 replies counts as the last page: loading stops, the
            // footer reads click_no_more and its clicks go to a no-op.
            if (replies == null || replies.size() < 10) {
                this.host.stopLoadingMore();
                this.host.loadingView.setVisibility(View.GONE);
                this.host.loadingView.clearAnimation();
                this.host.loadMoreText.setText(R.string.click_no_more);
                this.host.loadMoreView.setOnClickListener(new NoOpClickListener(this));
            }
        }

    }

    @Override
    public final void onFailed(Throwable error) {
        LogUtils.log(this.tag, "onFailed");
        // On failure the footer stays where it is and shows click_load_more_error.
        if (this.requestId == ReplyDetailView.instanceCount) {
            this.host.loadingView.setVisibility(View.GONE);
            this.host.loadingView.clearAnimation();
            this.host.loadMoreText.setText(R.string.click_load_more_error);
            this.host.noMore = false;
        }

    }
}
