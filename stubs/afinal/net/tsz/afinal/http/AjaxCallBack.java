/*
 * Stand-in for the afinal library's AjaxCallBack (not served by any registry here):
 * what FinalHttp calls when a request starts, and on the main thread when it ends.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
