/*
 * Offers app-wide save, lookup and cleanup of download items on top of one DownloadDao. A lazily
 * created singleton holds the DAO. Each method wraps its DAO call in a try block that logs any
 * exception and returns a fallback.
 */
package cn.ellenor.os.download;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.ellenor.adsdk.DownloadItem;
import cn.ellenor.os.util.AppUtils;
import cn.ellenor.os.util.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载数据管理工具
 */
public class DownloadManager2 {

	private static volatile DownloadManager2 instance = null;

	/**
	 * Static and set in the private constructor, so the DAO is built once with the Context of the
	 * first getInstance call; contexts passed later are ignored.
	 */
	private static DownloadDao dao = null;

	private DownloadManager2(Context cxt) {
		dao = new DownloadDao(cxt);
	}

	public static DownloadManager2 getInstance(Context cxt) {
		// Double-checked locking; the volatile field makes the fully built instance visible to
		// threads that skip the lock.
		if (instance == null) {
			synchronized (DownloadManager2.class) {
				if (instance == null) {
					instance = new DownloadManager2(cxt);
				}
			}
		}

		return instance;
	}
	
	/**
	 * 删除下载项数据
	 * */
	public void remove(@NonNull DownloadItem item) {
		try {
			dao.delete2(item.getOnlyID());
		} catch (Exception e) {
			AppUtils.logException(e, 100);
		}
	}
	
	/**
	 * 清空下载数据
	 */
	public void clear() {
		try {
			dao.deleteAll();
		} catch (Exception e) {
			AppUtils.logException(e, 100);
		}
	}
	
	public List<DownloadItem> getAll() {
		try {
			// Returns the DAO result directly, so an empty table gives null; an empty list is
			// returned only if this call throws.
			return dao.findAll();
		} catch (Exception e) {
			AppUtils.logException(e, 100);
		}

		return new ArrayList<>();
	}

	/**
	 * 保存或更新下载项
	 * */
	public boolean saveOrUpdate(@NonNull DownloadItem item) {
		try {
			// The lookup and the write are separate DAO calls, each opening and closing the
			// database. An existing ONLY_ID is updated in place; otherwise a new row is inserted.
			DownloadItem temp = dao.findByOnlyId(item.getOnlyID());
			if (temp != null) {
				return dao.update(item);
			} else {
				return dao.insert(item);
			}
		} catch (Exception e) {
			AppUtils.logException(e, 100);
			return false;
		}
	}

	/**
	 * 删除过期的下载项
	 * */
	public void removeExpired() {
		List<DownloadItem> list;
		try {
			list = dao.findAll();
			if (list != null && list.size() > 0) {
				for (DownloadItem temp : list) {
					// expireTime is compared with the epoch clock in milliseconds, and equality
					// counts as expired: with expireTime 5000 and a current time of 5000, the item
					// is removed.
					if(System.currentTimeMillis() >= temp.getExpireTime()){
						remove(temp);
						Logger2.debug("DownloadItem onexpire onlyID:"+temp.getOnlyID());
					}
				}
			}
		} catch (Exception e) {
			AppUtils.logException(e, 100);
		}
	}

	/**
	 * 获取下载项信息
	 * */
	public  DownloadItem get(String onlyID) {
		try {
			return dao.findByOnlyId(onlyID);
		} catch (Exception e) {
			AppUtils.logException(e, 100);
		}
		return null;
	}

}
