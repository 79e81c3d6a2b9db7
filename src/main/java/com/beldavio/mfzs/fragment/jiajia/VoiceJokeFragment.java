package com.beldavio.mfzs.fragment.jiajia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.VoiceJokeItem;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

import java.util.ArrayList;

/** The voice jokes tab (jj_voice); a tap on a row plays its voice. */
public class VoiceJokeFragment extends JiajiaListFragment {

    /** Set by ApiClient.getVoiceJokes from the server's answer. */
    public static String tips;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        listView.setOnItemClickListener(new VoiceJokeClickListener(this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayer.stopAll();
    }

    @Override
    ArrayList load(ApiClient api, int page) {
        return api.getVoiceJokes("", page);
    }

    @Override
    String tips() {
        return tips;
    }

    @Override
    void bindItem(View row, Object item) {
        ((ImageView) row.findViewById(R.id.jiajia_item_icon)).setImageResource(R.drawable.jiajia_voice);
        ((TextView) row.findViewById(R.id.jiajia_item_text)).setText(((VoiceJokeItem) item).title);
    }
}
