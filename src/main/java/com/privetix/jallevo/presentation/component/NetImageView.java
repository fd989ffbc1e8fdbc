/*
 * Shows an image downloaded from a URL. setUrl starts a background AsyncTask that opens the URL
 * stream and decodes it into a Bitmap. Back on the UI thread, the result is set on the view and
 * passed to an optional listener. The loadTask field marks the newest request, so only the result
 * of the last setUrl call is applied. The XML constructor reads the URL from the first NetImage
 * styleable attribute and starts loading it at once.
 */
package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.privetix.jallevo.R;

import java.io.InputStream;
import java.net.URL;

public class NetImageView extends ImageView {

    private String url;
    private NetImageLoadingListener loadingListener;
    private NetImageLoadTask loadTask;
    public NetImageView(Context context) {
        super(context);
    }
    public void setLoadingListener(NetImageLoadingListener loadingListener){
        this.loadingListener=loadingListener;
    }

    public void setUrl(String url) {
        this.url = url;
        // Replacing loadTask does not stop an earlier task. That task's onPostExecute sees it is
        // no longer current and drops its bitmap. Example: setUrl(a) then setUrl(b), with a
        // finishing last, still leaves b's image. AsyncTask.execute must be called on the UI
        // thread.
        loadTask = null;
        if(this.url!=null && !this.url.isEmpty()) {
            loadTask = new NetImageLoadTask(this);
            loadTask.execute(this.url);
        }else{
            this.setImageResource(android.R.color.transparent);
        }
    }

    public NetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void reloadUrl(){
        this.setUrl(url);
    }
    public NetImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetImage, defStyle, 0);
        //The url attr should be first attr!!!and use 0 index
        url = a.getString(0);
        a.recycle();
        reloadUrl();
    }
    private class NetImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        public NetImageLoadTask(ImageView imageView){
            this.imageView=imageView;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap bitmap = null;
            try {
                InputStream input = new URL(urls[0]).openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL or a stream error, yields null.
                // onPostExecute still sets that null on the view and reports it to the listener.
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap result) {
            if (NetImageView.this.loadTask != this) {
                return;
            }
            imageView.setImageBitmap(result);
            if(NetImageView.this.loadingListener!=null){
                NetImageView.this.loadingListener.onLoadFinished(result);
            }

        }
    }
    public interface NetImageLoadingListener{
        void onLoadFinished(Bitmap bitmap);
    }
}
