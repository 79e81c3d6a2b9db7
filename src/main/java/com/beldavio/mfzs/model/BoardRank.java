/*
 * Parses a board rank record from JSON. It then moves the last bring time by the day difference
 * between the device clock and the server's reported now, using TimeUtils to parse, count days and
 * format.
 */
package com.beldavio.mfzs.model;

import android.text.TextUtils;

import com.beldavio.mfzs.utils.TimeUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public final class BoardRank implements Serializable
{
  public String lastBringTime;
  public String boardTitle;
  public String refreshTime;
  public String noFollowWord;
  public String serverNowTime;
  public int lessFollow;
  public String rawJson;
  public int ifFollow;
  public int isBringBoard;
  public String rankDesc;

  public static BoardRank fromJson(JSONObject jsonObj)
  {
    if (jsonObj == null)
    {
      return null;
    }
    BoardRank boardRank = new BoardRank();
    boardRank.boardTitle = jsonObj.optString("board_title");
    boardRank.rankDesc = jsonObj.optString("rank_desc");
    boardRank.isBringBoard = jsonObj.optInt("is_bring_board");
    boardRank.lastBringTime = jsonObj.optString("last_bring_time");
    boardRank.refreshTime = jsonObj.optString("refresh_time");
    boardRank.serverNowTime = jsonObj.optString("server_now_time");
    boardRank.ifFollow = jsonObj.optInt("if_follow");
    boardRank.lessFollow = jsonObj.optInt("less_follow");
    boardRank.noFollowWord = jsonObj.optString("no_follow_word");
    // Captured before the adjustment below, so rawJson keeps the server's original
    // last_bring_time.
    boardRank.rawJson = jsonObj.toString();
    try
    {
      // shift the server-side time into the local clock
      if ((!TextUtils.isEmpty(boardRank.serverNowTime)) && (!TextUtils.isEmpty(boardRank.lastBringTime)))
      {
        Date serverNow = TimeUtils.parseDate(boardRank.serverNowTime);
        Date lastBring = TimeUtils.parseDate(boardRank.lastBringTime);

        // The day count TimeUtils.daysBetween reports between the local now and the server now;
        // that count is then added to lastBring.
        int day = TimeUtils.daysBetween(new Date(), serverNow);

        lastBring = TimeUtils.addDays(lastBring, day);
        boardRank.lastBringTime = TimeUtils.formatDate(lastBring);
      }
    }
    catch (Exception e)
    {
      // Any failure while parsing or formatting leaves lastBringTime as it was received.
      return boardRank;
    }

    return boardRank;
  }
}
