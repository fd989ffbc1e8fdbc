/*
 * Provides a blocking file download with retries that can also write a Base64-decoded copy. Bitmap
 * fetching runs on a new background thread and reports through a callback or straight into an
 * ImageView. It also looks up the wlan0 hardware address. fetchBitmap is the loader shared by both
 * bitmap paths.
 */
package cn.ellenor.os.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Enumeration;

import javax.net.ssl.HttpsURLConnection;

import cn.ellenor.adsdk.BitmapCallback;

public class NetUtils {
    public static boolean downloadWithRetry(String url, File file, File decFile, int retryTimes) {
        // Attempts are numbered from 1. Each failure sleeps 3 seconds and gives up once the count
        // reaches retryTimes, so retryTimes 3 allows at most three attempts and 0 or 1 allows one.
        for (int i = 1; true; i++) {
            HttpURLConnection conn = null;
            BufferedInputStream bis = null;
            FileOutputStream output = null;
            FileOutputStream decFos = null;
            try {
                URL urlCon = new URL(url);
                conn = (HttpURLConnection) urlCon.openConnection();
                conn.setConnectTimeout(5000);
                // The whole response is buffered in memory before any file is opened, so a failed
                // read leaves both target files untouched.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bis = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[1024];
                int len;

                while ((len = bis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                baos.flush();
                output = new FileOutputStream(file);
                byte[] raw = baos.toByteArray();
                if (null != decFile) {
                    decFos = new FileOutputStream(decFile);
                    // Flag 0 is Base64.DEFAULT. The decoded copy is written before the raw file,
                    // and a decode error sends the attempt to the retry path.
                    decFos.write(Base64.decode(raw, 0));
                    decFos.flush();
                    decFos.close();
                }
                output.write(raw);
                output.close();
                bis.close();
                baos.close();
                // Success leaves the loop and returns true; the finally block below still runs.
                break;
            } catch (Exception e) {
                AppUtils.logException(e, 100);

                try {
                    Thread.sleep(3000);
                } catch (Exception interrupted) {
                    // ignore
                }

                // The sleep happens before this check, so even the last failed attempt waits 3
                // seconds before returning false.
                if (i >= retryTimes) return false;
            } finally {
                // Runs after every attempt, so handles opened by a failed attempt are released
                // before the next one starts.
                closeQuietly(decFos);
                closeQuietly(output);
                closeQuietly(bis);
                if (conn != null) conn.disconnect();
            }
        }
        return true;
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
            // ignore
        }
    }

    public static void loadBitmapAsync(@NonNull final String url, @NonNull final BitmapCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = fetchBitmap(url);
                    // The callback runs on this worker thread, not the main thread, so any UI work
                    // inside it must be posted by the callback itself.
                    if (bitmap != null) callback.onBitmapLoaded(bitmap);
                    else callback.onBitmapLoadedFail();
                } catch (IOException e) {
                    Logger2.error((Object) e.getMessage());
                    callback.onBitmapLoadedFail();
                }
            }
        }).start();
    }

    public static void loadBitmapInto(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = fetchBitmap(url);
                    // The result is posted to the view's thread because views may only be touched
                    // there. A null bitmap falls back to a gray background, as does an I/O error.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) imageView.setImageBitmap(bitmap);
                            else imageView.setBackgroundColor(
                                        imageView.getContext().getResources().getColor(android.R.color.darker_gray)
                            );
                        }
                    });
                } catch (IOException e) {
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setBackgroundColor(
                                    imageView.getContext().getResources().getColor(android.R.color.darker_gray)
                            );
                        }
                    });
                }
            }
        }).start();
    }

    public static Bitmap fetchBitmap(String url) throws IOException {
        Bitmap bitmap = null;
        URL imgUrl = new URL(url);

        if (url.startsWith("http")) {
            HttpURLConnection conn = (HttpURLConnection) imgUrl.openConnection();
            conn.setDoInput(true);
            conn.setUseCaches(false);
            try {
                conn.connect();

                // The input stream and connection are closed in nested finally blocks, so both are
                // released even when decoding throws.
                InputStream is = conn.getInputStream();
                try {
                    // decodeStream returns null when the data is not a decodable image, and both
                    // callers treat that as a failed load.
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
        } else if (url.startsWith("https")) {
            HttpsURLConnection conn = (HttpsURLConnection) imgUrl.openConnection();

            try {
                conn.setSSLSocketFactory(TrustAllManager.createSocketFactory());
                conn.setDoInput(true);
                conn.setUseCaches(false);
                conn.connect();

                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchProviderException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * 获取明文格式wlan0 mac地址
     * @return 01:23:45:67:89:AB 格式mac地址
     */
    public static String getWlanMacAddress() throws SocketException {
        Enumeration<NetworkInterface> NetworkInterfaces = NetworkInterface.getNetworkInterfaces();

        while (NetworkInterfaces.hasMoreElements()) {
            NetworkInterface network = NetworkInterfaces.nextElement();
            if (network.getName().equals("wlan0")) {
                byte[] mac = network.getHardwareAddress();
                // Null is returned when wlan0 exists but has no hardware address, and also when no
                // interface has that name.
                if (mac == null || mac.length == 0) return null;
                StringBuilder buffer = new StringBuilder();
                // %02X prints a Byte as its unsigned value, so -85 becomes "AB:"; the trailing
                // colon is removed next.
                for (byte aMac : mac) buffer.append(String.format("%02X:", aMac));
                if (buffer.length() > 0) buffer.deleteCharAt(buffer.length() - 1);
                return buffer.toString();
            }
        }

        return null;
    }
}
