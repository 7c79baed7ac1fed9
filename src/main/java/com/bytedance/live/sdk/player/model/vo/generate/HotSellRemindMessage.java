/*
 * Carries a hot-sale reminder: a long id, a reminder-type code, and hot-sale and stock texts. All
 * are plain accessors with no checks.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class HotSellRemindMessage {
    /**
     * ID
     */
    private long Id;
    /**
     * 提醒类型
     */
    private int ReminderType;
    /**
     * 热卖
     */
    private String HotSale;
    /**
     * 库存
     */
    private String Stock;

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public int getReminderType() {
        return ReminderType;
    }

    public void setReminderType(int reminderType) {
        ReminderType = reminderType;
    }

    public String getHotSale() {
        return HotSale;
    }

    public void setHotSale(String hotSale) {
        HotSale = hotSale;
    }

    /**
     * Stock is a String rather than a number, so any text is kept, and comparing quantities needs
     * parsing first.
     */
    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }
}
