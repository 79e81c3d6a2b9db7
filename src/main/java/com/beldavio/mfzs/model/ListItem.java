package com.beldavio.mfzs.model;

/**
 * A titled entry (a tab, or an app in a configured list). Equal when the titles match.
 */
public final class ListItem
{
  public String title;
  /** 1 marks the selected tab. */
  public int type;

  public ListItem(String title)
  {
    this.title = title;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof ListItem && title != null && title.equals(((ListItem) o).title);
  }

  @Override
  public int hashCode()
  {
    return title == null ? 0 : title.hashCode();
  }
}
