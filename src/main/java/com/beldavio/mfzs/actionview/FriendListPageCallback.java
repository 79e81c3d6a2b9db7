/*
 * Receives one parsed page of items together with the page number it was fetched for.
 */
package com.beldavio.mfzs.actionview;

import java.util.ArrayList;

 interface FriendListPageCallback {

     void onPageLoaded(int i, ArrayList items);
}
