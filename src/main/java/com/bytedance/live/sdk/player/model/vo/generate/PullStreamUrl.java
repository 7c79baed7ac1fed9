/*
 * Describes one pull-stream line: lists of Main and MainV2 entries, line identity, stream
 * statuses, default and allowed sizes, time-shift settings and several routing fields. Almost
 * every member is a plain accessor. Equality is narrow: it uses only the line id and the cover
 * image, and the hash uses only the line id, so two lines with the same id and cover count as the
 * same even when their URLs or sizes differ. toString prints just the id and the V2 size and list
 * fields.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.List;
import java.util.Objects;

public class PullStreamUrl {
    /**
     * Main and MainV2 are separate lists with separate default-size and allowed-size strings, and
     * no code here keeps them in sync.
     */
    private List<Main> Main;
    private String LineName;
    private int MainStreamStatus;
    private int BackupStreamStatus;
    private String Language;
    private int NetType;
    private String MainDefaultSize;
    private String BackupDefaultSize;
    private long LineId;
    private int OpenLiveAvextractorTask;
    private String CoverImage;
    private String DefaultSubtitleLanguage;
    /**
     * IsTimeShift, IsLls and IsTimeShiftV2 are ints rather than booleans and default to 0 until
     * they are set.
     */
    private int IsTimeShift;
    private String TimeShiftUrl;
    private String AllowedSize;
    private boolean EnableABR;
    private int ShowType;
    /**
     * ExpireTime is stored as a long, but its setter accepts an int, which is widened to long on
     * assignment.
     */
    private long ExpireTime;
    private String StreamRouterURL;
    private String PublicAreaID;
    private boolean EnableExtranetURL;
    private String MainDefaultSizeV2;
    private String AllowedSizeV2;
    private String AccountId;
    private List<MainV2> MainV2;
    private int IsLls;
    private int IsTimeShiftV2;

    public void setLineName(String LineName) {
        this.LineName = LineName;
    }

    public String getLineName() {
        return LineName;
    }

    public void setMain(List<Main> Main) {
        this.Main = Main;
    }

    public List<Main> getMain() {
        return Main;
    }

    public void setMainStreamStatus(int MainStreamStatus) {
        this.MainStreamStatus = MainStreamStatus;
    }

    public int getMainStreamStatus() {
        return MainStreamStatus;
    }

    public void setBackupStreamStatus(int BackupStreamStatus) {
        this.BackupStreamStatus = BackupStreamStatus;
    }

    public int getBackupStreamStatus() {
        return BackupStreamStatus;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getLanguage() {
        return Language;
    }

    public void setNetType(int NetType) {
        this.NetType = NetType;
    }

    public int getNetType() {
        return NetType;
    }

    public void setMainDefaultSize(String MainDefaultSize) {
        this.MainDefaultSize = MainDefaultSize;
    }

    public String getMainDefaultSize() {
        return MainDefaultSize;
    }

    public void setBackupDefaultSize(String BackupDefaultSize) {
        this.BackupDefaultSize = BackupDefaultSize;
    }

    public String getBackupDefaultSize() {
        return BackupDefaultSize;
    }

    public void setLineId(long LineId) {
        this.LineId = LineId;
    }

    public long getLineId() {
        return LineId;
    }

    public void setOpenLiveAvextractorTask(int OpenLiveAvextractorTask) {
        this.OpenLiveAvextractorTask = OpenLiveAvextractorTask;
    }

    public int getOpenLiveAvextractorTask() {
        return OpenLiveAvextractorTask;
    }

    public void setCoverImage(String CoverImage) {
        this.CoverImage = CoverImage;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setDefaultSubtitleLanguage(String DefaultSubtitleLanguage) {
        this.DefaultSubtitleLanguage = DefaultSubtitleLanguage;
    }

    public String getDefaultSubtitleLanguage() {
        return DefaultSubtitleLanguage;
    }

    public void setIsTimeShift(int IsTimeShift) {
        this.IsTimeShift = IsTimeShift;
    }

    public int getIsTimeShift() {
        return IsTimeShift;
    }

    public void setTimeShiftUrl(String TimeShiftUrl) {
        this.TimeShiftUrl = TimeShiftUrl;
    }

    public String getTimeShiftUrl() {
        return TimeShiftUrl;
    }

    public void setAllowedSize(String AllowedSize) {
        this.AllowedSize = AllowedSize;
    }

    public String getAllowedSize() {
        return AllowedSize;
    }

    public void setEnableABR(boolean EnableABR) {
        this.EnableABR = EnableABR;
    }

    public boolean getEnableABR() {
        return EnableABR;
    }

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }

    public int getShowType() {
        return ShowType;
    }

    /**
     * The int parameter is widened to long when it is stored, so the value read back matches what
     * was passed in.
     */
    public void setExpireTime(int ExpireTime) {
        this.ExpireTime = ExpireTime;
    }

    public long getExpireTime() {
        return ExpireTime;
    }

    public void setStreamRouterURL(String StreamRouterURL) {
        this.StreamRouterURL = StreamRouterURL;
    }

    public String getStreamRouterURL() {
        return StreamRouterURL;
    }

    public void setPublicAreaID(String PublicAreaID) {
        this.PublicAreaID = PublicAreaID;
    }

    public String getPublicAreaID() {
        return PublicAreaID;
    }

    public void setEnableExtranetURL(boolean EnableExtranetURL) {
        this.EnableExtranetURL = EnableExtranetURL;
    }

    public boolean getEnableExtranetURL() {
        return EnableExtranetURL;
    }

    public void setMainDefaultSizeV2(String MainDefaultSizeV2) {
        this.MainDefaultSizeV2 = MainDefaultSizeV2;
    }

    public String getMainDefaultSizeV2() {
        return MainDefaultSizeV2;
    }

    public void setAllowedSizeV2(String AllowedSizeV2) {
        this.AllowedSizeV2 = AllowedSizeV2;
    }

    public String getAllowedSizeV2() {
        return AllowedSizeV2;
    }

    public void setAccountId(String AccountId) {
        this.AccountId = AccountId;
    }

    public String getAccountId() {
        return AccountId;
    }

    public void setMainV2(List<MainV2> MainV2) {
        this.MainV2 = MainV2;
    }

    public List<MainV2> getMainV2() {
        return MainV2;
    }

    public int getIsLls() {
        return IsLls;
    }

    public void setIsLls(int isLls) {
        IsLls = isLls;
    }

    public int getIsTimeShiftV2() {
        return IsTimeShiftV2;
    }

    public void setIsTimeShiftV2(int isTimeShiftV2) {
        IsTimeShiftV2 = isTimeShiftV2;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PullStreamUrl that = (PullStreamUrl) o;
        return LineId == that.LineId &&
                StringUtils.equals(CoverImage, that.CoverImage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(LineId);
    }

    @Override
    public String toString() {
        return "PullStreamUrl{" +
                "LineId=" + LineId +
                ", MainDefaultSizeV2='" + MainDefaultSizeV2 + '\'' +
                ", AllowedSizeV2='" + AllowedSizeV2 + '\'' +
                ", MainV2=" + MainV2 +
                '}';
    }
}
