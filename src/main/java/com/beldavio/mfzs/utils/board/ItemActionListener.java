/*
 * Callbacks a host supplies for item actions: two plain actions, a chosen user, and an image list
 * with a tag.
 */
package com.beldavio.mfzs.utils.board;

import java.util.ArrayList;

import com.beldavio.mfzs.model.UserAccount;

public interface ItemActionListener {
   void onPrimaryAction();

   void onUserSelected(UserAccount user);

   void onTagSelected(ArrayList images, String tag);

   void onSecondaryAction();
}
