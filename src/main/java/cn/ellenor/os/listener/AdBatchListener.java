/*
 * Callback contract that reports a batch load as a list of DownloadItem entries, or one of two
 * int-coded failure callbacks.
 */
package cn.ellenor.os.listener;

import cn.ellenor.adsdk.DownloadItem;

import java.util.List;

public interface AdBatchListener {
	void onADLoaded(List<DownloadItem> entities);
	void onNoAD(int code);
	void onADLoadFail(int code);
}
