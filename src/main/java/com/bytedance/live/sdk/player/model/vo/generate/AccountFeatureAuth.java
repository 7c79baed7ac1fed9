/*
 * Holds one integer feature flag for an account, which starts at 1 until setIsSeniorWatchNativeSDK
 * replaces it.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AccountFeatureAuth {
  private int IsSeniorWatchNativeSDK = 1;

  public int getIsSeniorWatchNativeSDK() {
    return IsSeniorWatchNativeSDK;
  }

  public void setIsSeniorWatchNativeSDK(int isSeniorWatchNativeSDK) {
    IsSeniorWatchNativeSDK = isSeniorWatchNativeSDK;
  }
}
