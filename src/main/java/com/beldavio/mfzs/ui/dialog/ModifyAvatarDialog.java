/*
 * Alert dialog from the dialog_modify_icon layout offering take-picture and album choices. The
 * constructor keeps the two click listeners, and onCreate attaches them when the dialog is first
 * shown. The dialog does not close itself on either click.
 */
package com.beldavio.mfzs.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.beldavio.mfzs.R;

public class ModifyAvatarDialog extends AlertDialog {

	private Button takePictureButton;
	private Button albumButton;

	private View.OnClickListener takePictureListener;

	private View.OnClickListener albumListener;

	public ModifyAvatarDialog(Context ctx,
			View.OnClickListener takePictureListener,
			View.OnClickListener albumListener) {
		super(ctx);

		this.takePictureListener = takePictureListener;
		this.albumListener = albumListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_modify_icon);
		takePictureButton = (Button) findViewById(R.id.take_picture);
		albumButton = (Button) findViewById(R.id.album);
		takePictureButton.setOnClickListener(takePictureListener);
		albumButton.setOnClickListener(albumListener);
	}
}
