package com.selvotor.ecircle.utils.myViewPager.ThroughViewPager;

import com.selvotor.ecircle.home.throughTrain.beans.ThroughPage;

/**
 * Told which banner page was tapped: its index in the list given to InfiniteIndicator.notifyDataChange.
 */
public interface OnPageClickListener {
    void onPageClick(int position, ThroughPage.ContentBean page);
}
