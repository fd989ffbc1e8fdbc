/*
 * Single-method callback that reports, as a boolean, whether an operation succeeded.
 */
package cn.ellenor.adsdk;

public interface ResultCallback {
    void onResult(boolean succ);
}
