/*
 * Declares a callback that takes four strings when a dialog is clicked.
 */
package com.selvotor.ecircle.home.eComMeet.callback;

public interface DialogCallBackListener {
        public void dialogClick(String arg1, String arg2, String arg3, String arg4);
}
