package com.beldavio.mfzs.fragment.jiajia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.model.ExpressionItem;
import com.beldavio.mfzs.utils.ImageConfig;

import java.util.ArrayList;

/** The expressions tab (jj_emoji): each expression's thumbnail and provider name. */
public class ExpressionFragment extends JiajiaListFragment {

    /** Set by ApiClient.getExpressions from the server's answer. */
    public static String tips;

    @Override
    ArrayList load(ApiClient api, int page) {
        return api.getExpressions("", page);
    }

    @Override
    String tips() {
        return tips;
    }

    @Override
    void bindItem(View row, Object item) {
        ExpressionItem expression = (ExpressionItem) item;
        com.c.a.b.f.a().a(expression.thumb, (ImageView) row.findViewById(R.id.jiajia_item_icon),
                ImageConfig.expressionOptions);
        ((TextView) row.findViewById(R.id.jiajia_item_text)).setText(expression.provName);
    }
}
