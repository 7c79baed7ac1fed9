/*
 * Pairs a ResponseMetadata block with an ActivityResult payload; neither field has a default, so
 * both getters return null until a value is set.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ActivityResponse {
  private ResponseMetadata ResponseMetadata;
  private ActivityResult Result;

  public void setResponseMetadata(ResponseMetadata responseMetadata) {
    this.ResponseMetadata = responseMetadata;
  }

  public ResponseMetadata getResponseMetadata() {
    return ResponseMetadata;
  }

  public void setResult(ActivityResult result) {
    this.Result = result;
  }

  public ActivityResult getResult() {
    return Result;
  }
}
