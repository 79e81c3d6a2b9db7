/*
 * Shows an award board in a menu page with a header, a two-button tab group, an unread badge and a
 * flipper on which setTabIndex(4) is called. The board's view sits in the layout_content
 * container. It is rebuilt whenever AppConfig.customLoading and AppConfig.changbaMode switch
 * between both being true and not, and groupMode remembers which form was built last. The badge
 * shows when NotifierProvider reports any unread items.
 */
package com.beldavio.mfzs.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.BaseMenuFragment;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.utils.board.AwardBoard;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

public class MenuAwardFragment extends BaseMenuFragment {

    static final String TAG = MenuAwardFragment.class.getSimpleName();

    /**
     * When true the back control is hidden; otherwise it is shown with a click listener.
     */
    private boolean hideBack = false;
    View rootView;
    ViewGroup contentContainer;
    AwardBoard awardHelper;

    /**
     * True when the content was last built with both flags set; the other branch of loadOnVisible
     * uses it to know a rebuild is due.
     */
    private boolean groupMode = false;


    public MenuAwardFragment() {
    }

    public MenuAwardFragment(boolean hideBack) {
        this.hideBack = hideBack;
    }

    @Override
    public final void loadOnVisible() {
        // This path neither calls super.loadOnVisible nor refreshes the board; it rebuilds the
        // view and posts ShowAwardRunnable after 350 ms.
        if(AppConfig.customLoading && AppConfig.changbaMode){
            groupMode = true;

            contentContainer.removeAllViews();
            contentContainer.addView(awardHelper.createView(rootView));

            Handler handler = new Handler();
            handler.postDelayed(new ShowAwardRunnable(this), 350);
        }
        else{

            // There is no loaded check here, so each call refreshes the board; the view is rebuilt
            // only when the last build was in group mode.
            if(groupMode){
                groupMode = false;
                contentContainer.removeAllViews();
                View view = awardHelper.createView(rootView);
                contentContainer.addView(view);
            }

            super.loadOnVisible();
            awardHelper.refresh();
        }
    }




    @Override
    protected final void refreshBadge() {

        try{

            int count = NotifierProvider.getTotalUnread();
            // Any count above zero shows the badge; zero or less hides it.
            if (count > 0)
                rootView.findViewById(R.id.menu_badge).setVisibility(View.VISIBLE);
            else
                rootView.findViewById(R.id.menu_badge).setVisibility(View.GONE);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        awardHelper = new AwardBoard();
        // No app is given, unlike AwardFragment, which builds its board for one app.
        awardHelper.setContextAndConfig(activity, null);

        rootView = inflater.inflate(R.layout.menu_award, null);
        contentContainer = (ViewGroup)rootView.findViewById(R.id.layout_content);

        // Records the flag state the first view is built under, so loadOnVisible can tell when it
        // later changes.
        groupMode = AppConfig.customLoading && AppConfig.changbaMode;
        contentContainer.addView(awardHelper.createView(rootView));

        TextView centerTextView = (TextView) rootView
                .findViewById(R.id.header_center);
        TextView leftTextView = (TextView) rootView
                .findViewById(R.id.header_left);
        TextView rightTextView = (TextView) rootView
                .findViewById(R.id.header_right);

        centerTextView.setVisibility(View.GONE);
        rootView.findViewById(R.id.group).setVisibility(View.VISIBLE);
        RadioButton rbLeft = (RadioButton) rootView.findViewById(R.id.radio_butn_left);
        RadioButton rbRight = (RadioButton) rootView.findViewById(R.id.radio_butn_right);
        rbLeft.setText(R.string.group_butn_award);
        rbRight.setText(R.string.group_butn_news);

        if (hideBack)
            leftTextView.setVisibility(View.INVISIBLE);
        else {
            leftTextView.setVisibility(View.VISIBLE);
            leftTextView
                    .setBackgroundResource(R.drawable.header_navigation);
            leftTextView.setText("");
            leftTextView.setOnClickListener(new BackClickListener(this));
        }

        rightTextView.setVisibility(View.INVISIBLE);

        // Same badge check as refreshBadge, run once when the view is built.
        try{
            int count = NotifierProvider.getTotalUnread();
            if (count > 0)
                rootView.findViewById(R.id.menu_badge).setVisibility(View.VISIBLE);
            else
                rootView.findViewById(R.id.menu_badge).setVisibility(View.GONE);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }

        // viewFlipper has to be assigned before setTabIndex uses it.
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
        setTabIndex(4);

        return rootView;
    }

}
