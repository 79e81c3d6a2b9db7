/*
 * Shows a loading overlay while an add-friend request runs, then dismisses it and toasts the
 * outcome. The request page's list is reloaded when the reply is a success.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class AddFriendTaskListener extends TaskListener
{
  final FriendAdapter adapter;

  private Context context = null;
  private LoadingOverlay loadingDialog = null;
  
  public AddFriendTaskListener(FriendAdapter adapter, Context context)
  {
    this.adapter = adapter;
    this.context = context;
  }

  public final void onPreExecute()
  {
    	// An overlay left from an earlier run of this listener is dismissed before being replaced.
    	if(this.loadingDialog != null)
    		this.loadingDialog.dismiss();
    	
    this.loadingDialog = 	 new LoadingOverlay(context, adapter.page.getResources().getString(R.string.addLoading));
    this.loadingDialog.show();
  }

  public final void onSucceed(Object object)
  {
	  if(loadingDialog!=null)
    	loadingDialog.dismiss();
	  if(object!=null){
		  String result = (String)object;
		  String tip = result;
		  // The reply has the form "code@message", split at the first "@" only. "1@Added" reloads
		  // the page's list and toasts "Added", "0@x" only toasts "x", a reply without "@" is
		  // toasted whole, and a null reply shows no toast.
		  if(result.contains("@")){
			  String[] values = result.split("@", 2);
			  tip = values[1];
			  if(values[0].equals("1"))
				  adapter.page.initHandler();
		  }
		  ToastUtils.showText(context,tip);
	  }
  }


  public final void onFailed(Throwable t)
  {
	if(loadingDialog!=null)
	   	loadingDialog.dismiss();
    // Failure and cancellation show the same addfail message.
    ToastUtils.showResource(context,R.string.addfail);
  }

  public final void onCancelled()
  {
	if(loadingDialog!=null)
	   	loadingDialog.dismiss();
    ToastUtils.showResource(context,R.string.addfail);
  }
}
