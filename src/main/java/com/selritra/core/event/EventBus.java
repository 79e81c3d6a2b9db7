package com.selritra.core.event;

import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus: listeners register for int event ids, and post hands an event to every
 * listener of its id on the main thread (at once when posted there, else queued through MessageCenter).
 */
public class EventBus {

	private static EventBus instance;

	private final SparseArray<List<MessageListener>> listeners = new SparseArray<List<MessageListener>>();

	public static synchronized EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
	}

	/** A listener registered twice for one id still hears each event once. */
	public synchronized void register(int what, MessageListener listener) {
		List<MessageListener> list = listeners.get(what);
		if (list == null) {
			list = new ArrayList<MessageListener>();
			listeners.put(what, list);
		}
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void unregister(int what, MessageListener listener) {
		List<MessageListener> list = listeners.get(what);
		if (list != null) {
			list.remove(listener);
		}
	}

	public void post(int what, int arg1, int arg2, Object obj) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			MessageCenter.getInstance().sendMessage(what, arg1, arg2, obj);
			return;
		}
		List<MessageListener> copy;
		synchronized (this) {
			List<MessageListener> list = listeners.get(what);
			if (list == null) {
				return;
			}
			// A copy, so listeners may unregister while hearing the event.
			copy = new ArrayList<MessageListener>(list);
		}
		for (MessageListener listener : copy) {
			listener.onMessage(what, arg1, arg2, obj);
		}
	}
}
