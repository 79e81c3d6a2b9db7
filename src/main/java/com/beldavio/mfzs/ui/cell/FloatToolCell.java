/*
 * A row in a floating tool list that shows a ToolItem's icon, name and description plus one action
 * area chosen by install and download state. bind shows one of three things: a start button
 * labelled for launching or installing, a progress panel, or a download button. onClick then
 * starts a download, or launches or installs the tool. The start button's text also acts as its
 * mode, so the strings onClick compares must match the labels bind sets.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.window.OverlaysService;
import com.selritra.net.download.DownloadHelper;
import com.selritra.net.download.DownloadService;
import com.selritra.net.download.DownloadUtil;
import com.selritra.service.model.ToolItem;
import com.selritra.ui.roundimg.RoundedImageView;
import com.selritra.util.AppLauncher;
import com.selritra.util.PackageUtil;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

import java.io.File;

public class FloatToolCell extends LinearLayout implements View.OnClickListener, CellBinder {

	private RoundedImageView iconView;
	private TextView nameView;
	private TextView descView;
	private Button downloadButton;
	private ToolItem item;
	/**
	 * Holds the adapter position of the bound item, which is sent as an extra with the download
	 * request.
	 */
	private int position;
	private Button startButton;
	private LinearLayout downloadingLayout;
	private TextView progressView;
	public FloatToolCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// Casts without a type check, so any non-null data must be a ToolItem.
		if (data != null) {
			this.position = position;
			this.item = (ToolItem) data;
			// Builds the expected local APK path: the file name taken from downloadUrl, inside the
			// shared download directory.
			String fileName = DownloadUtil.getFileName(this.item.downloadUrl);
			File file = new File(DownloadHelper.downloadDir, fileName);
			// The checks run in priority order: an installed package beats a downloaded file,
			// which beats status. For example, an installed tool whose APK is still on disk shows
			// the launch label 启动, not the install label 安装.
			if(PackageUtil.isInstalled(getContext(), this.item.packageName)){
				downloadButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				downloadingLayout.setVisibility(View.GONE);
				startButton.setText("启动");
			}else if(file.exists()){
				downloadButton.setVisibility(View.GONE);
				startButton.setVisibility(View.VISIBLE);
				downloadingLayout.setVisibility(View.GONE);
				startButton.setText("安装");
			}else if(this.item.status == 0){
				downloadButton.setVisibility(View.GONE);
				startButton.setVisibility(View.GONE);
				downloadingLayout.setVisibility(View.VISIBLE);
				progressView.setText(this.item.progress+"%");
			}else if(this.item.status == 6){
				downloadButton.setVisibility(View.GONE);
				startButton.setVisibility(View.GONE);
				downloadingLayout.setVisibility(View.VISIBLE);
				progressView.setText("0%");
			}else if(this.item.status == 2){
				downloadButton.setVisibility(View.VISIBLE);
				startButton.setVisibility(View.GONE);
				downloadingLayout.setVisibility(View.GONE);
				downloadButton.setText("下载");
			}
			// Listeners are attached again on every bind; the downloading panel gets a listener
			// too, but onClick's default branch does nothing for it.
			downloadButton.setOnClickListener(this);
			startButton.setOnClickListener(this);
			downloadingLayout.setOnClickListener(this);
			ImageRequest req = new ImageRequest(item.iconUrl);
			req.setPlaceholder(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().display(req, iconView);
			
			nameView.setText(item.name);
			descView.setText(item.description);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		iconView = (RoundedImageView)findViewById(R.id.iv_tool_icon);
		nameView = (TextView)findViewById(R.id.tv_tool_name);
		descView = (TextView)findViewById(R.id.tv_tool_desc);
		progressView = (TextView)findViewById(R.id.tv_progress);
		downloadButton = (Button)findViewById(R.id.btn_download);
		startButton = (Button)findViewById(R.id.btn_start_tool);
		downloadingLayout = (LinearLayout)findViewById(R.id.ll_downloading);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_download:
			// Starts DownloadService for this tool's downloadUrl, with a type value and this row's
			// position as extras. The extra keys must match the ones the service reads.
			Intent serviceIntent = new Intent(getContext(), DownloadService.class);
			serviceIntent.setAction("com.selritra.net.download.DownloadService");
			serviceIntent.putExtra("downloat_type", 6);
			serviceIntent.putExtra("url", item.downloadUrl);
			serviceIntent.putExtra("download_position", position);
			getContext().startService(serviceIntent);
			break;
			
		case R.id.btn_start_tool:
			// Sends the end_function action to OverlaysService before launching or installing,
			// whatever the button's label.
			Intent intent = new Intent(getContext(),
					OverlaysService.class);
			intent.setAction("com.selritra.bubble.end_function");
			getContext().startService(intent);
			if("启动".equals(startButton.getText().toString())){
				AppLauncher.launch(item.packageName);
			}else if("安装".equals(startButton.getText().toString())){
				DownloadHelper.installApk(getContext(), item.downloadUrl);
			}
			break;
			
		default:
			break;
		}
	}
}
