package com.beldavio.mfzs.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.model.ReleaseInfo;
import com.beldavio.mfzs.services.DownloadService;

/**
 * Downloads the release's package through the app's download service.
 */
public final class DownloadClickListener implements View.OnClickListener {
    final Context context;
    final ReleaseInfo info;

    public DownloadClickListener(Context context, ReleaseInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("EXTRA_MSG_URL", info.url);
        context.startService(intent);
    }
}
