/*
 * Builds a full-window award panel from the award_action layout, embeds the view made by an
 * AwardBoard, and wires the header buttons and the hidden edit box to close or close-all.
 * buildView must run before show. show adds rootView to the window and then asks the board to
 * refresh; if show runs first, contentHelper is null and the exception is only logged.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.board.AwardBoard;

public final class AwardActionView extends BaseActionView {
  AwardBoard contentHelper;

  public AwardActionView(Context context) {
    super(context.getApplicationContext());
  }

  /**
   * Returns the inflated root, or null if any lookup or setup step throws. A header view missing
   * from the layout therefore makes the whole panel null, not partly built.
   */
  private View createAwardView() {

    try {
      rootView = inflateLayout(R.layout.award_action);

      EditText dummy_edit = (EditText) rootView.findViewById(R.id.emptyEdit);
      // This replaces the key listener that inflateLayout set on the same edit box, so Back here
      // calls close, which re-shows any parent, instead of only hiding.
      dummy_edit.setOnKeyListener(new AwardKeyListener(this));

      ViewGroup fragment = (ViewGroup) rootView.findViewById(R.id.layout_content);

      contentHelper = new AwardBoard();
      contentHelper.setContextAndConfig(context, null);

      View _view = contentHelper.createView();
      fragment.addView(_view);

      TextView headerTitle = (TextView) rootView.findViewById(R.id.header_center);
      TextView headerLeft = (TextView) rootView.findViewById(R.id.header_left);
      TextView headerRight = (TextView) rootView.findViewById(R.id.header_right);

      headerTitle.setText(context.getString(R.string.header_title_award));
      headerLeft.setBackgroundResource(R.drawable.header_return);
      headerLeft.setText("");
      headerLeft.setOnClickListener(new AwardBackClickListener2(this));
      headerRight.setBackgroundResource(R.drawable.selector_butn_close2);
      headerRight.setText("");
      headerRight.setOnClickListener(new AwardCloseClickListener2(this));

      return rootView;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public final void show() {
    try {
      // The view is added before data loads. If refresh fails, the panel stays shown and the
      // error is only logged.
      super.show();
      contentHelper.refresh();
    } catch (Exception e) {
      AppUtils.logDebugDefault(e);
    }
  }

  public final View buildView() {
    parentView = null;
    if (parentView != null) {
      info = parentView.info;
    }
    return createAwardView();
  }
}
