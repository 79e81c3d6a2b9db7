package com.beldavio.mfzs;

import com.selritra.ui.view.manager.ViewParam;

/** Shows and hides the views of the floating view stack; the application and BaseActivity host it. */
public interface ViewHost {
	void hideViewManager();

	void showView(Class viewClazz, ViewParam param);
}
