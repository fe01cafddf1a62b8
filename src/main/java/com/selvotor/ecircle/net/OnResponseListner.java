/*
 * Callback pair that receives either a success string or an error string.
 */
package com.selvotor.ecircle.net;

public interface OnResponseListner {
	void onSucess(String obj);

	void onError(String error);
}
