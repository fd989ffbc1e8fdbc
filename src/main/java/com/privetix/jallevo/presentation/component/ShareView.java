/*
 * Shows a grid of five share targets and shares the current ShareWork to the one tapped. The
 * constructor injects the Context and ShareManager fields, then builds the grid and adapter from
 * them. A click is dropped if it comes too fast or while sharing is disabled. Otherwise the click
 * may rebuild the share content against a bundled JSON config, then either posts a
 * RequestShareEvent on the CommandBus and waits for the matching ResponseShareEvent, or calls
 * ShareManager directly. Both paths end in shareCallback, which shows a toast, logs failures and
 * records the first success in AppData. setShareWork must be called before the first click.
 */
package com.privetix.jallevo.presentation.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;

import app.di.scope.AppContextQualifier;
import app.di.scope.PackageContextQualifier;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.domain.ShareEntity;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.protocol.jallevo.data.StatisticsData;
import com.privetix.protocol.jallevo.data.ShareData;
import com.privetix.protocol.jallevo.event.RequestShareEvent;
import com.privetix.protocol.jallevo.event.ResponseShareEvent;
import com.privetix.system.beans.shareManager.ShareManager;
import com.privetix.system.beans.shareManager.ShareWork;

import app.core.base.bus.CommandBus;
import app.core.base.util.ToastUtil;
import app.core.base.utils.ClickGuard;
import app.core.base.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享组建
 *
 */
public class ShareView extends FrameLayout {
    /**
     * Grid positions follow the order items are added here; the adapter holds this same list, not
     * a copy.
     */
    private final List<ShareItem> shareItems = new ArrayList<>();
    private Activity activity;
    @AppContextQualifier
    @Inject
    Context applicationContext;
    @PackageContextQualifier
    @Inject
    Context packageContext;
    @Inject
    ShareManager shareManager;
    GridView shareGrid;
    private ShareWork shareWork;
    private ShareAdapter adapter;

    /**
     * Read only by buildShareWork, where it picks the web-style share text and skips the
     * default-content fill for types other than 5 and 6.
     */
    public boolean fromWebFlag;
    @Inject
    AppData shareState;

    /**
     * Non-null means every click is refused and this text is shown as an error toast.
     */
    private String shareDisabledReason;

    public void disableShare(String reason) {
        shareDisabledReason = reason;
    }
    public void enableShare() {
        shareDisabledReason = null;
    }

    /**
     * Set while an out-of-process share request awaits its response; while it is non-null, further
     * clicks in that mode are ignored.
     */
    private String pendingRequestId;

    /**
     * Reacts only to responses tagged "shareView", the tag used when posting the request. It
     * clears the pending id and unregisters before forwarding the result, so the next click can
     * post again.
     */
    public void onEvent(ResponseShareEvent event) {
        if ("shareView".equals(event.getType())) {
            pendingRequestId = null;
            CommandBus.unregister(this);
            shareCallback.onSharedComplete(event.isSuccess());
        }
    }

    /**
     * Shared by the direct ShareManager path and the event-bus path. A failure also posts a
     * statistics event with code "99" and the work's title. A success sets hasShared only if it is
     * still false.
     */
    private ShareManager.ShareCallback shareCallback = new ShareManager.ShareCallback() {
        @Override
        public void onSharedComplete(boolean ssOrFail) {
            if (ssOrFail) {
                ToastUtil.tip(packageContext, "分享成功");
            } else {
                ToastUtil.error(packageContext, "分享失败");
                StatisticsData data = new StatisticsData();
                data.code = "99";
                data.detail = (shareWork!=null?shareWork.title:"")+"分享失败";
                CommandBus.postCommandEvent(new StatisticsEvent("onLoggerEvent", data));
            }
            if(ssOrFail && !shareState.getHasShared()){
                shareState.setHasShared(true);
            }
        }
    };

    /**
     * The click handler dereferences shareWork, so this must be called before the grid is used.
     */
    public void setShareWork(Activity activity, ShareWork shareWork) {
        this.activity = activity;
        this.shareWork = shareWork;
    }

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come first because initShareGrid builds the adapter from the injected
        // packageContext and shareManager.
        initComponents();
        initShareGrid();
    }

    private void initShareGrid() {
        ViewGroup groupView = (ViewGroup) inflate(getContext(), R.layout.component_share, this);
        shareGrid = (GridView) groupView.findViewById(R.id.shareGridView);
        // The first number is the share type passed on to ShareManager and buildShareWork; the
        // Weibo entry uses type 5, which buildShareWork treats specially.
        shareItems.add(new ShareItem(3, R.drawable.share_weixin, "微信好友"));
        shareItems.add(new ShareItem(4, R.drawable.share_weixin_circle, "微信朋友圈"));
        shareItems.add(new ShareItem(1, R.drawable.share_qq, "QQ好友"));
        shareItems.add(new ShareItem(2, R.drawable.share_qzone, "QQ空间"));
        shareItems.add(new ShareItem(5, R.drawable.share_sina, "新浪微博"));
        adapter = new ShareAdapter(packageContext, shareManager);
        adapter.setShareDatas(shareItems);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickGuard.isFastDoubleClick()) return;

                if (shareDisabledReason != null) {
                    ToastUtil.error(packageContext, shareDisabledReason);
                    return;
                }

                ShareItem item = (ShareItem) adapter.getItem(position);
                ShareWork workItem = shareWork;
                // The config is read again on every click and supplies the default targetUrl and
                // photoPath.
                JSONObject data = FileUtils.readRawJsonTextFile(getContext(), R.raw.share_config);
                try {
                    // The work is rebuilt only when its URL differs from the configured default
                    // and is longer than one character. For example, a URL of length 1 is never
                    // rebuilt, and the original shareWork is shared as is.
                    if (!shareWork.targetUrl.equals(data.getString("targetUrl")) && workItem.targetUrl.length() > 1) {
                        workItem = buildShareWork(item.shareType, shareWork);
                        // An empty or missing photo path falls back to the config's photoPath,
                        // resolved under the app's files directory.
                        if ("".equals(workItem.photoPath) || workItem.photoPath == null) {
                            workItem.photoPath = new File(applicationContext.getFilesDir().getAbsolutePath(), data.getString("photoPath")).getAbsolutePath();
                        }
                    }
                } catch (JSONException e) {
                    // The failure is only printed; workItem keeps whichever value it held, the
                    // original or the rebuilt copy.
                    e.printStackTrace();
                }

                if (AppShareConfig.isOutShare) {
                    if(pendingRequestId == null) {
                        ShareData shareData = new ShareData(item.shareType, workItem.shareContent, workItem.title,
                                workItem.targetUrl, workItem.videoPath, workItem.photoPath, workItem.type);
                        // Registering before posting means a response delivered right away still
                        // reaches onEvent.
                        CommandBus.register(ShareView.this);
                        // The current time in milliseconds serves as the request id.
                        pendingRequestId = String.valueOf(System.currentTimeMillis());
                        CommandBus.post(new RequestShareEvent("shareView", pendingRequestId, shareData));
                    }
                } else {
                    shareManager.share(activity, item.shareType, workItem, shareCallback);
                }
            }
        });
    }

    private void initComponents() {
        JallevoAppManager.getInstance().getJallevoAddonComponent().inject(this);
        shareManager.init(packageContext, false);
    }

    /**
     * Works on a copy in a new ShareEntity, so the caller's ShareWork is left unchanged. Types 5
     * and 6 always get composed text built from the title and targetUrl. Other types keep their
     * shareContent unless it is null or empty; in that case a photo gets a fixed default line and
     * anything else gets its title. For example, type 3, a video titled "X" with empty content,
     * gives content "X".
     */
    private ShareWork buildShareWork(int type, ShareWork _shareWork) {
        ShareWork workItem=new ShareEntity();
        workItem.copy(_shareWork);

        if (type == 6 || type == 5) {
            if (fromWebFlag) {
                workItem.shareContent = workItem.title +
                        "-" + workItem.targetUrl +
                        " 下载视频剪辑,一起拍 http://app.example/download";
            } else {
                if (workItem.type.equals("photo")) {
                    workItem.shareContent = "我用录屏神器#视频剪辑#拍摄了精彩图片" +
                            workItem.targetUrl + " , 快来围观吧！下载视频剪辑http://app.example/download，一起拍！";
                } else {
                    workItem.shareContent = "我用录屏神器#视频剪辑#拍摄了视频<<" +
                            workItem.title + ">>" +workItem.targetUrl + " , 快来围观吧！下载视频剪辑http://app.example/download，一起拍！";
                }
            }
        } else {
            // From web, types other than 5 and 6 get the copy unchanged, with no default content.
            if (fromWebFlag) return workItem;

            if (workItem.type.equals("photo")) {
                if (workItem.shareContent == null || workItem.shareContent.length() == 0) {
                    workItem.shareContent = "我用#视频剪辑#拍摄了精彩图片，快来围观吧！";
                }
            } else {
                if (workItem.shareContent == null || workItem.shareContent.length() == 0) {
                    workItem.shareContent = workItem.title;
                }
            }

        }
        return workItem;
    }

    private class ShareAdapter extends BaseAdapter {
        private List<ShareItem> items;
        private Context context;
        private ShareManager shareManager;

        public ShareAdapter(Context context, ShareManager shareManager) {
            this.context = context;
            this.shareManager = shareManager;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShareViewItem shareItemItem;
            // Reuses the recycled row when the grid supplies one; otherwise it creates a new row.
            if (convertView == null) {
                shareItemItem = new ShareViewItem(getContext(), null);
            } else {
                shareItemItem = (ShareViewItem) convertView;
            }
            ShareItem item = (ShareItem) getItem(position);
            shareItemItem.setImageSource(item.iconRes);
            shareItemItem.setTitle(item.label);
            return shareItemItem;
        }

        public void setShareDatas(List<ShareItem> shareItems) {
            this.items = shareItems;
        }


    }

    /**
     * Plain holder for one grid cell: the share type, icon resource and label.
     */
    private class ShareItem {
        int shareType;
        int iconRes;
        String label;

        public ShareItem(int shareType, int iconRes, String label) {
            this.shareType = shareType;
            this.iconRes = iconRes;
            this.label = label;
        }


    }

    @dagger.Module
    static class ShareModule {
    }
}
