/*
 * Runs a one-shot image request chosen by the launching intent's action: pick_photo opens the
 * system content picker, and take_photo opens the camera aimed at a new MediaStore entry.
 * onActivityResult then resolves the image to a file path. The path is reported through
 * MessageCenter message 4102, with null on cancellation or failure, and the activity finishes.
 * When the need_crop extra is true, a CropDialog is shown instead and a PickPhotoDismissListener
 * holding this activity takes over. photoUri carries the camera target from onCreate to the 999
 * result.
 */
package com.beldavio.mfzs;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.CursorLoader;

import com.beldavio.mfzs.ui.dialog.CropDialog;
import com.beldavio.mfzs.window.OverlaysService;
import com.selritra.core.AppContext;
import com.selritra.core.event.MessageCenter;
import com.selritra.log.AppLogger;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.ImageUtil;
import com.selritra.util.StringUtil;
import com.selritra.util.ToastUtil;

import java.io.File;

public class GetPhotoActivity extends FragmentActivity {

	private Uri photoUri;
	/**
	 * Read from the need_crop extra in onCreate; decides between replying at once and showing the
	 * crop dialog.
	 */
	private boolean needCrop = false;
	
	/**
	 * Queries the DATA column for the uri and returns the first row's value, or null when the
	 * query gives no cursor; callers wrap it in try/catch so a failing lookup ends the request
	 * with a null reply.
	 */
	String getPathFromUri(Uri uri) {
		String s = null;
		Cursor ca = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (ca != null) {
			int column_index = ca.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			ca.moveToFirst();
			return ca.getString(column_index);
		}
		return s;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result, including the user backing out, still sends a null reply before
		// closing, so the requester is not left without an answer.
		if (resultCode != RESULT_OK) {
			MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
			finish();
			return;
		}
		switch(requestCode) {

		// Pick result: the chosen image's uri arrives in the returned intent.
		case 998:
			if (data != null && data.getData() != null) {
				String path = "";
				photoUri = data.getData();
				try {
					// If the lookup throws, the caller gets a reply with null data.
					path = getPathFromUri(photoUri);
				} catch(Exception e) {
					e.printStackTrace();
					MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
					finish();
					return;
				}
				AppLogger.log("photo", "path:" + path);
				// With cropping the activity stays open behind the dialog and does not send the
				// reply itself.
				if (needCrop) {
					CropDialog cropDialog = new CropDialog(this, 0);
					// The dialog gets a file uri built from the resolved path, not the content uri
					// the picker returned.
					Uri dataUri = Uri.fromFile(new File(path));
					ViewParam param = new ViewParam();
					param.data = dataUri;
					cropDialog.updateViewParam(param);
					cropDialog.show();
					cropDialog.setOnDismissListener(new PickPhotoDismissListener(this));
				} else {
					MessageCenter.getInstance().sendMessage(4102, 0, 0, path);
					finish();
				}
			} else {
				MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
				finish();
			}
			return;
		// Camera result: the image was written to photoUri, created in onCreate, so that uri is
		// queried first.
		case 999:
			Cursor cursor = null;
			try {
				String[] projection = { MediaStore.Images.ImageColumns.DATA };
				CursorLoader loader = new CursorLoader(this, photoUri, projection, null, null, null);
				// loadInBackground is called directly, so the query runs synchronously on this
				// thread.
				cursor = loader.loadInBackground();
				int photo_column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					String photo = cursor.getString(photo_column_index);
					if (photo != null) {
						ImageUtil.processImage(photo);
					}
					File f = new File(photo);
					// An empty path or a missing file sends a null reply and returns without
					// trying the fallback below.
					if (StringUtil.isEmpty(photo) || !f.exists()) {
						ToastUtil.show("图片不存在");
						MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
						finish();
						return;
					}
					AppLogger.log("photo", "photo:" + photo);
					if (needCrop) {
						CropDialog cropDialog = new CropDialog(this, 0);
						Uri dataUri = Uri.fromFile(new File(photo));
						ViewParam param = new ViewParam();
						param.data = dataUri;
						cropDialog.updateViewParam(param);
						cropDialog.show();
						cropDialog.setOnDismissListener(new PickPhotoDismissListener(this));
					} else {
						MessageCenter.getInstance().sendMessage(4102, 0, 0, photo);
						finish();
					}
					// Returning here skips the fallback; only a thrown exception or a cursor with
					// no rows reaches it.
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			// Fall back to the uri returned with the result
			if (data != null && data.getData() != null) {
				// Same resolution as the pick case, using whatever uri the camera put in the
				// returned intent.
				String path = "";
				photoUri = data.getData();
				try {
					path = getPathFromUri(photoUri);
				} catch(Exception e) {
					e.printStackTrace();
					MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
					finish();
					return;
				}
				AppLogger.log("photo", "path:" + path);
				if (needCrop) {
					CropDialog cropDialog = new CropDialog(this, 0);
					Uri dataUri = Uri.fromFile(new File(path));
					ViewParam param = new ViewParam();
					param.data = dataUri;
					cropDialog.updateViewParam(param);
					cropDialog.setOnDismissListener(new PickPhotoDismissListener(this));
					cropDialog.show();
				} else {
					finish();
					MessageCenter.getInstance().sendMessage(4102, 0, 0, path);
				}
			} else {
				// No usable uri from either source, so the request ends with a null reply.
				MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (getIntent() != null) {
			// Read before the action check so the flag is set for either branch; any other action
			// starts no request.
			needCrop = getIntent().getBooleanExtra("need_crop", false);
			String action = getIntent().getAction();
			if ("pick_photo".equals(action)) {
				Intent intent = new Intent();
				intent.setType("image/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivityForResult(intent, 998);
			} else if ("take_photo".equals(action)) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The name is built as imageDir plus tmp_img_<millis>.jpg, and the slash check
					// keeps one separator whether or not imageDir ends with one; the result is
					// only stored as the new row's TITLE.
					String savePath = AppContext.imageDir;
					if (!savePath.endsWith("/")) {
						savePath += "/";
					}
					savePath += "tmp_img_" + System.currentTimeMillis() + ".jpg";
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.TITLE, savePath);
					// Inserting the row yields the content uri the camera writes into; it is kept
					// in photoUri for the 999 result.
					photoUri = AppContext.context.getContentResolver().insert(
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					try {
						intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						intent.putExtra("return-data", true);
					} catch (Exception e) {
					}
					startActivityForResult(intent, 999);
				} catch (Exception e) {
					e.printStackTrace();
					MessageCenter.getInstance().sendMessage(4102, 0, 0, null);
					finish();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears OverlaysService's static running flag on every destroy, whichever request ran.
		OverlaysService.running = false;
	}
}
