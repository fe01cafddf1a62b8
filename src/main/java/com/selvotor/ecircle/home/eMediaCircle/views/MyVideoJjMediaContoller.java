/*
 * Adjusts the video SDK's media controller by hiding the lock, the "more" button and the quality
 * view. It also gives the back button a new arrow icon at a fixed size of 20 by 20 dp. getRawSize
 * turns that dp value into pixels using the screen's display metrics.
 */
package com.selvotor.ecircle.home.eMediaCircle.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.com.video.venvy.widget.UsetMediaContoller;

import com.selvotor.ecircle.R;

/**
 * 视频播放隐藏 更多，锁
 * 更改 退出按钮
 */
public class MyVideoJjMediaContoller extends UsetMediaContoller {
    private Context mContext;
    private ImageButton sdk_media_controller_video_set_more;

    public MyVideoJjMediaContoller(Context context) {
        super(context);
        mContext = context;
        sdk_media_controller_video_set_more = (ImageButton) findViewById(R.id.sdk_media_controller_video_set_more);
        mLock.setVisibility(View.GONE);
        sdk_media_controller_video_set_more.setVisibility(View.GONE);
        mQualityView.setVisibility(View.GONE);

        mBackButton.setImageResource(R.drawable.jj_arrow_left_back);
        // On a screen with a density of 2.0, 20 dp comes out as 40.0, which is cast to 40 px for
        // both width and height.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 20),
                (int) getRawSize(TypedValue.COMPLEX_UNIT_DIP, 20));
        mBackButton.setLayoutParams(lp);
    }

    public float getRawSize(int unit, float size) {
        Resources resources = mContext.getResources();
        return TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
    }
}
