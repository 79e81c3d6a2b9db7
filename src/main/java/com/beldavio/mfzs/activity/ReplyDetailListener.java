/*
 * Routes actions from the reply detail screen. The primary action closes it, and a selected user
 * opens that user's profile as "otherProfile". A selected image opens the photo viewer at that
 * URL, and the secondary action starts login with a ReplyDetailHandler.
 */
package com.beldavio.mfzs.activity;

import android.content.Intent;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.board.ItemActionListener;

import java.util.ArrayList;

final class ReplyDetailListener implements ItemActionListener
{

	final ReplyDetailActivity activity ;
	 ReplyDetailListener(ReplyDetailActivity activity2) {
		    this.activity = activity2;
		  }
	
	@Override
	public final void onPrimaryAction()
    {
        activity.finish();
    }

	 
	@Override
	public final void onUserSelected(UserAccount userAccount)
    {
        if (userAccount != null)
            Navigator.openProfile(activity, userAccount.accountId, "otherProfile");
    }

	
	 @Override
	 public final void onTagSelected(ArrayList arraylist, String s)
	    {
	       // Opens the viewer with the whole image list and the tapped URL as the starting
	       // position.
	       Intent intent = new Intent(activity, com.beldavio.mfzs.activity.PhotoViewActivity.class);
	        intent.putExtra("EXTRA_IMAGES", arraylist);
	        intent.putExtra("EXTRA_CURENT_POSITION_URL", s);
	        activity.startActivity(intent);
	    }

	
	@Override
	public final void onSecondaryAction()
    {
		// Passes the handler to openSelectLogin, and its message reloads the detail.
		Navigator.openSelectLogin(GlobalApplication.instance,
				new ReplyDetailHandler (ReplyDetailListener.this));
    }
}
