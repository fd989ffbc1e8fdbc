/*
 * Shows a grid of share targets and sends the chosen content through a ShareManager created at
 * construction. setShareWork stores the activity and ShareData and builds the grid. A click tags
 * the data with the platform id, rewrites text and picture for some links, keeps the result in
 * shareEntity and calls share with shareCallback. That callback records a first successful share
 * in the appData preferences. A login path opens a WebView dialog whose JavaScript bridge stores a
 * token and wakes the handler; the handler then posts the share on an UploadThread or reopens the
 * login. The handler and the callback both write the same hasShared flag.
 */
package com.privetix.jallevo.presentation.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.privetix.jallevo.R;
import com.privetix.jallevo.domain.ShareConfig;
import com.privetix.jallevo.domain.ShareEntityData;
import com.privetix.protocol.jallevo.data.ShareData;
import com.privetix.system.beans.shareManager.ShareHelper;
import com.privetix.system.beans.shareManager.ShareHelper.ShareCompleteListener;

import app.core.base.util.ToastUtil;

import java.io.File;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class PaiShareView extends FrameLayout {
    /**
     * setShareDatas must run before the grid calls getCount, which dereferences items directly.
     * getView reuses a recycled ShareViewItem when one is given and sets its icon and label from
     * the item at that position.
     */
    private class ShareAdapter extends BaseAdapter {
        private List<ShareItem> items;
        private Context context;
        private ShareHelper shareManager;

        public ShareAdapter(Context context, ShareHelper shareManager) {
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
            ShareViewItem shareItem;
            if (convertView == null) {
                shareItem = new ShareViewItem(getContext(), null);
            } else {
                shareItem = (ShareViewItem) convertView;
            }
            ShareItem item = (ShareItem) getItem(position);
            shareItem.setImageSource(item.iconRes);
            shareItem.setTitle(item.label);


            return shareItem;
        }

        public void setShareDatas(List<ShareItem> items) {
            this.items = items;
        }
    }

    GridView shareGridView;
    private ShareAdapter shareAdapter;

    /**
     * Filled by initShareView. Each call appends the same five entries again, so the grid repeats
     * them if setShareWork runs more than once.
     */
    private final List<ShareItem> shareItems = new ArrayList<>();
    private ShareData shareData;
    private Activity activity;
    private String disabledReason;
    private com.privetix.system.beans.shareManager.impl.ShareManager shareManager;
    /**
     * The first callback sets shareCompleted whatever the outcome. On success, hasShared is
     * written once when the ShareData came from settings (fromSettingFlag); later callbacks find
     * it already true.
     */
    private ShareCompleteListener shareCallback = new ShareCompleteListener() {
        @Override
        public void onSharedComplete(boolean success) {
            if (!shareCompleted) {
                if (success) {
                    shareCompleted = true;
                } else {
                    shareCompleted = true;
                }
            }

            SharedPreferences sp = getContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
            boolean hasShared = sp.getBoolean("hasShared", false);
            if (success && hasShared == false && shareData.fromSettingFlag) {
                sp.edit().putBoolean("hasShared", success).apply();
            }
        }
    };

    /**
     * Delegates to the two-argument constructor so every path creates the ShareManager. The grid
     * itself is built only later, in setShareWork.
     */
    public PaiShareView(Context context) {
        this(context, null);
    }

    /**
     * A non-null reason blocks every click and is shown as an error toast instead. enableShare
     * clears it.
     */
    public void disableShare(String reason) {
        this.disabledReason = reason;
    }

    public void enableShare() {
        this.disabledReason = null;
    }

    public com.privetix.system.beans.shareManager.impl.ShareManager getShareManager() {
        return shareManager;
    }

    /**
     * Must run before the user can tap anything. It inflates the grid and sets the click listener,
     * and that listener uses both stored fields.
     */
    public void setShareWork(Activity activity, ShareData shareData) {
        this.activity = activity;
        this.shareData = shareData;
        initShareView();
    }

    public PaiShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShareManager();
    }

    private void initShareView() {
        View view = FrameLayout.inflate(getContext(), R.layout.component_share, this);
        shareGridView = (GridView) view.findViewById(R.id.shareGridView);
        shareItems.add(new ShareItem(3, R.drawable.share_weixin, "微信好友"));
        shareItems.add(new ShareItem(4, R.drawable.share_weixin_circle, "微信朋友圈"));
        shareItems.add(new ShareItem(1, R.drawable.share_qq, "QQ好友"));
        shareItems.add(new ShareItem(2, R.drawable.share_qzone, "QQ空间"));
        shareItems.add(new ShareItem(5, R.drawable.share_sina, "新浪微博"));
        shareAdapter = new ShareAdapter(activity, shareManager);
        shareAdapter.setShareDatas(shareItems);
        shareGridView.setAdapter(shareAdapter);
        shareGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rapid repeated taps are dropped before any state changes.
                if (app.core.base.utils.ClickGuard.isFastDoubleClick()) return;

                if (disabledReason != null) {
                    ToastUtil.error(getContext(), disabledReason);
                    return;
                }

                ShareItem shareItem = (ShareItem) shareAdapter.getItem(position);
                // Writes the platform into the caller's own ShareData object before it is parsed.
                shareData.platform = shareItem.platformId;
                ShareEntityData data = new ShareEntityData();
                data.parseData(shareData);

                JSONObject configJObject = app.core.base.util.FileUtils.readRawJsonTextFile(getContext(), R.raw.share_config);
                try {
                    // Content is reworked only when the link is present, longer than one character
                    // and different from the targetUrl in the raw share_config file. A link equal
                    // to that default passes through unchanged. If the config lacks a key, the
                    // JSONException is logged and the parsed data is sent as is.
                    if (data.targetUrl != null && !data.targetUrl.equals(configJObject.getString("targetUrl")) && data.targetUrl.length() > 1) {
                        data = buildShareData(shareItem.platformId, data);
                        if (data.photoPath == null || data.photoPath.equals("")) {
                            File bitmapFile = new File(getContext().getFilesDir().getAbsolutePath(), configJObject.getString("photoPath"));
                            // Without a photo path the default picture is shared.
                            data.photoPath = "http://cdn.example/img/default_share.png";
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Kept so shareOrLogin can build its post from the last clicked content.
                shareEntity = data;
                shareManager.share(activity, shareItem.platformId, data, shareCallback);
            }
        });
    }

    private void initShareManager() {
        ShareConfig shareConfig = new ShareConfig();
        shareManager = new com.privetix.system.beans.shareManager.impl.ShareManager(shareConfig);

        shareManager.init(getContext(), false);
    }

    public interface ProgressListener {
        void transferred(long num);
    }

    /**
     * Wraps a stream and reports the running byte total to the listener before each write is
     * passed on. The array form adds length, so writing 4 bytes and then 1 byte reports 4 and then
     * 5.
     */
    class ProgressOutputStream extends FilterOutputStream {
        private final PaiShareView.ProgressListener listener;
        private long bytesWritten = 0;

        public ProgressOutputStream(OutputStream out, PaiShareView.ProgressListener listener) {
            super(out);
            this.listener = listener;
        }

        private void notifyProgress() {
            this.listener.transferred(bytesWritten);
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            bytesWritten += length;
            notifyProgress();
            out.write(buffer, offset, length);
        }

        @Override
        public void write(int oneByte) throws IOException {
            bytesWritten++;
            notifyProgress();
            out.write(oneByte);

        }
    }
    private class ShareItem {
        int platformId;
        int iconRes;
        String label;

        public ShareItem(int platformId, int iconRes, String label) {
            this.platformId = platformId;
            this.iconRes = iconRes;
            this.label = label;
        }
    }




    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built this view. what 1 comes from the JS bridge and starts shareOrLogin. what 2 means a
     * successful upload and marks hasShared as shareCallback does. Other codes have no case here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    shareOrLogin(activity);
                    break;
                case 2:
                    SharedPreferences sp = getContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
                    boolean hasShared = sp.getBoolean("hasShared", false);
                    if(hasShared == false && shareData.fromSettingFlag){
                        sp.edit().putBoolean("hasShared", true).apply();
                    }
                    break;

            }
        }
    };
    private boolean shareCompleted = false;
    private ProgressBar progressBar;
    private WebView webView;
    private AlertDialog loginDialog;
    /**
     * A page URL must carry this prefix before its body is read as token JSON. It is checked both
     * when a page finishes and inside the bridge.
     */
    private static final String OAUTH_ORIGIN = "https://oauth.example/";
    /**
     * Set in onPageStarted and read by the bridge, which the WebView calls on another thread.
     * volatile makes the latest URL visible there.
     */
    private volatile String pageUrl;


    /**
     * WebView alike JS
     * function(){ window.shareplus_obj.onGotPage(document.body.innerHTML)}
     */
    class JsTokenBridge {

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void onGotPage(final String html) {
            // Bodies from pages outside OAUTH_ORIGIN are ignored, and the handler is not woken.
            if (pageUrl == null || !pageUrl.startsWith(OAUTH_ORIGIN)) return;
            try {

                // The page body must be a JSON object with custom_token and expires_in. expires_in
                // is taken as milliseconds added to the current time, so 3600000 stores an expiry
                // one hour ahead. On a JSON error nothing is stored, but the handler is still
                // woken, and shareOrLogin uses whatever token is already saved.
                JSONObject json = new JSONObject(html);

                customToken = json.getString("custom_token");
                expiresIn = json.getString("expires_in");

                long expires_in = System.currentTimeMillis()
                        + Long.parseLong(expiresIn);
                SharedPreferences.Editor sp = PreferenceManager
                        .getDefaultSharedPreferences(activity).edit();
                sp.putString("custom_token", customToken);
                sp.putLong("expires_in", expires_in);
                sp.commit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);

        }
    }

    /**
     * Runs the post off the calling thread. The outcome returns to handler as what 2 or 3.
     */
    private void startUpload( String filePath,String url,Map<String,String> postPropertys) {
        UploadThread upload = new UploadThread();
        upload.url = url;
        upload.filePath = filePath;
        upload.postPropertys = postPropertys;
        upload.start();
    }
    /**
     * These injected fields must be set before any upload starts, because UploadThread
     * dereferences both without checks.
     */
    @Inject
    app.core.framework.module.network.HttpClient2 uploader;

    @Inject
    app.core.framework.module.network.params.RequestParamsFactory requestFactory;

    /**
     * Handle of the running post, shared with the upload thread. The finally block cancels and
     * clears it whether the post returned or threw.
     */
    private  app.core.framework.net.http.RequestHandle call;
    private class UploadThread extends Thread {
        public String filePath;
        public String url;
        public Map<String,String> postPropertys;


        public  void run() {
            List<String> p = new ArrayList<>();
            p.add(url);
            p.add(filePath);



            try {
                app.core.base.net.http.RequestParams p2 = requestFactory.create();
                for(Map.Entry<String,String> entry: postPropertys.entrySet()){
                    p2.put(entry.getKey(), entry.getValue());
                }
                // Each post carries a charset header set to UTF-8 alongside the form values.
                app.core.common.net.http.impl.support.CharsetHeader ph = new app.core.common.net.http.impl.support.CharsetHeader("charset", "UTF-8");
                List<app.core.framework.net.http.Header2> phs = new ArrayList<>();
                phs.add(ph);

                final Message msg = new Message();
                call = uploader.postSync(url, phs, p2, new app.net.okhttp2.JsonResponseHandler() {
                    @Override
                    public void onSuccess(int i, JSONObject d) {
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int i, String err) {
                        msg.what = 3;
                        handler.sendMessage(msg);

                    }
                });


            } catch (Exception err) {
                System.out.println("--uploader-:err:" + err.toString());
            } finally {
                if(call != null){
                    call.cancel();
                    call = null;
                }
            }
        }
    }

    private String customToken = null;
    private String expiresIn = null;

    private void showLoginWebView(Activity activity) {
        webView = new WebView(activity);
        FrameLayout framelayout = new FrameLayout(activity);

        // AlertDialog lets the soft keyboard reach its window only when the view set on it can
        // take text input. A placeholder EditText is therefore set and the dialog shown before the
        // window content is swapped for the WebView frame.
        loginDialog = new AlertDialog.Builder(activity).create();
        loginDialog.setView(new EditText(activity));
        loginDialog.show();

        Window window = loginDialog.getWindow();
        WindowManager.LayoutParams layoutParams = activity.getWindow()
                .getAttributes();
        // The dialog copies the activity's fullscreen flag so that opening it matches the
        // activity's window mode.
        boolean isFullscreen = (WindowManager.LayoutParams.FLAG_FULLSCREEN & layoutParams.flags) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (isFullscreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        window.setContentView(framelayout);
        // Stretched to the full screen. The progress bar sits centred over the WebView until the
        // first page finishes.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        framelayout.addView(webView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar = new ProgressBar(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        framelayout.addView(progressBar, params);
        loginDialog.show();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Exposes JsTokenBridge to page scripts as window.shareplus_obj, which onPageFinished
        // calls with the page body.
        webView.addJavascriptInterface(new JsTokenBridge(), "shareplus_obj");
        webView.requestFocus();

        webView.loadUrl("https://oauth.example/oauth2/qq&display=mobile");
        WebViewClient webClient = new WebViewClient() {

            String tag = "webView";

            @Override
            public void onPageFinished(WebView paramWebView, String paramString) {
                super.onPageFinished(paramWebView, paramString);
                Log.i(tag, "WebView onPageFinished...");

                // Only a URL under OAUTH_ORIGIN that mentions both custom_token and expires_in
                // triggers the body hand-off, and the dialog closes then. Any other page just
                // hides the spinner.
                if (paramString.startsWith(OAUTH_ORIGIN) && paramString.contains("custom_token")
                        && paramString.contains("expires_in")) {
                    paramWebView
                            .loadUrl("javascript:window.shareplus_obj.onGotPage(document.body.innerHTML);");
                    if (loginDialog.isShowing()) {
                        loginDialog.dismiss();
                    }
                }

                progressBar.setVisibility(View.GONE);
                webView.requestFocus();
            }

            @Override
            public void onPageStarted(WebView paramWebView, String paramString,
                                      Bitmap paramBitmap) {
                Log.i(tag, "WebView onPageStarted...");
                // Recorded before the page loads, so the bridge can check the origin of the page
                // whose body it receives.
                pageUrl = paramString;
                super.onPageStarted(paramWebView, paramString, paramBitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView paramWebView,
                                                    String paramString) {

                // Every link loads inside this WebView rather than leaving the dialog.
                paramWebView.loadUrl(paramString);
                return true;
            }

        };

        webView.setWebViewClient(webClient);
    }

    /**
     * With no saved token, the login dialog opens. With a saved token, the last clicked content
     * (shareEntity) is posted to the share endpoint. summary, comment and title are URL-encoded,
     * while url and pic go as stored. A click must have set shareEntity first, since its fields
     * are read directly.
     */
    private void shareOrLogin(Activity activity) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this.activity);
        String custom_token = sp.getString("custom_token", null);

        if (custom_token == null) {
            showLoginWebView(activity);

        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("summary", URLEncoder.encode(shareEntity.shareContent));
            params.put("comment", URLEncoder.encode(shareEntity.title));
            params.put("url", shareEntity.targetUrl);
            params.put("pic", shareEntity.photoPath);
            params.put("title", URLEncoder.encode(shareEntity.title));

            String tempUrl = "https://oauth.example/?q=oauth2/qq/txweibo/add_share&token="
                    + custom_token;
            startUpload(null, tempUrl,params);
        }
    }
    private ShareEntityData shareEntity;
    /**
     * Public switch read by buildShareData. When true, link text is built in web form, and other
     * platforms keep the content unchanged.
     */
    public boolean fromWebFlag;
    /**
     * Returns a copy and leaves the input untouched. Platforms 5 and 6 always get new text built
     * from title and link. Other platforms keep web content as is; otherwise only an empty
     * shareContent is filled, with fixed text for type photo or with the title. Example: platform
     * 1, type video, empty content gives content equal to the title. type must be non-null except
     * on the fromWebFlag paths.
     */
    private ShareEntityData buildShareData(int platformId,
                                           ShareEntityData shareData) {
        ShareEntityData shareEntity = new ShareEntityData();
        shareEntity.copy(shareData);

        if (platformId == 6  || platformId == 5) {
            if (fromWebFlag) {
                shareEntity.shareContent = shareEntity.title + "-"
                        + shareEntity.targetUrl
                        + " 下载视频剪辑,一起拍 http://app.example/download";
            } else {
                if (shareEntity.type.equals("photo")) {
                    shareEntity.shareContent = "我用录屏神器#视频剪辑移动版#拍摄了精彩图片"
                            + shareEntity.targetUrl
                            + " , 快来围观吧！下载视频剪辑http://app.example/download，一起拍！";

                } else {
                    shareEntity.shareContent = "我用录屏神器#视频剪辑移动版#拍摄了视频<<"
                            + shareEntity.title
                            + ">>"
                            + shareEntity.targetUrl
                            + " , 快来围观吧！下载视频剪辑http://app.example/download，一起拍！";

                }
            }
        } else if (fromWebFlag) {
            // Content from the web page is shared unchanged.
        } else if (shareEntity.type.equals("photo")) {
            if (shareEntity.shareContent == null
                    || shareEntity.shareContent.length() == 0) {
                shareEntity.shareContent = "我用#视频剪辑移动版#拍摄了精彩图片，快来围观吧！";
            }
        } else {
            if (shareEntity.shareContent == null
                    || shareEntity.shareContent.length() == 0) {
                shareEntity.shareContent = shareEntity.title;
            }
        }

        return shareEntity;
    }


    @dagger.Module
    static class ShareModule {

    }
}
