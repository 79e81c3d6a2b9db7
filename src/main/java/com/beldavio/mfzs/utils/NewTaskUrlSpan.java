package com.beldavio.mfzs.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.style.URLSpan;
import android.view.View;

/** A link that opens its address in the browser from any context (CustomLinkUtils). */
final class NewTaskUrlSpan extends URLSpan {
    NewTaskUrlSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getURL()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
