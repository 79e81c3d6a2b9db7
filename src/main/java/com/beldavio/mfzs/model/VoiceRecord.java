package com.beldavio.mfzs.model;

/**
 * A recorded voice clip with its transcript, to upload.
 */
public final class VoiceRecord
{
  public String id;
  public String filePath;
  /** Seconds. */
  public int duration;
  public String content;
}
