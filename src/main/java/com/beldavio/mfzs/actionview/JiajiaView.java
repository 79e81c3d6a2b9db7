package com.beldavio.mfzs.actionview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.jiajia.ExpressionFragment;
import com.beldavio.mfzs.fragment.jiajia.JokeFragment;
import com.beldavio.mfzs.fragment.jiajia.VoiceJokeFragment;
import com.beldavio.mfzs.model.ListItem;
import com.beldavio.mfzs.utils.ViewUtils;

/** The jokes, voice jokes and expressions screen (action 19): a tab strip over the shown tab. */
public class JiajiaView extends FragmentActivity {

    private static final int[] TAB_TITLES = {R.string.jiajia_tab_joke, R.string.jiajia_tab_voice,
            R.string.jiajia_tab_expression};

    final Fragment[] tabs = {new JokeFragment(), new VoiceJokeFragment(), new ExpressionFragment()};
    LinearLayout tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiajia_view);
        tabStrip = (LinearLayout) findViewById(R.id.jiajia_tabs);
        showTab(0);
    }

    void showTab(int index) {
        tabStrip.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            ListItem item = new ListItem(getString(TAB_TITLES[i]));
            // ViewUtils draws type 1 in red: the tab shown
            item.type = i == index ? 1 : 0;
            View tab = ViewUtils.createItemView(this, item);
            tab.setOnClickListener(new JiajiaTabClickListener(this, i));
            tabStrip.addView(tab);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.jiajia_content, tabs[index]).commit();
    }
}
