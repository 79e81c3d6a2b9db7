/*
 * When the confirm dialog it was built with is dismissed, calls BuildPropStore.refresh, but only
 * if that dialog reports it was confirmed. A cancelled dismissal does nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.content.DialogInterface;

import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.utils.BuildPropStore;

final class DismissListener implements DialogInterface.OnDismissListener {
   final ChangbaBoardFragment host;
   final ConfirmDialog dialog;

   DismissListener(ChangbaBoardFragment host, ConfirmDialog dialog) {
      this.host = host;
      this.dialog = dialog;
   }

   @Override
    public final void onDismiss(DialogInterface dialog) {
        // The stored ConfirmDialog is checked, not the callback argument.
        if (this.dialog.isConfirmed()) {
            BuildPropStore.refresh();
        }

    }
}
