package com.beldavio.mfzs;

import android.database.ContentObserver;
import android.os.Handler;

import com.beldavio.mfzs.utils.LogUtils;

final class ContactObserver
    extends ContentObserver
{

    public ContactObserver(FloatingViewNew floatingView) {
        // The Handler uses the constructing thread's Looper, so that thread must have one, and
        // onChange runs there.
        super(new Handler());
        this.floatingView = floatingView;
    }

    public final void onChange(boolean flag)
    {
        LogUtils.log(FloatingViewNew.TAG, (new StringBuilder()).append("ContactObserver.onChange: ").append(flag).toString());
        // Every content change shows the newest message in the floating view.
        FloatingViewNew.loadLastMessage(floatingView);
    }

    final FloatingViewNew floatingView;
}
