package androidx.databinding.library.baseAdapters;

/* Stands in for the BR class that data binding generates for the base adapters library: every
 * module's BR numbers the same names alike, so these ids are com.bytedance.live.sdk.BR's. Only
 * the names the sources use. */
public class BR {
  public static final int _all = com.bytedance.live.sdk.BR._all;
  public static final int giftImage = com.bytedance.live.sdk.BR.giftImage;
  public static final int giftNameVisible = com.bytedance.live.sdk.BR.giftNameVisible;
  public static final int giftPrice = com.bytedance.live.sdk.BR.giftPrice;
  public static final int giftScoreVisible = com.bytedance.live.sdk.BR.giftScoreVisible;
  public static final int giftSelectedScoreVisible = com.bytedance.live.sdk.BR.giftSelectedScoreVisible;
  public static final int joinStr = com.bytedance.live.sdk.BR.joinStr;
  public static final int proceedStatusStr = com.bytedance.live.sdk.BR.proceedStatusStr;
  public static final int statusStr = com.bytedance.live.sdk.BR.statusStr;
  public static final int sendButtonText = com.bytedance.live.sdk.BR.sendButtonText;
  public static final int sendButtonVisible = com.bytedance.live.sdk.BR.sendButtonVisible;
}
