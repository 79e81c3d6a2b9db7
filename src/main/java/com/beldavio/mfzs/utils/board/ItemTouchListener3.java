/*
 * Same press feedback for a Conversation row, written with named MotionEvent constants. Down shows
 * the pressed background. Up restores it and opens a reply through replyTo. Cancel only restores
 * it.
 */
package com.beldavio.mfzs.utils.board;

import android.view.MotionEvent;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.Conversation;

final class ItemTouchListener3 implements View.OnTouchListener {
    final TopicDetailPanel host;
    final View view;
    final Conversation item;

    ItemTouchListener3(TopicDetailPanel host, View view, Conversation item) {
        this.host = host;
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Moves return at once and leave the background as it is, so dragging within the row
            // keeps it pressed.
            case MotionEvent.ACTION_MOVE: {
                return true;
            }
            case MotionEvent.ACTION_DOWN: {
                this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2_p);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.view.setBackgroundResource(R.drawable.ico_luntan_itembg2);
                this.host.replyTo(this.item);
                break;
            }

        }

        // Every action, including unlisted ones, is reported as handled, so the row keeps getting
        // the gesture.
        return true;
    }

}
