/*
 * Small view helpers: getDrawableResId maps an icon URL to a bundled drawable id by file name, and
 * the two factories build views that share one row's width equally through weight 1 in a
 * LinearLayout.
 */
package com.beldavio.mfzs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.ListItem;

public final class ViewUtils {

    /**
     * Takes the last path segment and keeps the text before its first dot, so "a/b/icon_game.png"
     * looks up the drawable "icon_game". Returns 0 for an empty url, an unknown name, or any
     * exception, such as a URL with no path segment.
     */
    public static int getDrawableResId(String iconUrl) {
        int resId = 0;
        try {
            if (!TextUtils.isEmpty(iconUrl)) {
                final String icon = android.net.Uri.parse(iconUrl).getLastPathSegment().split("\\.")[0];
                resId = GlobalApplication.instance.getResources()
                        .getIdentifier(icon, "drawable",
                                GlobalApplication.instance.getPackageName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    public static View createSpacerView(Context context) {
        LinearLayout.LayoutParams layParam =
                new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Weight 1 makes the spacer take an equal share of the leftover space in a horizontal
        // LinearLayout.
        layParam.weight = 1;
        TextView v = new TextView(context);
        v.setLayoutParams(layParam);
        return v;
    }

    public static View createItemView(Context context, ListItem item) {
        LinearLayout.LayoutParams layParam =
                new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layParam.weight = 1;
        // Inflating with a null root drops the layout's own root parameters, which is why layParam
        // is set on the view below.
        final View view = LayoutInflater.from(context).inflate(R.layout.jiajia_item_view, null);

        TextView text_view = (TextView) view.findViewById(R.id.item_title);
        text_view.setText(item.title);
        // type 1 items are highlighted in red
        if (item.type == 1) {
            text_view.setTextColor(context.getResources().getColor(R.color.red));
        }
        view.setLayoutParams(layParam);
        return view;
    }

}
