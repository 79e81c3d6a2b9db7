package com.beldavio.mfzs.fragment.jiajia;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.VoiceJokeItem;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

/** Plays the tapped voice joke, animating its row's icon, and reports the play (jj_st type 2). */
final class VoiceJokeClickListener implements AdapterView.OnItemClickListener {
    final VoiceJokeFragment fragment;

    VoiceJokeClickListener(VoiceJokeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VoiceJokeItem joke = (VoiceJokeItem) fragment.items.get(position);
        new AudioPlayer(fragment.getActivity(), (ImageView) view.findViewById(R.id.jiajia_item_icon),
                joke.url, joke.duration).play();
        TaskExecutor.executeTask(new JiajiaStatTask(fragment.getActivity().getApplicationContext()),
                new Object[]{2, joke.id});
    }
}
