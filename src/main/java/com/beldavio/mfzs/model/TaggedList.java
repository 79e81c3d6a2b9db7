/*
 * An ArrayList that also carries two untyped tag values beside its elements.
 */
package com.beldavio.mfzs.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class TaggedList extends ArrayList
  implements Serializable
{
  /**
   * The tags are not part of ArrayList's equals or hashCode, which compare elements only.
   */
  private Object first;
  private Object second;

  public final Object getFirst()
  {
    return this.first;
  }

  public final void setFirst(Object first)
  {
    this.first = first;
  }

  public final Object getSecond()
  {
    return this.second;
  }

  public final void setSecond(Object second)
  {
    this.second = second;
  }
}
