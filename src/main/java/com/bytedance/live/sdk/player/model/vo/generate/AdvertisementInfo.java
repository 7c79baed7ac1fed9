/*
 * Describes one advertisement entry: two type codes, a content string, a redirect URL, an id and
 * an index. Values are stored and returned unchanged without validation, so unset ints read 0 and
 * unset strings read null.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AdvertisementInfo {
  private int AdvertisementType;
  private String AdvertisementContent;
  private int Id;
  /**
   * A second type code beside AdvertisementType; the two are stored independently and nothing here
   * links them.
   */
  private int PageAdvertisementType;
  private String AdvertisementRedirectUrl;
  /**
   * The index is not checked against any range, so a negative or duplicate value is stored as
   * given.
   */
  private int Index;

  public void setAdvertisementType(int AdvertisementType) {
    this.AdvertisementType = AdvertisementType;
  }

  public int getAdvertisementType() {
    return AdvertisementType;
  }

  public void setAdvertisementContent(String AdvertisementContent) {
    this.AdvertisementContent = AdvertisementContent;
  }

  public String getAdvertisementContent() {
    return AdvertisementContent;
  }

  public void setAdvertisementRedirectUrl(String mAdvertisementRedirectUrl) {
    this.AdvertisementRedirectUrl = mAdvertisementRedirectUrl;
  }

  public String getAdvertisementRedirectUrl() {
    return AdvertisementRedirectUrl;
  }

  public void setIndex(int mIndex) {
    this.Index = mIndex;
  }

  public int getIndex() {
    return Index;
  }

  public void setId(int mId) {
    this.Id = mId;
  }

  public int getId() {
    return Id;
  }

  public void setPageAdvertisementType(int pageAdvertisementType) {
    PageAdvertisementType = pageAdvertisementType;
  }

  public int getPageAdvertisementType() {
    return PageAdvertisementType;
  }
}
