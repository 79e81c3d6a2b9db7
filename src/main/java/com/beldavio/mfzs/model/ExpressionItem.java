package com.beldavio.mfzs.model;

/**
 * An emoji picture; ApiClient.getExpressions fills it.
 */
public final class ExpressionItem
{
  public String id;
  public String typeId;
  public String thumb;
  public String url;
  public String provName;
}
