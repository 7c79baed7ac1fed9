package com.fl.saas.base.cache;

/** A stored API-bid reply (the "broad cache"): its key, price, time and raw reply. */
public class AdCacheBean {
    private long id;
    private String key;
    private int price;
    private long time;
    private String value;

    public long getId() { return id; }
    void setId(long id) { this.id = id; }
    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
