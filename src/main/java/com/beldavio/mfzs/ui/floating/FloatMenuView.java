package com.beldavio.mfzs.ui.floating;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.cell.CellAdapter;
import com.beldavio.mfzs.window.OverlaysService;
import com.selritra.core.event.EventBus;
import com.selritra.core.event.MessageListener;
import com.selritra.service.logic.AppRegistry;
import com.selritra.service.model.AppInfo;
import com.selritra.ui.view.BaseView;
import com.selritra.util.AppLauncher;

/**
 * The float menu, first page of the overlay and of FloatActivity: the installed games the app
 * knows (AppRegistry); a tap closes the panel and starts the game.
 */
public class FloatMenuView extends BaseView implements AdapterView.OnItemClickListener, MessageListener {

	private CellAdapter adapter;

	public FloatMenuView(Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		LayoutInflater.from(getContext()).inflate(R.layout.float_menu, this);
		GridView grid = (GridView) findViewById(R.id.grid);
		adapter = new CellAdapter(getContext(), R.layout.cell_user_game, AppRegistry.getInstance().apps);
		grid.setAdapter(adapter);
		grid.setEmptyView(findViewById(R.id.empty));
		grid.setOnItemClickListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getInstance().register(AppRegistry.EVENT_CHANGED, this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getInstance().unregister(AppRegistry.EVENT_CHANGED, this);
	}

	/** The panel opens again: the installed games are read anew. */
	@Override
	public void refresh() {
		AppRegistry.getInstance().reload();
	}

	@Override
	public void onMessage(int what, int arg1, int arg2, Object obj) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppInfo app = (AppInfo) adapter.getItem(position);
		Intent intent = new Intent(getContext(), OverlaysService.class);
		intent.setAction("com.selritra.bubble.end_function");
		getContext().startService(intent);
		AppLauncher.launch(app.packageName);
	}
}
