// Stand-in for com.limxing.library.OnConfirmeListener (limxing date picker): the picked date as
// "<year>年<month>月<day>日".
package com.limxing.library;

public interface OnConfirmeListener {
    void result(String date);
}
