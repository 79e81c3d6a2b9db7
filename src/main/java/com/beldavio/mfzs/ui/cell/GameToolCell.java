/*
 * Shows one tool with its icon, name and description, plus one action area that bind picks. The
 * start area appears when the package is installed, the install label when its file is already in
 * the download directory, and otherwise the download or progress area according to the tool's
 * download state. onClick then acts on the area that was tapped, using the tool kept from the last
 * bind and the label texts bind wrote. Downloads are requested by starting DownloadService with a
 * type code and the tool's URL.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.net.download.DownloadService;
import com.selritra.net.download.DownloadUtil;
import com.selritra.net.download.DownloadHelper;
import com.selritra.service.model.ToolInfo;
import com.selritra.ui.RoundProgressBar;
import com.selritra.ui.roundimg.RoundedImageView;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;
import com.selritra.util.AppLauncher;
import com.selritra.util.PackageUtil;

import java.io.File;

/**
 * Row for one tool with three action areas: start/install, download and progress. bind decides
 * which of them is visible.
 */
public class GameToolCell extends RelativeLayout implements View.OnClickListener,CellBinder {

	private RoundedImageView icon;
	private TextView name;
	private TextView desc;

	private LinearLayout downloadLayout;
	private LinearLayout downloadingLayout;

	private ImageView statusIcon;
	private TextView statusText;


	private RelativeLayout startLayout;

	private RoundProgressBar progressBar;
	private TextView percentText;

	private TextView startText;

	/**
	 * Set by each bind and read by onClick, so a click acts on the tool this row last showed.
	 */
	private ToolInfo tool;

	public GameToolCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		tool = (ToolInfo) data;
		// The file checked is DownloadHelper.downloadDir plus the name DownloadUtil derives from
		// the download URL. Whether that file exists is the only thing that decides the install
		// branch.
		String key  = DownloadUtil.getFileName(tool.downloadUrl);
		File file = new File(DownloadHelper.downloadDir,key);
		// The installed check comes before the file check, so an installed tool shows "启动" even
		// while its package file is still on disk.
		if(PackageUtil.isInstalled(getContext(), tool.packageName)){
			downloadingLayout.setVisibility(View.GONE);
			downloadLayout.setVisibility(View.GONE);
			startLayout.setVisibility(View.VISIBLE);
			startText.setText("启动");
		}else{
			if(file.exists()){
				downloadingLayout.setVisibility(View.GONE);
				downloadLayout.setVisibility(View.GONE);
				startLayout.setVisibility(View.VISIBLE);
				startText.setText("安装");
			}else{
				// The start area is hidden here. Only states 0, 6 and 2 change the other layouts.
				// Any other state leaves their visibility as the recycled view had it.
				startLayout.setVisibility(View.GONE);
				if(tool.downloadState == 0){
					downloadLayout.setVisibility(View.GONE);
					downloadingLayout.setVisibility(View.VISIBLE);
					// The bar and the percent text both come from tool.progress. For example, 40
					// gives bar progress 40 and the text "40%".
					progressBar.setProgress(Integer.valueOf(tool.progress));
					percentText.setText(tool.progress+"%");
				}else if(tool.downloadState == 6){
					downloadLayout.setVisibility(View.GONE);
					downloadingLayout.setVisibility(View.VISIBLE);
					progressBar.setProgress(0);
					percentText.setText("0%");
				}else if(tool.downloadState == 2){
					downloadLayout.setVisibility(View.VISIBLE);
					downloadingLayout.setVisibility(View.GONE);
					statusIcon.setImageResource(R.drawable.ic_download);
					statusText.setText("下载");
				}
			}
		}
		// The listeners are set on every bind. All three areas route to onClick, which tells them
		// apart by view id.
		downloadingLayout.setOnClickListener(this);
		downloadLayout.setOnClickListener(this);
		startLayout.setOnClickListener(this);

		// The image request names a default drawable for the loader to use on the icon view.
		ImageRequest imageRequest = new ImageRequest(tool.iconUrl);
		imageRequest.setDefaultImage(R.drawable.ic_default_game_icon);
		ImageLoader.getInstance().displayImage(imageRequest, icon);
		name.setText(tool.name);
		desc.setText(tool.desc);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		icon = (RoundedImageView) findViewById(R.id.iv_tool_icon);
		name = (TextView) findViewById(R.id.tv_tool_name);
		desc = (TextView) findViewById(R.id.tv_tool_desc);

		downloadLayout = (LinearLayout) findViewById(R.id.ll_download);
		downloadingLayout = (LinearLayout) findViewById(R.id.ll_downloading);

		statusIcon = (ImageView) findViewById(R.id.iv_status);
		statusText = (TextView) findViewById(R.id.tv_status);


		startLayout = (RelativeLayout) findViewById(R.id.rl_start);

		progressBar = (RoundProgressBar) findViewById(R.id.pb_percent);
		percentText = (TextView) findViewById(R.id.tv_percent);

		startText = (TextView) findViewById(R.id.tv_start);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.ll_download){
			// onClick branches on the label text instead of the state. The strings set in bind
			// and the strings compared here must stay identical.
			String text = statusText.getText().toString();
			if("下载".equals(text)){
				Intent intent = new Intent(getContext(), DownloadService.class);
				intent.setAction("com.selritra.net.download.DownloadService");
				// With "下载", the service receives type 6 under the key "downloat_type" along with
				// the URL. The "继续" branch sends the same extras with type 5.
				intent.putExtra("downloat_type", 6);
				intent.putExtra("url", tool.downloadUrl);
				getContext().startService(intent);
			}else if("继续".equals(text)){
				Intent intent = new Intent(getContext(), DownloadService.class);				
				intent.setAction("com.selritra.net.download.DownloadService");
				intent.putExtra("downloat_type", 5);
				intent.putExtra("url", tool.downloadUrl);
				getContext().startService(intent);
			}
		}else if(v.getId() == R.id.ll_downloading){

		}else if(v.getId() == R.id.rl_start){
			// "启动" and "安装" come from bind. Any other label makes this click do nothing.
			if("启动".equals(startText.getText().toString())){
				AppLauncher.launch(tool.packageName);
			}else if("安装".equals(startText.getText().toString())){
				DownloadHelper.installApk(getContext(), tool.downloadUrl);
			}
		}
	}

	
}
