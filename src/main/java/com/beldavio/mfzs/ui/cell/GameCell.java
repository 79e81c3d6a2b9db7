/*
 * A list row for one game group: an optional section title, the game's icon, name and player
 * count, a start or detail button, and an expandable section with a grid of game functions. bind
 * fills these from the GameGroup. It opens the section only when the shared GameListAdapter's
 * expandedPosition equals this row, so at most one row is drawn expanded per rebuild. Tapping the
 * header moves expandedPosition here and rebuilds the list. Tapping a grid function clears its new
 * flag, posts an event and opens the matching view through the ViewHost context.
 */
package com.beldavio.mfzs.ui.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ViewHost;
import com.beldavio.mfzs.chat.core.model.ChatMessage2;
import com.beldavio.mfzs.list.GameListAdapter;
import com.beldavio.mfzs.model.GameGroup;
import com.beldavio.mfzs.pubchat.PubChatView;
import com.beldavio.mfzs.ui.ForumView;
import com.beldavio.mfzs.ui.GameToolsView;
import com.beldavio.mfzs.ui.GenericView;
import com.beldavio.mfzs.ui.GiftPackageView;
import com.beldavio.mfzs.ui.GuideView;
import com.selritra.core.event.EventBus;
import com.selritra.service.logic.AppRegistry;
import com.selritra.service.model.AppInfo;
import com.selritra.service.model.GameFunction;
import com.selritra.ui.view.manager.ViewParam;
import com.selritra.util.AppLauncher;
import com.selritra.util.StringUtil;
import com.selritra.util.image.ImageLoader;
import com.selritra.util.image.ImageRequest;

public class GameCell extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, CellBinder {

	RelativeLayout rlTop;
	ImageView gameIcon;
	TextView gameName;
	TextView personCount;
	TextView toggleText;
	RelativeLayout startGameLayout;
	RelativeLayout expandableLayout;
	ImageView arrowIcon;
	TextView btnText;
	private GridView gridView;
	private TextView titleView;
	View tipView;
	private int position;
	/**
	 * The shared adapter; its expandedPosition field decides which row shows its expandable
	 * section.
	 */
	private GameListAdapter listAdapter;

	private AppInfo game = null;

	public GameCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the expanded-state label and the up arrow without changing whether the section is
	 * visible.
	 */
	public void collapse() {
		toggleText.setText("点击收起");
		toggleText.setTextColor(getResources().getColor(R.color.game_list_expandable_toggle_black_color));
		arrowIcon.setImageResource(R.drawable.ic_arrow_black_up);
	}
	
	@Override
	public void bind(Object data, int position, BaseAdapter adapter) {
		// The cast runs before any type check, so only a GameListAdapter may bind this cell.
		listAdapter = (GameListAdapter) adapter;
		this.position = position;
		if (data != null && data instanceof GameGroup) {
			GameGroup g = (GameGroup) data;
			if (StringUtil.isEmpty(g.title)) {
				titleView.setVisibility(View.GONE);
			}else {
				titleView.setVisibility(View.VISIBLE);
				titleView.setText(g.title);
			}
			game = g.game;
			// An installed game (one AppRegistry finds) gets the launch label; otherwise a detail
			// URL gives a details label; with neither, the button is hidden.
			if (AppRegistry.getInstance().findApp(game.id) != null) {
				btnText.setText("启动游戏");
				startGameLayout.setVisibility(View.VISIBLE);
			} else if (!StringUtil.isEmpty(game.detailUrl)) {
				btnText.setText("详情");
				startGameLayout.setVisibility(View.VISIBLE);
			} else {
				startGameLayout.setVisibility(View.GONE);
			}

			ImageRequest req = new ImageRequest(game.iconUrl);
			req.setPlaceholder(R.drawable.ic_default_game_icon);
			ImageLoader.getInstance().display(req, gameIcon);

			gameName.setText(game.name);
			// For example, a playerCount of 120 shows "120人在玩".
			personCount.setText(game.playerCount + "人在玩");

			// An expanded row always uses the black up arrow. A collapsed row shows the game's
			// expandText in green when there is one, and the default black expand label otherwise.
			if (listAdapter.expandedPosition == position) {
				toggleText.setText("点击收起");
				toggleText.setTextColor(getResources().getColor(R.color.game_list_expandable_toggle_black_color));
				arrowIcon.setImageResource(R.drawable.ic_arrow_black_up);
				expandableLayout.setVisibility(View.VISIBLE);
			} else {
				expandableLayout.setVisibility(View.GONE);
				if (StringUtil.isEmpty(game.expandText)) {
					toggleText.setText("点击展开");
					toggleText.setTextColor(getResources().getColor(R.color.game_list_expandable_toggle_black_color));
					arrowIcon.setImageResource(R.drawable.ic_arrow_black);
				} else {
					toggleText.setText(game.expandText);
					toggleText.setTextColor(getResources().getColor(R.color.text_green));
					arrowIcon.setImageResource(R.drawable.ic_arrow_green);
				}
			}

			if (game.functions != null && game.functions.size() > 0) {
				gridView.setVisibility(View.VISIBLE);
				// Uses one column per function, so four functions lay out as a single row of four.
				gridView.setNumColumns(game.functions.size());
				GameGridAdapter adapter1 = new GameGridAdapter(this, game.functions);
				gridView.setAdapter(adapter1);
				// show the tip when any function has news
				boolean hasNew = false;
				for (int i = 0; i < game.functions.size(); i++) {
					// The cast requires every element of functions to be a GameFunction.
					if (((GameFunction) game.functions.get(i)).hasNew) {
						hasNew = true;
						break;
					}
				}
				tipView.setVisibility(hasNew?View.VISIBLE:View.GONE);
			} else {
				gridView.setVisibility(View.GONE);
				tipView.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Restores the collapsed label and arrow using the same rule as the collapsed branch of bind;
	 * bind must have set game first.
	 */
	public void refreshToggle() {
		if (StringUtil.isEmpty(game.expandText)) {
			toggleText.setText("点击展开");
			toggleText.setTextColor(getResources().getColor(R.color.game_list_expandable_toggle_black_color));
			arrowIcon.setImageResource(R.drawable.ic_arrow_black);
		} else {
			toggleText.setText(game.expandText);
			toggleText.setTextColor(getResources().getColor(R.color.text_green));
			arrowIcon.setImageResource(R.drawable.ic_arrow_green);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rl_start_game) {
			if (AppRegistry.getInstance().findApp(game.id) != null) {
				AppLauncher.launch(game.packageName);
			} else if (!StringUtil.isEmpty(game.detailUrl)) {
			}
		}else if (v.getId() == R.id.rl_top) {
			// If this is the expanded row and its section is visible, the section is hidden here
			// only, and expandedPosition keeps this row, so the next notifyDataSetChanged shows it
			// open again. Otherwise expandedPosition moves to this row, and the rebuild opens it
			// and closes any other row.
			if (listAdapter.expandedPosition == position) {
				if (expandableLayout.getVisibility() == View.VISIBLE) {
					expandableLayout.setVisibility(View.GONE);
					if (StringUtil.isEmpty(game.expandText)) {
						toggleText.setText("点击展开");
					} else {
						toggleText.setText(game.expandText);
					}
					arrowIcon.setImageResource(R.drawable.ic_arrow_black);
					refreshToggle();
				} else {
					listAdapter.expandedPosition = position;
					listAdapter.notifyDataSetChanged();
				}
			} else {
				listAdapter.expandedPosition = position;
				listAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rlTop = (RelativeLayout)findViewById(R.id.rl_top);
		gameIcon = (ImageView)findViewById(R.id.iv_game_icon);
		gameName = (TextView)findViewById(R.id.tv_game_name);
		personCount = (TextView)findViewById(R.id.tv_person_count);
		toggleText = (TextView)findViewById(R.id.expandable_toggle_text);
		// rl_start_game
		startGameLayout = (RelativeLayout)findViewById(R.id.rl_start_game);
		expandableLayout = (RelativeLayout)findViewById(R.id.expandable);
		arrowIcon = (ImageView)findViewById(R.id.iv_arrow);
		btnText = (TextView)findViewById(R.id.btn_text);
		titleView = (TextView)findViewById(R.id.tv_title);
		tipView = findViewById(R.id.options_item_tip);
		startGameLayout.setOnClickListener(this);
		rlTop.setOnClickListener(this);
		
		gridView = (GridView)findViewById(R.id.grid);
		
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The context must implement ViewHost, because every function opens its view through it.
		ViewHost view2 = (ViewHost) getContext();
		// This position is the grid cell's position, which hides the row's position field.
		GameFunction f = (GameFunction) parent.getAdapter().getItem(position);
		// Marks the function as seen before routing: it records the click time, clears hasNew,
		// posts the function on the EventBus and refreshes AppRegistry.
		f.lastClickTime = System.currentTimeMillis();
		f.hasNew = false;
		EventBus.getInstance().post(12289, 0, 0, f);
		AppRegistry.getInstance().refresh();
		// Routes by type. Type 1 opens public chat for f.chatId, types 2 and 4 open gifts and
		// tools with the game as data, and types 3 and 5 open a guide or a forum titled with the
		// game name and carrying f.extra. Any other type, including 7, opens GenericView titled
		// with f.title.
		switch (f.type) {
		case 1:
			ViewParam chatParam = new ViewParam();
			chatParam.tag = "pub_chat";
			ChatMessage2 chat = new ChatMessage2();
			chat.chatId = f.chatId;
			chatParam.data = chat;
			view2.showView(PubChatView.class, chatParam);
			break;

		case 2:
			ViewParam giftParam = new ViewParam();
			giftParam.data = game;
			view2.showView(GiftPackageView.class, giftParam);
			break;

		case 3:
			ViewParam guideParam = new ViewParam();
			guideParam.title = game.name + "攻略";
			guideParam.data = f.extra;
			view2.showView(GuideView.class, guideParam);
			break;

		case 4:
			ViewParam toolParam = new ViewParam();
			toolParam.data = game;
			view2.showView(GameToolsView.class, toolParam);
			break;

		case 5:
			ViewParam discussParam = new ViewParam();
			discussParam.title = game.name + "论坛";
			discussParam.data = f.extra;
			view2.showView(ForumView.class, discussParam);
			break;

		default:
			ViewParam defaultParam = new ViewParam();
			defaultParam.title = f.title;
			defaultParam.data = f.extra;
			view2.showView(GenericView.class, defaultParam);
			break;
		}
	}
}
