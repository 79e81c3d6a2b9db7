/*
 * Drives the request-friends page from a friend-list fetch. A loading overlay shows while the
 * fetch runs. A success fills the list or hides the page, a failure shows a tap-to-refresh layout,
 * and a cancel shows the no-data layout; each ending dismisses the overlay.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class FriendListTaskListener extends TaskListener
{
  final RequestFriendsPage page;
  private Context context = null;
  private LoadingOverlay loadingDialog = null;
  
  public FriendListTaskListener(RequestFriendsPage page,Context context)
  {
    this.page = page;
    this.context = context;
  }

  public final void onPreExecute()
  {
 	 // The tag is set before the superclass call, which runs after it.
 	 tag = "FriendOnTaskListener";
     super.onPreExecute();
     if(this.loadingDialog != null)
     	this.loadingDialog.dismiss();
     this.loadingDialog = new LoadingOverlay(this.context, page.getResources().getString(R.string.loading));
     this.loadingDialog.show();
  }

  public final void onSucceed(Object result)
  {
    super.onSucceed(result);
    
    if(loadingDialog!=null)
    	loadingDialog.dismiss();
    
    if(result!=null){
    	FriendListResult listResult = (FriendListResult)result;
    	if (listResult.friends != null){
    		// With more than one friend the first entry is dropped, so 3 entries show 2; a single
    		// entry is kept.
    		if(listResult.friends.size() > 1)
    			listResult.friends.remove(0);
    		// An empty or null friend list hides the page; a null result only dismisses the
    		// overlay.
    		if(listResult.friends.size() > 0){
	    		//有数据
	    		page.rootView.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
	    		page.rootView.findViewById(R.id.requFriends).setVisibility(View.VISIBLE);
	    		page.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
	    		ListView listview = (ListView)page.rootView.findViewById(R.id.requFriends);
	    		// A new adapter is made on each success, replacing the previous one.
	    		FriendAdapter adapter = new FriendAdapter(page,page.context,listResult.friends);
	    		listview.setAdapter(adapter);
    		}else
    			page.hide();
    	}else
    		page.hide();
    }
  }

  public final void onFailed(Throwable t)
  {
    super.onFailed(t);
    if(loadingDialog!=null)
    	loadingDialog.dismiss();
    	//失败时候
        page.rootView.findViewById(R.id.layoutNodata).setVisibility(View.GONE);
		page.rootView.findViewById(R.id.requFriends).setVisibility(View.GONE);
		page.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.VISIBLE);
		// Tapping the refresh layout reruns page.initHandler() through RefreshClickListener.
		page.rootView.findViewById(R.id.layoutRefresh).setOnClickListener(new RefreshClickListener(page));
		ToastUtils.showResource(context,R.string.loadingFail);
  }


  public final void onCancelled()
  {
    super.onCancelled();
    if(loadingDialog!=null)
    	loadingDialog.dismiss();
   //没有好友请求
    page.rootView.findViewById(R.id.layoutNodata).setVisibility(View.VISIBLE);
	page.rootView.findViewById(R.id.requFriends).setVisibility(View.GONE);
	page.rootView.findViewById(R.id.layoutRefresh).setVisibility(View.GONE);
   ToastUtils.showResource(context,R.string.loadingFail);
  }
}
