/*
 * Holds client environment values: a network-type code, a region code, an internal token and two
 * SMS channel ids. Each value sits behind a plain getter and setter that does no checking.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class EnvInfo {
   /**
    *
    * 连接带宽类型, 有效值
    * -1:未知
    * 0:有线网络
    * 1:WiFi
    * 2:2G
    * 3:3G
    * 4:4G
    * 5:5G
    * 6:WiMAX
    * 7：VPN
    * 9：数据移动网络(厂商未知)
    */
   private int NetType;
   /*地域区域码，有效值
   中国=0，
   其他地区未知或为空*/
   private int RegionType;
   private String InnerToken;
   private int SMSChannelId;
   private int SMSChannelIdEnglish;

   /**
    * Any int is stored as given. Because int fields default to 0, a new instance reports 0, the
    * wired-network code, until this setter runs.
    */
   public void setNetType(int NetType) {
         this.NetType = NetType;
    }
    public int getNetType() {
         return this.NetType;
    };
   /**
    * An unset RegionType also reads 0, which is the code the comment above gives for China, so an
    * unset value cannot be told apart from that region.
    */
   public void setRegionType(int RegionType) {
         this.RegionType = RegionType;
    }
    public int getRegionType() {
         return this.RegionType;
    };
   public void setInnerToken(String InnerToken) {
         this.InnerToken = InnerToken;
    }
    public String getInnerToken() {
         return this.InnerToken;
    };
   public void setSMSChannelId(int SMSChannelId) {
         this.SMSChannelId = SMSChannelId;
    }
    public int getSMSChannelId() {
         return this.SMSChannelId;
    };
   public void setSMSChannelIdEnglish(int SMSChannelIdEnglish) {
         this.SMSChannelIdEnglish = SMSChannelIdEnglish;
    }
    public int getSMSChannelIdEnglish() {
         return this.SMSChannelIdEnglish;
    };


}
