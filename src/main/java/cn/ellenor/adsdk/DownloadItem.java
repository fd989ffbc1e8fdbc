/*
 * Mutable record for one download ad. It holds the creative fields from the bid, the impression,
 * click and per-status tracking URLs, and the progress state that DownloadAd writes back: status,
 * expiry, click id, destination link and the exposure flag. The status codes 1 to 4 are ordered so
 * that DownloadAd.reportDownloadStatus can accept only forward moves.
 */
package cn.ellenor.adsdk;

import java.util.Arrays;
import java.util.List;

import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.Tracking;

public class DownloadItem {

    private static final long SERIAL_UID = -1543228504794147837L;

    /**
     * 初始下载，刚刚发起了下载请求
     */
    public static final int DOWNLOAD_STARTED = 1;

    /**
     * 第一个阶段下载完成
     */
    public static final int DOWNLOAD_FINISHED = 2;

    /**
     * 下载完成，发起安装
     */
    public static final int DOWNLOAD_INSTALL_STARTED = 3;

    /**
     * 已安装apk
     */
    public static final int DOWNLOAD_INSTALLED = 4;

    /**
     * Nullable numeric id, set only through setId or the full constructor. It is separate from the
     * string id DownloadAd passes to monitor lookups.
     */
    private Long id;

    /**
     * Package-private, so other classes in this package can fill these fields directly. A type of
     * 2 (DownloadAd.TYPE_PEAR_APK) marks a direct APK whose dUrl is handed out as is.
     */
    int h;
    int type;
    int w;
    int stype;
    String[] aurl;
    String title;
    String text;
    String cUrl;
    /**
     * For non-APK items, DownloadAd rewrites the acttype parameter of this URL and stores the
     * result back here before fetching.
     */
    String dUrl;
    /**
     * murl is pinged once when the item is exposed; cmurl is pinged on every getDownloadInfo call.
     */
    String[] murl;
    String[] cmurl;
    boolean used;
    Long bidId;
    /**
     * Click info created by DownloadAd.onExposured and filled with touch coordinates. It is null
     * until then unless the full constructor supplied one.
     */
    ClickInfo mc;
    /**
     * Set only by the Bid constructor and read only by toString; the full constructor leaves it
     * null.
     */
    Bid bid;

    private String onlyId;
    /**
     * Starts at 0, below DOWNLOAD_STARTED, so the first positive report is accepted.
     * DownloadAd.reportDownloadStatus only lets it rise.
     */
    private int status;
    /**
     * Defaults to one hour after construction. DownloadAd pushes it forward on progress reports
     * for non-APK items.
     */
    private long expireTime = System.currentTimeMillis()
            + 3600000L;
    /**
     * clickId and dstLink are filled from the resolve response in DownloadAd.resolveDownloadUrl.
     * clickId is also sent with the status tracking pings.
     */
    private String clickId;
    private String dstLink;
    /**
     * Guards the one-time exposure handling in DownloadAd.onExposured.
     */
    private boolean exposured = false;
    String adid;

    /**
     * Each Tracking maps a status code (its key) to URLs that are pinged when the status reaches
     * that value.
     */
    private List<Tracking> trackings;

    private String appMd5;
    private String packageName;

    public String getAdid() {
        return adid;
    }

    /**
     * @param adid the adid to set
     */
    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAppMd5() {
        return appMd5;
    }

    /**
     * @param appMd5 the appMd5 to set
     */
    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    public String[] getAurl() {
        return aurl;
    }

    public Long getBid_id() {
        return bidId;
    }

    public String getCUrl() {
        return cUrl;
    }

    public String getClickID() {
        return clickId;
    }

    public String[] getCmurl() {
        return cmurl;
    }

    public String getDUrl() {
        return dUrl;
    }

    public String getDstLink() {
        return dstLink;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean getExposured() {
        return exposured;
    }

    public int getH() {
        return h;
    }

    public Long getId() {
        return id;
    }

    public ClickInfo getMc() {
        return mc;
    }

    public String[] getMurl() {
        return murl;
    }

    public String getOnlyID() {
        return onlyId;
    }

    /**
     * @return the packageName
     */
    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public int getStype() {
        return stype;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public List<Tracking> getTrackings() {
        return trackings;
    }

    public int getType() {
        return type;
    }

    public boolean getUsed() {
        return used;
    }

    public int getW() {
        return w;
    }

    /**
     * @param aurl the aurl to set
     */
    public void setAurl(String[] aurl) {
        this.aurl = aurl;
    }

    public void setBid_id(Long bid_id) {
        this.bidId = bid_id;
    }

    public void setCUrl(String cUrl) {
        this.cUrl = cUrl;
    }

    public void setClickID(String clickId) {
        this.clickId = clickId;
    }

    public void setCmurl(String[] cmurl) {
        this.cmurl = cmurl;
    }

    public void setDUrl(String dUrl) {
        this.dUrl = dUrl;
    }

    public void setDstLink(String dstLink) {
        this.dstLink = dstLink;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setExposured(boolean exposured) {
        this.exposured = exposured;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMc(ClickInfo mc) {
        this.mc = mc;
    }

    public void setMurl(String[] murl) {
        this.murl = murl;
    }

    public void setOnlyID(String onlyId) {
        this.onlyId = onlyId;
    }

    /**
     * @param packageName the packageName to set
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStype(int stype) {
        this.stype = stype;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackings(List<Tracking> trackings) {
        this.trackings = trackings;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setW(int w) {
        this.w = w;
    }

    public DownloadItem() {

    }

    public DownloadItem(Bid bid) {
        this.bid = bid;
    }

    /**
     * Arrays are printed element by element through Arrays.toString; mc, bid and trackings use
     * their own toString.
     */
    @Override
    public String toString() {
        return "DownloadItem{" +
                "id=" + id +
                ", h=" + h +
                ", type=" + type +
                ", w=" + w +
                ", stype=" + stype +
                ", aurl=" + Arrays.toString(aurl) +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", cUrl='" + cUrl + '\'' +
                ", dUrl='" + dUrl + '\'' +
                ", murl=" + Arrays.toString(murl) +
                ", cmurl=" + Arrays.toString(cmurl) +
                ", used=" + used +
                ", bid_id=" + bidId +
                ", mc=" + mc +
                ", bid=" + bid +
                ", onlyID='" + onlyId + '\'' +
                ", status=" + status +
                ", expireTime=" + expireTime +
                ", clickID='" + clickId + '\'' +
                ", dstLink='" + dstLink + '\'' +
                ", exposured=" + exposured +
                ", adid='" + adid + '\'' +
                ", trackings=" + trackings +
                ", appMd5=" + appMd5 +
                ", packageName=" + packageName +
                '}';
    }

    /**
     * Sets every field except bid. The last two parameters come as packageName then appMd5, the
     * reverse of the field order, so swapped arguments still compile.
     */
    public DownloadItem(Long id, int h, int type, int w, int stype,
                        String[] aurl, String title, String text, String cUrl,
                        String dUrl, String[] murl, String[] cmurl, boolean used,
                        Long bid_id, ClickInfo mc, String onlyId, int status,
                        long expireTime, String clickId, String dstLink, boolean exposured,
                        String adid, List<Tracking> trackings, String packageName, String appMd5) {
        super();
        this.id = id;
        this.h = h;
        this.type = type;
        this.w = w;
        this.stype = stype;
        this.aurl = aurl;
        this.title = title;
        this.text = text;
        this.cUrl = cUrl;
        this.dUrl = dUrl;
        this.murl = murl;
        this.cmurl = cmurl;
        this.used = used;
        this.bidId = bid_id;
        this.mc = mc;
        this.onlyId = onlyId;
        this.status = status;
        this.expireTime = expireTime;
        this.clickId = clickId;
        this.dstLink = dstLink;
        this.exposured = exposured;
        this.adid = adid;
        this.trackings = trackings;
        this.packageName = packageName;
        this.appMd5 = appMd5;
    }


}
