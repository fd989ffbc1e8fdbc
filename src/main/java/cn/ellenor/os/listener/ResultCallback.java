/*
 * Reports an operation's outcome: a result string on success, or a failure that carries no detail.
 */
package cn.ellenor.os.listener;

public interface ResultCallback {
	void onSuccess(String res);
	void onFailed();
}
