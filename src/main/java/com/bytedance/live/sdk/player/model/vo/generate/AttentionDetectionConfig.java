/*
 * Holds one attention-detection setting: a type code drawn from the TYPE_ constants, an IsOpen
 * integer, reminder text and a DetectionRule. The four-argument constructor fills every field at
 * once. The no-argument constructor leaves the ints at 0 and the references null, for the setters
 * to fill later.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class AttentionDetectionConfig {
  public static final int    TYPE_WATCH_TIP     = 1;
  public static final int    TYPE_SHIFTED_SCREEN      = 2;
  public static final int    TYPE_MUTE       = 3;
  public static final int TYPE_NO_INTERACT   = 4;

  /**
   * Expected to be one of TYPE_WATCH_TIP (1) through TYPE_NO_INTERACT (4); neither the constructor
   * nor the setter checks this, and the default 0 matches no constant.
   */
  private int                AttentionDetectionType;
  private int                IsOpen;
  private String             ReminderCopy;
  private DetectionRule DetectionRule;

  public AttentionDetectionConfig() {
  }

  public AttentionDetectionConfig(int type, int isOpen, String reminderCopy,
      DetectionRule detectionRule) {
    AttentionDetectionType = type;
    IsOpen = isOpen;
    ReminderCopy = reminderCopy;
    DetectionRule = detectionRule;
  }

  public int getAttentionDetectionType() {
    return AttentionDetectionType;
  }

  public void setAttentionDetectionType(int attentionDetectionType) {
    AttentionDetectionType = attentionDetectionType;
  }

  public int getIsOpen() {
    return IsOpen;
  }

  public void setIsOpen(int isOpen) {
    IsOpen = isOpen;
  }

  public String getReminderCopy() {
    return ReminderCopy;
  }

  public void setReminderCopy(String reminderCopy) {
    ReminderCopy = reminderCopy;
  }

  public DetectionRule getDetectionRule() {
    return DetectionRule;
  }

  public void setDetectionRule(DetectionRule detectionRule) {
    DetectionRule = detectionRule;
  }
}
