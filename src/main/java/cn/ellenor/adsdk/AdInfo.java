/*
 * Holds one ad's display data and the Bid it came from, and forwards click and exposure events to
 * that Bid. The data covers size, type, style, creative URLs, title, text, click and download
 * URLs, and app and package names. The app ID, position ID and both monitor-URL lists are read
 * through bid.getExt() instead of being stored here. When a NativeADDataRef is attached, clicks
 * and exposures reach it as well as the Bid. The click and download fields can each be read and
 * written under two getter/setter spellings.
 */
package cn.ellenor.adsdk;

import android.app.PendingIntent;
import android.view.View;

import com.qq.e.ads.nativ.NativeADDataRef;

import cn.ellenor.os.model.Bid;

public class AdInfo {
	 private static final long SERIAL_VERSION_UID = -8168856658756701540L;
	    /**
	     * Becomes true on the first onExposured call, after which later calls do nothing.
	     */
	    private boolean exposured = false;
	    private boolean dirty = false;
	    /**
	     * 广告高
	     */
	    @ExposedName("h")
	    int height;
	    /**
	     * 广告类型
	     */
	    @ExposedName("type")
	    int type;
	    /**
	     * 广告宽
	     */
	    @ExposedName("w")
	    int width;
	    /**
	     * 广告样式类型
	     */
	    @ExposedName("stype")
	    int styleType;
	    /**
	     * 素材
	     */
	    @ExposedName("aurl")
	    String[] adUrls;
	    /**
	     * 标题
	     */
	    @ExposedName("title")
	    String title;
	    /**
	     * 描述
	     */
	    @ExposedName("text")
	    String text;
	    /**
	     * 点击地址型
	     */
	    @ExposedName("cUrl")
	    String clickUrl;
	    /**
	     * apk 下载地址
	     */
	    @ExposedName("dUrl")
	    String downloadUrl;
	    /**
	     * 是否已使用
	     */
	    @ExposedName("used")
	    boolean used;
	    /**
	     * Boxed Long, so it stays null unless a constructor or setBid_id supplies a value.
	     */
	    @ExposedName("bid_id")
	    private Long bidId;

	    @ExposedName("appname")
	    String appName;
	    @ExposedName("package")
	    String pkgName;

	    /**
	     * Source bid. The ext-reading getters, handleClick and onExposured all dereference it, so
	     * it must be set before any of them is called.
	     */
	    @ExposedName("bid")
	    Bid bid;

	    /**
	     * Stays null unless setAdDataRef attaches a native ad. When set, handleClick and
	     * onExposured also notify it.
	     */
	    NativeADDataRef adDataRef;

	    protected String getAppName() {
	        return appName;
	    }

	    protected String getPkgName() {
	        return pkgName;
	    }

	    public NativeADDataRef getAdDataRef() {
	        return adDataRef;
	    }

	    /**
	     * Returns null when the bid carries no ext. getCmurl, getMUrl and getPosID below follow
	     * the same pattern for their ext fields.
	     */
	    public String getAppID() {
	        if (bid.getExt() != null) {
	            return bid.getExt().getAppid();
	        }
	        return null;
	    }

	    public String[] getAurl() {
	        return adUrls;
	    }

	    public Bid getBid() {
	        return bid;
	    }

	    public Long getBid_id() {
	        return bidId;
	    }

	    /**
	     * Returns the same field as getcUrl. The setter pair setCUrl and setcUrl also write one
	     * field.
	     */
	    public String getCUrl() {
	        return clickUrl;
	    }

	    public String[] getCmurl() {
	        if (bid.getExt() != null) {
	            return bid.getExt().getCmurl();
	        }
	        return null;
	    }

	    public String getDUrl() {
	        return downloadUrl;
	    }

	    public int getH() {
	        return height;
	    }

	    public String[] getMUrl() {
	        if (bid.getExt() != null) {
	            return bid.getExt().getMurl();
	        }
	        return null;
	    }

	    public String getPosID() {
	        if (bid.getExt() != null) {
	            return bid.getExt().getPosid();
	        }
	        return null;
	    }

	    public int getStype() {
	        return styleType;
	    }

	    public String getText() {
	        return text;
	    }

	    public String getTitle() {
	        return title;
	    }

	    public int getType() {
	        return type;
	    }

	    public boolean getUsed() {
	        return used;
	    }

	    public int getW() {
	        return width;
	    }

	    public String getcUrl() {
	        return clickUrl;
	    }

	    public String getdUrl() {
	        return downloadUrl;
	    }



	    /**
	     * With a native ad attached, it receives onClicked first and the bid is then called with
	     * isInfoFlow forced to false. Otherwise the caller's isInfoFlow passes through unchanged.
	     * For example, handleClick(v, pi, true) reaches bid as true only when adDataRef is null.
	     */
	    public void handleClick(View view, PendingIntent targetIntent, boolean isInfoFlow) {
	        if (adDataRef != null) { //腾讯广告 另外处理
	            adDataRef.onClicked(view);
	            bid.handleClick(view, targetIntent, false);
	        } else {
	            bid.handleClick(view, targetIntent, isInfoFlow);
	        }
	    }

	    public boolean isUsed() {
	        return used;
	    }

	    /**
	     * Fires at most once per instance. The flag is set before bid.onExposured runs, so a
	     * second call is ignored even if that call fails.
	     */
	    public void onExposured(View view) {
	        if (!exposured) {
	            if (adDataRef != null) {
	                adDataRef.onExposured(view);
	            }
	            exposured = true;
	            bid.onExposured(view);
	        }
	    }

	    public void setAdDataRef(NativeADDataRef adDataRef) {
	        this.adDataRef = adDataRef;
	    }

	    public void setAppName(String appName) {
	        this.appName = appName;
	    }

	    public void setAurl(String[] adUrls) {
	        this.adUrls = adUrls;
	    }

	    public void setBid(Bid bid) {
	        this.bid = bid;
	    }

	    public void setBid_id(Long bid_id) {
	        this.bidId = bid_id;
	    }

	    public void setCUrl(String cUrl) {
	        this.clickUrl = cUrl;
	    }

	    public void setDUrl(String dUrl) {
	        this.downloadUrl = dUrl;
	    }

	    public void setH(int h) {
	        this.height = h;
	    }

	    public void setPkgName(String pkgName) {
	        this.pkgName = pkgName;
	    }

	    public void setStype(int stype) {
	        this.styleType = stype;
	    }

	    public void setText(String text) {
	        this.text = text;
	    }

	    public void setTitle(String title) {
	        this.title = title;
	    }

	    public void setType(int type) {
	        this.type = type;
	    }

	    public void setUsed(boolean used) {
	        this.used = used;
	    }

	    public void setW(int w) {
	        this.width = w;
	    }

	    public void setcUrl(String cUrl) {
	        this.clickUrl = cUrl;
	    }

	    public void setdUrl(String dUrl) {
	        this.downloadUrl = dUrl;
	    }

	    /**
	     * The only constructor that sets bid. After the other two, setBid must be called before
	     * any ext-reading getter or event method.
	     */
	    public AdInfo(Bid bid) {
	        this.bid = bid;
	    }

	    /**
	     * 不包含bid
	     */
	    public AdInfo() {
	    }

	    /**
	     * 不包含bid
	     */
	    public AdInfo(int h, int type, int w, int stype, String[] aurl, String title, String text, String cUrl, String dUrl, boolean used, Long bidId) {
	        // Copies each argument straight into its field. bid, appName, pkgName and adDataRef
	        // are left unset.
	        this.height = h;
	        this.type = type;
	        this.width = w;
	        this.styleType = stype;
	        this.adUrls = aurl;
	        this.title = title;
	        this.text = text;
	        this.clickUrl = cUrl;
	        this.downloadUrl = dUrl;
	        this.used = used;
	        this.bidId = bidId;
	    }

	    /**
	     * Returns the private constant, which is read nowhere else in this class.
	     */
	    public static long getSerialVersionUID() {
	        return SERIAL_VERSION_UID;
	    }

}
