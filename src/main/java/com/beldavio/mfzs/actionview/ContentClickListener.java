/*
 * Handles a tap on a chat row's content by message type. Type 2 opens an image viewer on the media
 * path, and type 4 starts audio playback. Any other type opens the message link, or without one
 * runs the show command for its type. A debug line is logged for every tap, and the picture and
 * voice branches also log analytics events.
 */
package com.beldavio.mfzs.actionview;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.audio.AudioPlayer;

final class ContentClickListener implements View.OnClickListener {
    final ChatCursorAdapter adapter;
    final ChatMessage message;

    ContentClickListener(ChatCursorAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.logDebugDefault("Launch mContentView with context "
                + adapter.fragment.context2);
        if (message.type == 2) {
            Analytics.onEvent(adapter.fragment.context2, "Chat_View_Show_Picture");
            ImageViewerDialog imageView = new ImageViewerDialog(adapter.fragment.context2);
            imageView.setImageUrl(message.getMediaPath());
            // An exception from show() is logged here rather than propagated.
            try {
                imageView.show();
            } catch (Exception e1) {
                AppUtils.logDebugDefault("ImageActionView error:\n" + e1);
            }
        } else if (message.type == 4) {
            Analytics.onEvent(adapter.fragment.context2, "Chat_View_Show_Voice");
            // The animation view is looked up inside the tapped content view.
            ImageView voice = (ImageView) view.findViewById(R.id.voice_anim);
            // The new player replaces fragment.recordHelper, which the adapter compares by path to
            // reattach the animation view when rows are recycled.
            adapter.fragment.recordHelper = new AudioPlayer(adapter.fragment.context2, voice,
                    LogUtils.resolveUrl(message.getMediaPath()), message.duration);
            adapter.fragment.recordHelper.play();
        } else {
            if (!TextUtils.isEmpty(message.link)) {
                Navigator.openWebPage(message.link);
            } else {
                ChatActionView.handleShowCommand(message.type);
            }
            // Reached after either the link or the command path, but not after picture or voice
            // taps.
            adapter.fragment.onMessageOpened();
        }
    }
}
