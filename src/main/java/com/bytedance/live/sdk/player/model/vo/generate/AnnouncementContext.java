/*
 * Models one announcement as a bindable view object that also reacts to language switches. The
 * title passes through LanguageManager on every read, and the watch label is looked up by key each
 * time it is read. Because of this, a language change only has to fire property-change
 * notifications for title and watchStr for bound views to show the new text. getRawContent gives
 * the content with its markup removed by stripHT.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

import java.util.Properties;

public class AnnouncementContext extends InteractToolVO implements LanguageManager.LanguageManagerListener {
  private long   AnnouncementId;
  private String Title;
  private String Content;
  private int    PublishStatus;  // 发布状态 0：未发布 /1：已发布 /2：已删除
  private int    IsNotEdit;
  private long   SendTime;
  @Bindable
  private String watchStr;

  public void setAnnouncementId(long id) {
    AnnouncementId = id;
  }

  public long getAnnouncementId() {
    return AnnouncementId;
  }

  public void setTitle(String title) {
    Title = title;
  }

  @Bindable
  public String getTitle() {
    return LanguageManager.getLanguageString(Title);
  }

  public void setContent(String content) {
    Content = content;
  }

  public String getContent() {
    return Content;
  }

  /**
   * Content must be non-null here, because stripHT calls replaceAll on its argument straight away.
   */
  public String getRawContent() {
    return stripHT(Content);
  }

  public void setPublishStatus(int publishStatus) {
    this.PublishStatus = publishStatus;
  }

  public int getPublishStatus() {
    return PublishStatus;
  }

  public void setIsNotEdit(int isNotEdit) {
    IsNotEdit = isNotEdit;
  }

  public int getIsNotEdit() {
    return IsNotEdit;
  }

  public void setSendTime(long SendTime) {
    this.SendTime = SendTime;
  }

  public long getSendTime() {
    return SendTime;
  }

  public String getWatchStr() {
    return LanguageManager.getInstance().getI18nString("view_details");
  }

  public void updateWatchStr() {
    notifyPropertyChanged(BR.watchStr);
  }

  @Override public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageId,
      Properties properties) {
    updateWatchStr();
    notifyPropertyChanged(BR.title);
  }

  public static String stripHT(String htmlStr) {
    // Removes every run that starts with < and ends at the next >, so <p>Hi</p> becomes Hi.
    String withoutTags = htmlStr.replaceAll("</?[^>]+>", "");
    // Then deletes tab and carriage-return characters from the tag-free text, so a\tb becomes ab.
    return withoutTags.replaceAll("<a>\\s*|\t|\r|\n</a>", "");
  }
}
