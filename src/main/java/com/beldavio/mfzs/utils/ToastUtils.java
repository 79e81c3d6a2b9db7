package com.beldavio.mfzs.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavio.mfzs.GlobalApplication;

/** Short toasts, shown through AppUtils.showMessage; the forms without a context use the application. */
public final class ToastUtils {

    public static void show(Context context, CharSequence text) {
        AppUtils.showMessage(context, String.valueOf(text));
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(CharSequence text) {
        show(GlobalApplication.instance, text);
    }

    public static void show(int resId) {
        show(GlobalApplication.instance, resId);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    /** A toast on the given background, with the given parts of its text highlighted. */
    public static void showIconToast(Context context, int duration, int backgroundRes, String text,
                                     String... highlights) {
        TextView view = new TextView(context);
        view.setBackgroundResource(backgroundRes);
        int pad = LogUtils.dpToPx(context, 12);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        LogUtils.formatText(view, highlights);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }
}
