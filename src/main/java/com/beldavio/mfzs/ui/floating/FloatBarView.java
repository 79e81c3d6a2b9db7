package com.beldavio.mfzs.ui.floating;

import android.content.Context;

import com.selritra.ui.view.BaseView;

/**
 * A float page shown as a bar over the game: while one is on top, touches outside the panel
 * leave it open (OverlaysLayout).
 */
public class FloatBarView extends BaseView {

	public FloatBarView(Context context) {
		super(context);
	}
}
