/*
 * Turns a room's main and backup pull addresses into player stream descriptions, once, at
 * construction. initUrlComposer walks the main URL and then the backups. It fills a list of RTM
 * items when low-latency pull is available, a list of FLV items and a list of HLS time-shift URLs.
 * Each item wraps a single main stream, with the player's own main/backup switching turned off.
 * Callers start from the first item of a list and move on with findNextStreamData, while
 * generateTimeShiftStreamData rebuilds the time-shift items on demand with a start time appended.
 */
package com.bytedance.live.sdk.player.model.vo.player;

import android.net.Uri;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.logic.RTCHelper;
import com.bytedance.live.sdk.player.model.vo.generate.MainV2;
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl;
import com.bytedance.live.sdk.player.model.vo.generate.Url;
import com.prirovio.live.player.been.TTLiveURLComponent;
import com.prirovio.live.player.been.TTLiveURLComposer;
import com.ss.videoarch.liveplayer.VeLivePlayerDef;
import com.ss.videoarch.liveplayer.VeLivePlayerStreamData;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据房间的主备拉流地址，整理出播放器所需的 RTM、FLV 和时移流数据
 */
public class BdLiveUrl {

    private final PullStreamUrl pullStreamUrl;
    private final MainV2 mainV2;

    public BdLiveUrl(MainV2 mainV2, PullStreamUrl pullStreamUrl) {
        this.pullStreamUrl= pullStreamUrl;
        this.mainV2 = mainV2;
        // Field initializers run before this body, so the lists already exist when initUrlComposer
        // fills them.
        initUrlComposer();
    }

    private List<String> timeShiftUrls = new ArrayList<>();
    private final List<VeLivePlayerStreamData> timeShiftStreamDataList = new ArrayList<>();
    private final List<VeLivePlayerStreamData> rtmStreamDataList = new ArrayList<>();
    private final List<VeLivePlayerStreamData> flvStreamDataList = new ArrayList<>();
    private VeLivePlayerStreamData flvStreamData;
    private VeLivePlayerStreamData rtmStreamData;

    public VeLivePlayerStreamData getFlvStreamData() {
        return flvStreamData;
    }

    public VeLivePlayerStreamData getRtmStreamData() {
        return rtmStreamData;
    }

    public List<String> getTimeShiftUrls() {
        return timeShiftUrls;
    }

    private void initUrlComposer() {
        Url oldMainUrl = mainV2.getUrl();
        List<Url> backupUrls = new ArrayList<>();
        if(ServerUtil.isCollectionNotEmpty(mainV2.getBackupUrl())){
            backupUrls.addAll(mainV2.getBackupUrl());
        }

        List<Url> urlList = new ArrayList<>();
        // The main URL goes first, so index 0 of every list built below belongs to it and later
        // indexes follow the backup order.
        urlList.add(oldMainUrl);
        urlList.addAll(backupUrls);

        // 开启低延迟拉流时，收集 RTM 播放地址
        if (isLLSEnable(oldMainUrl)) {
            // Only the main URL's LLS address is checked before this loop. Each URL in the list,
            // backups included, then gets an RTM item whose defaults are set to the RTM format
            // over TLS.
            VeLivePlayerStreamData oldStreamItem;
            for (Url url : urlList) {
                oldStreamItem = addStreamDataItem(this.rtmStreamDataList, appendSuffix(url.getLLSUrl()),
                        VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatRTM);
                oldStreamItem.defaultFormat = VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatRTM;
                oldStreamItem.defaultProtocol = VeLivePlayerDef.VeLivePlayerProtocol.VeLivePlayerProtocolTLS;
            }
        }

        // 收集 FLV 播放地址
        for (Url url : urlList) {
            // FLV items are added for every URL with no emptiness check, so this list has one
            // entry per main or backup URL.
            addStreamDataItem(this.flvStreamDataList, appendSuffix(url.getFlvUrl()), VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatFLV);
        }

        // 收集 HLS 时移回看地址
        this.timeShiftUrls = new ArrayList<>();
        for (Url url : urlList) {
            // Unlike RTM and FLV, URLs without a TSL address are skipped, so this list can be
            // shorter than the URL list or empty.
            if (!StringUtils.isEmpty(url.getTSLUrl())) {
                this.timeShiftUrls.add(appendSuffix(url.getTSLUrl()));
            }
        }

    }

    /**
     * 根据时移地址生成流数据，每个地址一项
     * @return 第一项流数据，不支持时移或没有地址时为 null
     */
    public VeLivePlayerStreamData generateTimeShiftStreamData(int fromTimeStamp) {
        // Returns null unless the stream is flagged for time shift V2 and at least one TSL URL was
        // collected.
        if (!ServerUtil.is(pullStreamUrl.getIsTimeShiftV2())) {
            return null;
        }
        if (this.timeShiftUrls.isEmpty()) {
            return null;
        }

        // Cleared on every call, so repeated requests replace the previous items instead of piling
        // up.
        this.timeShiftStreamDataList.clear();
        for (String url : this.timeShiftUrls) {
            VeLivePlayerStreamData streamItem = addStreamDataItem(
                    this.timeShiftStreamDataList,
                    resolveTimeShiftUrl(url, fromTimeStamp),
                    VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatHLS
            );
            streamItem.defaultFormat= VeLivePlayerDef.VeLivePlayerFormat.VeLivePlayerFormatHLS;
        }

        return this.timeShiftStreamDataList.isEmpty() ? null : this.timeShiftStreamDataList.get(0);
    }

    public VeLivePlayerStreamData getFirstRtmStreamData() {
        return this.rtmStreamDataList.isEmpty() ? null : this.rtmStreamDataList.get(0);
    }

    public VeLivePlayerStreamData getFirstFlvStreamData() {
        return this.flvStreamDataList.isEmpty() ? null : this.flvStreamDataList.get(0);
    }



    private VeLivePlayerStreamData addStreamDataItem(List<VeLivePlayerStreamData> streamDataList, String url, VeLivePlayerDef.VeLivePlayerFormat format) {
        VeLivePlayerStreamData streamItem = new VeLivePlayerStreamData();
        // The new object is given a main stream list when it has none, so the add below has a
        // target.
        if(ServerUtil.isCollectionEmpty(streamItem.mainStreamList)){
            streamItem.mainStreamList = new ArrayList<>();
        }

        List<VeLivePlayerStreamData.VeLivePlayerStream> mainStreamList = streamItem.mainStreamList;
        VeLivePlayerStreamData.VeLivePlayerStream mainStreamSteam = new VeLivePlayerStreamData.VeLivePlayerStream();

        mainStreamSteam.url = url;
        mainStreamSteam.format = format;
        mainStreamSteam.streamType = VeLivePlayerDef.VeLivePlayerStreamType.VeLivePlayerStreamTypeMain;

        mainStreamList.add(mainStreamSteam);
        // Backup switching inside the player is off, and moving to another address is left to
        // findNextStreamData over the owning list.
        streamItem.enableMainBackupSwitch = false;
        streamDataList.add(streamItem);
        return streamItem;
    }

    // 在时移 url 上追加起始时间参数，参数名取自 TimeShiftFormat
    private String resolveTimeShiftUrl(String tslUrl, int fromTimeStamp) {
        // A start time of zero or less keeps the URL as it is. Otherwise the value of its
        // TimeShiftFormat parameter names the parameter to add, e.g. ?TimeShiftFormat=start with
        // 120 gains &start=120.
        if (fromTimeStamp <= 0) {
            return tslUrl;
        } else {
            Uri uri = Uri.parse(tslUrl);
            String tussKey = uri.getQueryParameter("TimeShiftFormat");

            Uri.Builder builder = uri.buildUpon();
            builder.appendQueryParameter(tussKey, String.valueOf(fromTimeStamp));
            return builder.build().toString();

        }
    }

    /**
     * Reads the private urlComponents field of the composer by reflection. Returns null for a null
     * composer, or when the field lookup or read throws, after printing the stack trace.
     */
    public static List<TTLiveURLComponent> inflectGetComponents(TTLiveURLComposer urlComposer) {
        if (urlComposer == null) {
            return null;
        }

        final Class<?> clz = urlComposer.getClass();
        try {
            Field field = clz.getDeclaredField("urlComponents");
            field.setAccessible(true);
            List<TTLiveURLComponent> urlComponents = (List<TTLiveURLComponent>) field.get(urlComposer);
            return urlComponents;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 合并主流和备流列表
     * @param streamItem 流数据
     * @return 主流在前、备流在后的列表
     */
    public static List<VeLivePlayerStreamData.VeLivePlayerStream> getAllStreamList(VeLivePlayerStreamData streamItem) {
        List<VeLivePlayerStreamData.VeLivePlayerStream> streamList = new ArrayList<>();

        if (ServerUtil.isCollectionNotEmpty(streamItem.mainStreamList)) {
            streamList.addAll(streamItem.mainStreamList);
        }

        if (ServerUtil.isCollectionNotEmpty(streamItem.backupStreamList)) {
            streamList.addAll(streamItem.backupStreamList);
        }

        return streamList;
    }

    private boolean isLLSEnable(Url mainUrl) {
        return RTCHelper.isRTCExist() && ServerUtil.is(pullStreamUrl.getIsLls()) && mainUrl != null && !StringUtils.isEmpty(mainUrl.getLLSUrl());
    }

    private String appendSuffix(String url) {
        return "https:" + url;
    }

    /**
     * Returns the item after current in streamList, e.g. [A, B, C] with B gives C. Gives null for
     * an empty list, for a null or absent current, or when current is last.
     */
    public VeLivePlayerStreamData findNextStreamData(List<VeLivePlayerStreamData> streamList, VeLivePlayerStreamData current) {
        if (ServerUtil.isCollectionEmpty(streamList)) {
            return null;
        }

        if (current == null) {
            return null;
        }

        if (!streamList.contains(current)) {
            return null;
        }

        int index = streamList.indexOf(current);

        // 找不到，返回 null
        if (index < 0) {
            return null;
        }

        // 位于最后一个了，不可以切换了
        if (index >= streamList.size() - 1) {
            return null;
        }

        return streamList.get(index + 1);
    }

    /**
     * These getters hand out the internal lists themselves, so changes made by callers affect
     * later lookups and findNextStreamData.
     */
    public List<VeLivePlayerStreamData> getTimeShiftStreamDataList() {
        return timeShiftStreamDataList;
    }

    public List<VeLivePlayerStreamData> getRtmStreamDataList() {
        return rtmStreamDataList;
    }

    public List<VeLivePlayerStreamData> getFlvStreamDataList() {
        return flvStreamDataList;
    }
}
