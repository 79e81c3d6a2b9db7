package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.LogUtils;

final class ResetClickListener implements View.OnClickListener {
   final TopicDetailPanel host;

   ResetClickListener(TopicDetailPanel host) {
      this.host = host;
   }

   @Override
   public final void onClick(View v) {
      // The same steps as StateListener.onScroll: switch to text, then LogUtils.show on
      // the input field.
      this.host.setInputMode(MessageType.Text);
      LogUtils.show(this.host.context, this.host.inputContent);
   }
}
