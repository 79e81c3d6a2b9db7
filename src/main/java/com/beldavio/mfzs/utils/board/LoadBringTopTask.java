/*
 * Fetches a link card from the API in the background and opens one of two bring-to-top screens
 * with it. onPreExecute shows a loading overlay and doInBackground performs the request.
 * onPostExecute dismisses the overlay, then either toasts a loading failure or saves the card and
 * starts the self or friend screen picked by the constructor flag. onCancelled also dismisses the
 * overlay, so a cancelled task leaves nothing on screen.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Intent;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.activity.FriendBringTopActiviity;
import com.beldavio.mfzs.activity.SelfBringTopActiviity;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.api.RequestException;
import com.beldavio.mfzs.model.LinkCard;
import com.beldavio.mfzs.utils.BuildPropStore;

final class LoadBringTopTask extends ProgressAsyncTask {
	public LoadBringTopTask(ChangbaBoardFragment board, boolean selfBringTop) {
		this.board = board;
		this.selfBringTop = selfBringTop;
	}

	final ChangbaBoardFragment board;
	private boolean selfBringTop = false;
	LoadingOverlay dialog;

	/**
	 * Returns null when the request throws, after handing the exception to the base task through
	 * setException.
	 */
	private Object loadLinkInfo() {
		LinkCard data = null;
		try {
			data = ApiClient.getInstance(board.context).getChangbaLink();
		} catch (RequestException e) {
			e.printStackTrace();
			setException(e);
		}
		return data;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadLinkInfo();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// 关闭对话框
		if (dialog != null) {
			dialog.dismiss();
		}
		// Three outcomes share the same failure toast: an unsuccessful task, a null result, or a
		// card whose url is null. Only a card with a url is saved to the store and passed on.
		if (succeeded) {
			if (result == null) {
				board.showToast(R.string.loading_failed_dialog);
			} else {
				LinkCard linkCard = (LinkCard) result;
				if (linkCard.url == null) {
					board.showToast(R.string.loading_failed_dialog);
				} else {
					BuildPropStore.saveLinkCard(linkCard);
					if (selfBringTop) {
						Intent intent = new Intent(board.context, SelfBringTopActiviity.class);
						intent.putExtra("EXTRA_CHANGBALINK", linkCard);
						// The self screen also gets the board's last bring time from topInfo,
						// while the friend screen gets only the card.
						intent.putExtra("EXTRA_LASTBRINGTIME", board.topInfo.lastBringTime);
						board.context.startActivity(intent);
					} else {
						Intent intent = new Intent(board.context, FriendBringTopActiviity.class);
						intent.putExtra("EXTRA_CHANGBALINK", linkCard);
						board.context.startActivity(intent);
					}
				}
			}
		} else {
			board.showToast(R.string.loading_failed_dialog);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		dialog = new LoadingOverlay(board.context, board.context.getResources().getString(R.string.loading));
		dialog.show();
	}
}
