/*
 * Builds and shows a floating panel for one app. show() creates the panel, inflates one of two
 * layouts chosen by AppConfig.mfMode, fills the RAM gauge and the account summary, and wires the
 * header buttons. It then builds the action grid with initHandler(), sets its badges with
 * refreshButtonStates(), starts a CacheListAsyncTask and displays the panel. Memory optimization
 * has two halves: optimizeMemory() disables the gauge controls, zeroes the gauge, saves ramBefore
 * and starts a LoadTimeAsyncTask, and showOptimizeResult() redraws the gauge from ramPercent and
 * toasts the difference. showNotices() fills the notice ticker, and any key event starts the
 * panel's dismissal.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.beldavio.mfzs.ActionExecutor;
import com.beldavio.mfzs.AppInfo2;
import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.MenuItem;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.ActionButton;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.ImageConfig;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.NotifierItem;
import com.beldavio.mfzs.utils.PathUtils;
import com.beldavio.mfzs.utils.views.GaugeView;
import com.beldavio.mfzs.xmpp.muc.NotifierProvider;

import java.util.ArrayList;
import java.util.List;

import wei.mark.standout.StandOutWindow;

/**
 * Floating panel for one app: a grid of action buttons, a RAM gauge, the user summary and a notice
 * ticker. Instances are made only through show(Context, AppInfo).
 */
public final class ActionsPanel extends BaseActionView
{
  LinearLayout actionsFrame;
  EditText searchEdit;
  int actionsPerRow = 4;
  /**
   * Raw list taken from info.features; initHandler() casts each element to
   * com.beldavio.mfzs.AppInfo, and the list stays null when info is null.
   */
  public List actions = null;
  LinearLayout actionRow;
  ActionExecutor actionExecutor = null;
  public AppInfo2 appInfo;
  LinearLayout optimizeLayout;
  
  /**
   * Memory usage percent, read once in show() and drawn on the gauge; showOptimizeResult() redraws
   * from whatever value this holds at that moment.
   */
  int ramPercent;
  GaugeView gaugeView;
  TextView gaugePercentText;
  RelativeLayout gaugePercentLayout;
  TextView memoryInfoText;
  
  /**
   * Snapshot of ramPercent taken when optimization starts; showOptimizeResult() subtracts the
   * current ramPercent from it.
   */
  int ramBefore;
 
  public ViewFlipper flipper;
  
  /**
   * Indexed like actions, one button per action; it stays null when there are no actions, and
   * refreshButtonStates() then does nothing.
   */
  private ActionButton[] actionButtons = null;

  /**
   * info and actions come from the given game. An exception while building appInfo is printed only
   * and leaves appInfo null.
   */
  private ActionsPanel(Context context, AppInfo info)
  {
    super(context);
    try{
	    this.info = info;
	    if (info != null)
	      this.actions = info.features;
	   
	    this.appInfo = new AppInfo2(GlobalApplication.instance.getPackageManager(), AppUtils.getPackageInfo(GlobalApplication.instance, info.pkg));

    }catch(Exception e){
    	e.printStackTrace();
    }
  }

  public static void show(Context context, AppInfo info)
  {
    // Exceptions in the constructor body are caught there, so once super(context) returns a panel
    // still comes back, possibly with appInfo or actions left null.
    ActionsPanel panel = new ActionsPanel(context, info);
    try
    {
    	// mfMode picks the layout here and also decides below which chat, close and settings
    	// buttons are visible and how the account summary is shown.
    	if(AppConfig.mfMode)
    		panel.rootView = panel.inflateLayout(R.layout.mf_actions);
    	 else
    		panel.rootView = panel.inflateLayout(R.layout.actions);
    	 
      panel.actionsFrame = (LinearLayout)panel.rootView.findViewById(R.id.actionsFrame);
      panel.searchEdit = (EditText)panel.rootView.findViewById(R.id.emptyEdit);
      
      panel.gaugeView = (GaugeView)panel.rootView.findViewById(R.id.gauge_view1);
      panel.gaugePercentText = (TextView) panel.rootView.findViewById(R.id.gauge_percent_tv);
      panel.ramPercent =  AppUtils.getMemoryUsagePercent(panel.context);
      panel.gaugeView.setPercent(panel.ramPercent, panel.gaugePercentText);
     
      panel.memoryInfoText = (TextView) panel.rootView.findViewById(R.id.memory_info);
      // memoryInfoText has to be found before this call, because updateMemoryInfo() writes into
      // it.
      panel.updateMemoryInfo(panel.ramPercent);
      
      // Without appInfo, or with an empty label, textView1 keeps the text the layout gives it.
      if(panel.appInfo!=null&&!TextUtils.isEmpty(panel.appInfo.label)){
    	  TextView label = (TextView)panel.rootView.findViewById(R.id.textView1);
    	  label.setText(panel.appInfo.label);
      }
      
      panel.rootView.findViewById(R.id.window).setOnClickListener(new ShowFloatingClickListener(  panel));
      panel.rootView.findViewById(R.id.panel).setOnClickListener(new NoOpClickListener(  panel));
      
      // In mfMode only butn_chat_mf is shown and wired; otherwise butn_chat_mf is hidden, and
      // butn_chat gets its listener unless info.status is 2, in which case butn_chat and butn_line
      // are both hidden.
      if(AppConfig.mfMode){
    	  panel.rootView.findViewById(R.id.butn_chat).setVisibility(View.GONE);
    	  panel.rootView.findViewById(R.id.butn_chat_mf).setVisibility(View.VISIBLE);
    	  panel.rootView.findViewById(R.id.butn_chat_mf).setOnClickListener(new CloseFloatingClickListener(  panel));
      }else{
    	  panel.rootView.findViewById(R.id.butn_chat_mf).setVisibility(View.GONE);
			    if (panel.info.status == 2) {
			      panel.rootView.findViewById(R.id.butn_chat).setVisibility(View.GONE);
			      panel.rootView.findViewById(R.id.butn_line).setVisibility(View.GONE);  
			    }
			    else	{
			      panel.rootView.findViewById(R.id.butn_chat).setVisibility(View.VISIBLE);
			      panel.rootView.findViewById(R.id.butn_chat).setOnClickListener(new CloseFloatingTrackClickListener(panel));
			    }
      }
     
  	  // mfMode swaps butn_close and setting for butn_set; the listeners below are set on all three
  	  // whatever the mode.
  	  if(AppConfig.mfMode){
    	  panel.rootView.findViewById(R.id.butn_close).setVisibility(View.GONE);
    	  panel.rootView.findViewById(R.id.setting).setVisibility(View.GONE);
    	  panel.rootView.findViewById(R.id.butn_set).setVisibility(View.VISIBLE);
      }
      
      panel.rootView.findViewById(R.id.butn_close).setOnClickListener(new CloseFloatingNoTrackClickListener(  panel));
      panel.rootView.findViewById(R.id.butn_set).setOnClickListener(new SettingsClickListener(  panel));
      panel.rootView.findViewById(R.id.setting).setOnClickListener(new SettingsTrackClickListener(  panel));      
      
      // Both the gauge percent area and the optimize layout are clickable; optimizeMemory() and
      // showOptimizeResult() always toggle their enabled state together.
      panel.gaugePercentLayout = (RelativeLayout) panel.rootView.findViewById(R.id.gauge_percent_rl);
      panel.gaugePercentLayout.setOnClickListener(new SettingsRetryClickListener(  panel));
      panel.optimizeLayout = (LinearLayout) panel.rootView.findViewById(R.id.layoutOptimize);
      panel.optimizeLayout.setOnClickListener(new SettingsRetryClickListener2(  panel));
      
      panel.rootView.findViewById(R.id.avatar).setOnClickListener(new ProfileClickListener(  panel));
      
      TextView nickname = (TextView)panel.rootView.findViewById(R.id.nickname);
      TextView score = (TextView)panel.rootView.findViewById(R.id.score);
      
      View layoutMf = panel.rootView.findViewById(R.id.layout_mf);
      TextView mf_money = (TextView)panel.rootView.findViewById(R.id.mf_money);
      TextView mf_prestige = (TextView)panel.rootView.findViewById(R.id.mf_prestige);
      
      // Logged-in users get their nickname, avatar, and either money and prestige (mfMode) or a
      // score line such as "<score label>:<score text>"; logged-out users see the notlogin text
      // and zeros in the same places.
      if(AccountUtils.isLoggedIn()){
    	  UserAccount user = AccountUtils.getCurrentUser();
    	  nickname.setText(user.nickname);
    	  if(AppConfig.mfMode){
    		  score.setVisibility(View.GONE);
    		  layoutMf.setVisibility(View.VISIBLE);
    		  mf_money.setText(BuildPropStore.getScoreText());
    		  mf_prestige.setText(user.mfPrestige);
    	  }else{
    		  layoutMf.setVisibility(View.GONE);
    		  score.setVisibility(View.VISIBLE);
    	   	  String strScore = BuildPropStore.getScoreText();
    	   	  score.setText(panel.context.getResources().getString(R.string.score)+":"+strScore);
    	  }
    	  ImageView view = (ImageView)panel.rootView.findViewById(R.id.avatar);
    	  String url = PathUtils.resolveUrl(user.avatarUrl); 
    	  com.c.a.b.f.a().a(url, view, ImageConfig.overlayPictureOptions);
      }else{
    	  nickname.setText(R.string.notlogin);
    	  if(AppConfig.mfMode){
    		  score.setVisibility(View.GONE);
    		  layoutMf.setVisibility(View.VISIBLE);
    		  mf_money.setText("0");
    		  mf_prestige.setText("0");
    	  }else{
    		  layoutMf.setVisibility(View.GONE);
    		  score.setVisibility(View.VISIBLE);
    	   	  score.setText(panel.context.getResources().getString(R.string.score)+":"+"0");
    	  }
      }
      // Order matters: initHandler() fills actionButtons, which refreshButtonStates() then reads
      // for badges. The whole body shares one catch, so an exception anywhere above skips show()
      // and the key listener altogether.
      panel.initHandler();
      panel.refreshButtonStates();
      TaskExecutor.executeTask(new CacheListAsyncTask(panel), null);
      panel.show();
      
      panel.searchEdit.setOnKeyListener(new ShowFloatingKeyListener(  panel));
    }
    catch (Exception e)
    {
    	e.printStackTrace();
    }
  }

  //开始优化内存，界面未就绪时稍后重试
  static void optimizeMemory(ActionsPanel panel)
  {
	  // Until both context and info are set nothing is changed, and OptimizeRetryRunnable is
	  // posted on a new Handler to run 200 ms later; new Handler() needs a Looper on the calling
	  // thread.
	  if (panel.context != null && panel.info != null) {
		  panel.gaugePercentLayout.setEnabled(false);
		  panel.optimizeLayout.setEnabled(false);
		  // The gauge drops to 0 while the work runs, and both controls stay disabled so a second
		  // start cannot be clicked in the meantime.
		  panel.gaugeView.setPercent(0.0F, panel.gaugePercentText);
		  panel.ramBefore = panel.ramPercent;
		  AppUtils.logDebugDefault("Trying to optimize system RAM...");
		  TaskExecutor.executeTask(new LoadTimeAsyncTask(panel, panel.context, panel.info.pkg));
	  } else {
		  new Handler().postDelayed(new OptimizeRetryRunnable(panel), 200L);
	  }
  }
  
  //内存提示
  final void updateMemoryInfo(int percent)
  {
	  // Picks a hint by range and formats it with the value plus "%": below 20 gives info1, 20 to
	  // 49 info2, 50 to 69 info3, 70 to 100 info4, and above 100 info2 again. For example 35 gives
	  // info2 with "35%", 65 gives info3 and 85 gives info4.
	  if(percent<20)
	    	memoryInfoText.setText(context.getResources().getString(R.string.floating_txt_info1, percent+"%"));
	   else if(50<=percent){
			if(70<=percent){
				if(percent>100)
					memoryInfoText.setText(context.getResources().getString(R.string.floating_txt_info2, percent+"%"));
				else
					memoryInfoText.setText(context.getResources().getString(R.string.floating_txt_info4, percent+"%"));
			}else
				memoryInfoText.setText(context.getResources().getString(R.string.floating_txt_info3, percent+"%"));
	  	}else  memoryInfoText.setText(context.getResources().getString(R.string.floating_txt_info2, percent+"%"));
  }

  //优化完成后刷新仪表并提示释放的内存
  static void showOptimizeResult(ActionsPanel panel)
  {
	  panel.gaugePercentLayout.setEnabled(false);
	  panel.optimizeLayout.setEnabled(false);
	  panel.gaugeView.setPercent(panel.ramPercent, panel.gaugePercentText);
	  panel.gaugePercentLayout.setEnabled(true);
	  panel.optimizeLayout.setEnabled(true);
	  // For example ramBefore 72 and ramPercent 58 give freed 14, shown as the optimized text
	  // followed by "14%"; a result of 0 or less means no drop, and sated_optimized is shown
	  // instead.
	  int freed = panel.ramBefore - panel.ramPercent;
	  String optimizedText = panel.context.getString(R.string.optimized) + freed + "%";
	  String message = freed <= 0 ? panel.context.getString(R.string.sated_optimized) : optimizedText;
	  Context context = panel.context;
	  // The toast uses the custom toast_logo layout with the accelerate icon, is centered and
	  // short, and is built on the application context rather than the panel's context.
	  View toastView = LayoutInflater.from(context).inflate(R.layout.toast_logo, null);
	  TextView toastText = (TextView) toastView.findViewById(R.id.text);
	  ImageView toastImage = (ImageView) toastView.findViewById(R.id.img);
	  toastImage.setImageResource(R.drawable.ico_fuceng_button_accelerate);
	  toastImage.setVisibility(View.VISIBLE);
	  toastText.setText(message);
	  Toast toast = new Toast(context.getApplicationContext());
	  toast.setDuration(Toast.LENGTH_SHORT);
	  toast.setView(toastView);
	  toast.setGravity(Gravity.CENTER, 0, 0);
	  toast.show();
  }
  
  private void initHandler()
  {
	  try{
		    if (this.actions != null && this.actions.size() > 0)
		    {
		    	AppUtils.logDebugDefault((this.actions.size() + " actions found"));
		    	this.actionButtons = new ActionButton[this.actions.size()];
		      
		    	// Rows hold four buttons each, and the row count is (size - 1) / 4 + 1 with
		    	// integer division. Six actions give rows 0 and 1, eight buttons in all, and k = 6
		    	// and 7 are made INVISIBLE so they still take space and the last row lines up.
		    	for (int i = 0;  i<= (-1 + this.actions.size()) / 4; i++){
		    		this.actionRow = new LinearLayout(this.context);
		    		actionsFrame.addView(this.actionRow, new LinearLayout.LayoutParams(-2, -2));
		    		for (int j = 0; j<4 ; j++){
		    			ActionButton button = new ActionButton(context);
		    			boolean mfMode = AppConfig.mfMode;
		    			int paddingsize = (int)this.getResources().getDimension(R.dimen.mf_butn_margin);
	    				button.setPadding(paddingsize, paddingsize, paddingsize, 0);
		    			actionRow.addView(button);
		    			int k = j + i * 4;
		    			if (k < this.actions.size()){
		    				com.beldavio.mfzs.AppInfo app = (com.beldavio.mfzs.AppInfo)this.actions.get(k);
		    				// Only buttons bound to an action are stored, so actionButtons[k]
		    				// matches actions.get(k).
		    				this.actionButtons[k] = button;
		    				button.setVisibility(View.VISIBLE);
		    				button.setAction(app);
		    				button.setOnClickListener(new ActionButtonClickListener(this, button, app));
		    			} else{
		    				button.setVisibility(View.INVISIBLE);
		    			}
		    		}
		    	}
		    }
	  }catch(Exception ex){
		  // An exception here stops the grid part way; buttons not yet made stay null in
		  // actionButtons.
		  ex.printStackTrace();
	  }
  }
  
  //刷新状态
  private void refreshButtonStates()
  {
    try
    {
      if ((this.actionButtons != null) && (this.actionButtons.length != 0))
      {
        for (ActionButton button : this.actionButtons)
        {
          // Null slots can only come from initHandler() stopping on an exception, and they are
          // skipped.
          if (button == null)
            continue;
          // mid 7 shows this app's unread count and mid 14 the unread count across notice types;
          // each count is formatted by LogUtils.formatCount, and the badge is hidden at 0.
          if (button.getAction().mid == 7){
          	int unreadCount = NotifierProvider.getUnreadCountByAppId(GlobalApplication.instance, info);
          	if (unreadCount > 0)
          		button.showBadge(LogUtils.formatCount(unreadCount));
          	else
          		button.hideBadge();
          }
        	else if(button.getAction().mid == 14){
        		int unReadCount = NotifierProvider.getUnreadCountOfNoticeTypes(GlobalApplication.instance);
        		if (unReadCount > 0)
        			button.showBadge(LogUtils.formatCount(unReadCount));
        		else
        			button.hideBadge();
        	}
          else {
          	      com.beldavio.mfzs.AppInfo appInfo = button.getAction();
          	      // Other actions get an empty badge when the app's preference file, named from
          	      // the md5 of the package, holds a non-empty entry under this action's notifier
          	      // tag that NotifierItem.parse turns into a non-null value.
          	      String prefName = "appexpert.pkgpref." + AppUtils.md5(info.pkg);
          	      String notifierEntry = this.context.getSharedPreferences(prefName, 0).getString(AppUtils.buildNotifierTag(appInfo.id), null);
          	      Object notifier = !TextUtils.isEmpty(notifierEntry) ? NotifierItem.parse(notifierEntry) : null;
          	      if (notifier != null)
          	    	  button.showBadge("");
          	      else
          	    	  button.hideBadge();
          	    }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
    //滚动条相关
  public final void showNotices(ArrayList notices)
  {
    int i = 0;
    try
    {
      // The flipper is looked up again on each call; without one nothing happens.
      this.flipper = ((ViewFlipper)this.rootView.findViewById(R.id.flipper));
      if (this.flipper == null)
        return;
      // Old items are removed before the empty check, so null or empty notices clear the ticker.
      // The method then returns before the flip setup below, leaving scroll_TextView's visibility
      // and any running flip as they were.
      this.flipper.removeAllViews();
      if ((notices == null) || (notices.size() <= 0))
        return;
      this.rootView.findViewById(R.id.scroll_TextView).setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
      
      for (; i < notices.size(); i++)
      {
        // Null entries are skipped, so the child count can be lower than notices.size().
        if (notices.get(i) != null)
        {
          MenuItem menuItem = (MenuItem)notices.get(i);
          TextView textView = new TextView(this.context);
          textView.setLayoutParams(layoutParams);
          textView.setSingleLine(true);
          textView.setEllipsize(TextUtils.TruncateAt.END);
          textView.setGravity(Gravity.CENTER_VERTICAL);
          textView.setText(menuItem.title);
          textView.setTextColor(Color.BLACK);
          if (!TextUtils.isEmpty(menuItem.icon))
        	  com.c.a.b.f.a().a(menuItem.icon, new AdImageLoadListener(this, textView));
          
          this.flipper.addView(textView);
          textView.setOnClickListener(new LoginOrProfileClickListener(this,menuItem));
        }
      }
    }catch (Exception e){
      e.printStackTrace();
    }
    // With at most one item, flipping is stopped. With two or more, 400 ms slide-up animations are
    // set and flipping starts through FlipperStartRunnable 2000 ms later.
    if ((this.flipper == null) || (this.flipper.getChildCount() <= 1)){
 	  this.flipper.stopFlipping(); 	 
    }else{ 
     Animation upIn = AnimationUtils.loadAnimation(this.context, R.anim.push_up_y_in);
     Animation upOut = AnimationUtils.loadAnimation(this.context, R.anim.push_up_y_out);
     //设置切换动画的时间
     upIn.setDuration(400);
     upOut.setDuration(400);
     //为ViewFlipper添加动画
     this.flipper.setInAnimation(upIn);
     this.flipper.setOutAnimation(upOut);
    //当该控件内包含至少两个子组件是，就实现滚动
     new Handler().postDelayed(new FlipperStartRunnable(this), 2000L);
     }
  }

  public final boolean dispatchKeyEvent(KeyEvent event)
  {
	// Runs for every key event, down or up, of any key: the floating state is saved as false,
	// StandOutWindow.a is called, DismissRunnable is posted for 200 ms later, and the event still
	// goes to the superclass.
	BuildPropStore.updateFloatingState(context, info, false);
	StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class);
	new Handler().postDelayed(new DismissRunnable(this), 200);
    return super.dispatchKeyEvent(event);
  }
  
}
