package com.selritra.ui.view.manager;

/** Runs HorizontalAnimLayout's slide one frame at a time. */
final class SwipeScrollStep implements Runnable {
	final HorizontalAnimLayout owner;

	SwipeScrollStep(HorizontalAnimLayout owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.step();
	}
}
