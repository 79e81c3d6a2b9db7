package com.beldavio.mfzs.fragment.jiajia;

import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.JokeItem;

import java.util.ArrayList;

/** The jokes tab (jj_duan). */
public class JokeFragment extends JiajiaListFragment {

    /** Set by ApiClient.getJokes from the server's answer. */
    public static String tips;

    @Override
    ArrayList load(ApiClient api, int page) {
        return api.getJokes("", page);
    }

    @Override
    String tips() {
        return tips;
    }

    @Override
    void bindItem(View row, Object item) {
        row.findViewById(R.id.jiajia_item_icon).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.jiajia_item_text)).setText(((JokeItem) item).content);
    }
}
