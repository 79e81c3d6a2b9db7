package com.beldavio.mfzs.model;

import com.selritra.service.model.AppInfo;

/**
 * One row of the game list: a game under an optional section title.
 */
public final class GameGroup
{
  public String title;
  public AppInfo game;
}
