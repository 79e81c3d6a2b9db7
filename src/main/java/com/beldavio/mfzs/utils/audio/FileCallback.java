/*
 * Callback that receives a File once it is ready.
 */
package com.beldavio.mfzs.utils.audio;

import java.io.File;

public abstract interface FileCallback
{
  public abstract void onFileReady(File file);
}
