/*
 * Shows a forum page for one app: a TopicListFragment list above a new-topic button, both in a
 * vertical LinearLayout. The app and context come from the constructor. When either is missing,
 * onCreateView takes it from the host activity's intent or from the inflater. Selecting a topic
 * opens TopicDetailActivity with that topic. loadOnVisible reloads the list on its first call, and
 * onDestroyView releases the list.
 */
package com.beldavio.mfzs.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseGameFragment;
import com.beldavio.mfzs.activity.TopicDetailActivity;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.board.TopicListFragment;
import com.beldavio.mfzs.utils.board.TopicSelectListener;

public class ForumFragment extends BaseGameFragment implements TopicSelectListener {


    static final String TAG = ForumFragment.class.getSimpleName();
    AppInfo app;
    Context context;
    TopicListFragment topicList;

    public ForumFragment() {}

    /**
     * app and context are set here. The no-arg constructor leaves them null until onCreateView
     * takes them from the host's intent and the inflater.
     */
    public ForumFragment(AppInfo app, Context context) {
        this.app = app;
        this.context = context;
    }

    /**
     * Returns null when building the list fails, and onCreateView then leaves the list out of the
     * layout.
     */
    private View createTopicList(){

        View rootView = null;
        try {

            topicList = new TopicListFragment();
            topicList.setContextAndConfig(hostContext, app);
            // Topic selections come back to this fragment through onTopicSelected.
            topicList.setTopicClickListener(this);

            rootView = topicList.createView();
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        return rootView;
    }

    /**
     * Uses context, so it must run after context is set.
     */
    private View createNewTopicButton(){

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centres the button within its row, which spans the full width.
        params.gravity = Gravity.CENTER_HORIZONTAL;

        LinearLayout btnNewLayout = new LinearLayout(context);
        Button btnNewTopic = new Button(context);
        btnNewTopic.setBackgroundResource(R.drawable.selector_butn_green);
        btnNewTopic.setText(R.string.header_title_new_topic);
        btnNewTopic.setTextColor(context.getResources().getColor(R.color.white));
        // In scaled pixels, the default unit of setTextSize(float).
        btnNewTopic.setTextSize(16);
        btnNewTopic.setOnClickListener(new NewTopicClickListener(this));

        btnNewLayout.addView(btnNewTopic, params);

        return btnNewLayout;
    }

    @Override
    public void onTopicSelected(Topic topic) {
        Intent intent = new Intent(hostContext, TopicDetailActivity.class);
        // The topic is sent under "EXTRA_TOPIC" for TopicDetailActivity to read.
        intent.putExtra("EXTRA_TOPIC", topic);
        hostContext.startActivity(intent);
    }

    @Override
    public final void loadOnVisible(){
        if(loaded)
            return;

        super.loadOnVisible();
        // topicList is created in onCreateView, so this needs the view built first.
        topicList.reloadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.log(TAG, "ForumFragment-->onCreateView");
        if (context == null)
            context = inflater.getContext();
        if (app == null)
            app = (AppInfo) getActivity().getIntent().getSerializableExtra("EXTRA_APP");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams topicLstParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the list take the height the button leaves; the button has no weight.
        topicLstParams.weight = 1;

        View topicListView = createTopicList();
        if(topicListView != null)
            layout.addView(topicListView, topicLstParams);

        LinearLayout.LayoutParams btnNewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View newTopicButton = createNewTopicButton();
        if(newTopicButton != null) {
            // Margins are in pixels: 30 on the left and right, 10 above and below.
            btnNewParams.setMargins(30, 10, 30, 10);
            layout.addView(newTopicButton, btnNewParams);
        }

        // Refreshes whenever the list helper was created, before the layout is returned.
        if(topicList != null)
            topicList.refresh();

        return layout;
    }

    @Override
    public void onDestroyView() {
        LogUtils.log(TAG, "ForumFragment-->onDestroyView");
        super.onDestroyView();
        // Releases the list only when both hostContext and the helper exist.
        if (hostContext != null && topicList!=null) {
            topicList.release();
        }
    }

}
