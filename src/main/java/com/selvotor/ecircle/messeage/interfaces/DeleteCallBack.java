/*
 * Carries the position of a row whose delete button was pressed out of MyMessageAdapter.
 */
package com.selvotor.ecircle.messeage.interfaces;

/**
 * 消息列表删除回调
 */
public interface DeleteCallBack {

    void deleteCallBack(int position);
}
