package com.beldavio.mfzs.model;

import java.io.Serializable;

/**
 * Four free-form string slots with no parsing or serialization of their own.
 */
public final class ExtraInfo implements Serializable
{

  public String first;
  public String second;
  public String third;
  public String fourth;
  /** A quiz option: its question, its label and its text. */
  public String questionId;
  public String label;
  public String content;
}
