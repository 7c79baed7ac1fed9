/*
 * Holds check-in request data in public fields; the constructor sets only CheckInId, so ActivityId
 * and UserId start at 0 and PersonInfo at null.
 */
package com.bytedance.live.sdk.player.model.vo.request;

public class CheckInRequest extends BaseRequest {
  public long ActivityId;
  public long UserId;
  public String CheckInId;
  public String PersonInfo;

  public CheckInRequest(String checkInId) {
      this.CheckInId = checkInId;
  }
}
