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
}
