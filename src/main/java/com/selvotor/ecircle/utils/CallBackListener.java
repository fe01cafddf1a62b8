/*
 * Single-method callback with no arguments and no result, so it can be written as a lambda.
 */
package com.selvotor.ecircle.utils;

public interface CallBackListener {
    void onclickLister();
}
