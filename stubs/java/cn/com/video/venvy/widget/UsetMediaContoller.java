// Stand-in for the Venvy video SDK cn.com.video.venvy.widget.UsetMediaContoller: the player's control
// bar, built in code: back button, lock, quality and "more" button (id
// R.id.sdk_media_controller_video_set_more, which the app's subclass looks up).
package cn.com.video.venvy.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;

public class UsetMediaContoller extends FrameLayout {
    public ImageButton mBackButton;
    protected View mLock;
    protected View mQualityView;

    public UsetMediaContoller(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        mBackButton = new ImageButton(context);
        mLock = new ImageButton(context);
        mQualityView = new TextView(context);
        ImageButton more = new ImageButton(context);
        more.setId(R.id.sdk_media_controller_video_set_more);
        bar.addView(mBackButton);
        bar.addView(mLock);
        bar.addView(mQualityView);
        bar.addView(more);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void hide() {
        setVisibility(GONE);
    }
}
