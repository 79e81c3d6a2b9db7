/*
 * Keeps a stack of page views that mirrors the children of one container. open builds a view by
 * reflection and pushView stacks and attaches it, while goBack, goBackUnchecked and popView remove
 * the top one. The old top gets onPause on push; on pop, the new top gets onResume and the view
 * beneath it onRevealedBehind. setContainer must be called before any push or pop, and back
 * presses are throttled through lastBackTime.
 */
package com.selritra.ui.view.manager;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.beldavio.mfzs.BaseActivity;
import com.selritra.log.AppLogger;
import com.selritra.ui.view.BaseView;
import com.selritra.ui.view.SlideView;

import java.lang.reflect.Constructor;
import java.util.Stack;

/**
 * 通过视图栈管理页面的viewManager
 */
public class MFViewManager {

	/**
	 * The top is the visible page; index size-2 is the page revealed while the top slides.
	 */
	private Stack viewStack = new Stack();
	private ViewGroup container;
	private boolean ignoreInput = false;
	private Context context;
	long lastBackTime = 0;

	public MFViewManager(Context context) {
		this.context = context;
	}

	/**
	 * Needs a constructor taking only a Context, which may be non-public; any failure is printed
	 * and null returned, which open checks.
	 */
	public BaseView createView(Class viewClass, boolean addAsLast,
			ViewParam param) {
		BaseView currentView = null;
		if (currentView == null) {
			try {
				Class[] paramTypes = new Class[1];
				paramTypes[0] = Context.class;
				Constructor ctor = viewClass.getDeclaredConstructor(paramTypes);
				ctor.setAccessible(true);

				Object[] argList = new Object[1];
				argList[0] = context;
				Object retobj = ctor.newInstance(argList);
				currentView = (BaseView) retobj;
				currentView.setViewParam(param);
				currentView.onCreate();
				AppLogger.log("chat", "create init");
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return currentView;
	}

	public BaseView pushView(BaseView newView, ViewParam param, Intent intent) {

		// The first view is the stack's bottom; a SlideView there has swiping turned off.
		if (viewStack.empty()) {
			viewStack.push(newView);
			if (newView instanceof SlideView)
				((SlideView) newView).setCanScroll(false);
		} else {
			// 处理viewstack.
			BaseView topView = (BaseView) viewStack.peek();
			topView.onPause();
			if (viewStack.size() >= 2) {
				viewStack.pop();
				viewStack.push(topView);
			}
			// A view equal to the current top is not pushed again.
			if (!topView.equals(newView)) {
				viewStack.push(newView);
			}
		}
		removeOldInstance(newView);
		ViewGroup vv = this.container;
		// An already attached view is not added again and gets no lifecycle calls.
		if (vv.indexOfChild(newView) == -1) {
			vv.addView(newView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			if (newView instanceof SlideView) {
				newView.onAttach();
				((SlideView) newView).setOpen(false);
				newView.onShow();
			} else {
				newView.onAttach();
				newView.onShow();
			}
		}
		return newView;
	}

	/**
	 * 滑动preivousview.
	 */
	public void scrollPreviousTo(int x, int y) {
		// Needs two views; only a SlideView just below the top is moved.
		if (viewStack.size() > 1) {
			BaseView baseView = (BaseView) viewStack.elementAt(viewStack.size() - 2);
			if(baseView != null && baseView instanceof SlideView){
				((SlideView) baseView).scrollTo(x, y);
			}
		}

	}

	public void setContainer(ViewGroup container) {
		this.container = container;
	}

	/**
	 * Scans from just below the top down, counting views of newView's class; when the count
	 * reaches the ViewClassIds limit it removes that one view from stack and container. With limit
	 * 2 and stack A, B, A, A(new), index 2 counts 1 and index 0 counts 2, so index 0 goes.
	 */
	public void removeOldInstance(final BaseView newView) {
		int maxCount = ViewClassIds.getId(newView.getClass());
		if (viewStack.size() > 1 && newView != null) {
			int count = 0;
			String classname = newView.getClass().getName();
			for (int i = viewStack.size() - 2; i >= 0; i--) {
				if (classname.equals(((BaseView) viewStack.get(i)).getClass()
						.getName())) {
					count++;
					if (count >= maxCount) {
						BaseView view = (BaseView) viewStack.get(i);
						viewStack.remove(view);
						container.removeView(view);
						return;
					}
				}
			}

		}
	}

	long lastOpenTime = 0;

	public void open(Class cls, ViewParam param) {
		BaseView viewToPush = createView(cls, false, param);
		if (viewToPush != null)
			pushView(viewToPush, param, null);
		lastOpenTime = System.currentTimeMillis();
	}

	public boolean goBack() {
		boolean ignoreEvent = false;
		// Presses within 500 ms of the last accepted one are reported handled with no action.
		// Returns false at the bottom page or on an empty stack so the caller handles the key.
		if (System.currentTimeMillis() - lastBackTime < 500) {
			ignoreEvent = true;
		} else {
			lastBackTime = System.currentTimeMillis();
			if (!viewStack.empty()) {
				if (viewStack.size() == 1) // 到了栈底
					return false;
				BaseView baseView = (BaseView) viewStack.peek();
				if (baseView != null) {
					if (baseView.onBackPressed()) {
						return true;
					}
					if (baseView instanceof SlideView) {
						((SlideView) baseView).dismiss();
					} else {
						popView();
					}
				}
				ignoreEvent = true;
			}
		}
		return ignoreEvent;
	}

	/**
	 * Like goBack, but does not ask the top view's onBackPressed.
	 */
	public boolean goBackUnchecked() {
		boolean ignoreEvent = false;
		if (System.currentTimeMillis() - lastBackTime < 500) {
			ignoreEvent = true;
		} else {
			lastBackTime = System.currentTimeMillis();
			if (!viewStack.empty()) {
				if (viewStack.size() == 1) // 到了栈底
					return false;
				BaseView baseView = (BaseView) viewStack.peek();
				if (baseView != null) {
					if (baseView instanceof SlideView) {
						((SlideView) baseView).dismiss();
					} else {
						popView();
					}
				}
				ignoreEvent = true;
			}
		}
		return ignoreEvent;
	}

	public BaseView getTopView() {
		return viewStack.isEmpty() ? null : (BaseView) viewStack.peek();
	}

	public void popView() {
		hideKeyboard();
		if (!viewStack.empty()) {
			BaseView top_view = (BaseView) viewStack.pop();
			ViewGroup vv = this.container;
			if (vv.indexOfChild(top_view) != -1) {
				vv.removeView(top_view);
			}
			if (!viewStack.empty()) {
				BaseView view = (BaseView) viewStack.peek();
				view.onResume();
				if (viewStack.size() >= 2) {
					BaseView view1 = (BaseView) viewStack.get(viewStack.size()
							- 2);
					if (view1 != null)
						view1.onRevealedBehind();
				}
			}
		}
	}

	public int getStackSize() {
		return viewStack.size();
	}

	/**
	 * Expects a BaseActivity context with a focused view; any failure, such as no focus, is
	 * swallowed.
	 */
	public void hideKeyboard() {
		try {
			BaseActivity ba = (BaseActivity) context;
			InputMethodManager imm = (InputMethodManager) ba
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(ba.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception ex) {

		}
	}
}
