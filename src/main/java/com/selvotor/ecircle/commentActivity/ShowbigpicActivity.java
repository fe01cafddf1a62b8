/*
 * Full-screen pager for browsing a list of pictures, opened at a given index. onCreate reads the
 * "showlist" list of image strings and the "position" extra, which defaults to 0. It then attaches
 * a PagerAdapter that builds one PinchImageView per page, and tapping any picture closes the
 * activity.
 */
package com.selvotor.ecircle.commentActivity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.PinchImageView;
import com.selvotor.ecircle.utils.ShowViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShowbigpicActivity extends BaseActivity {

	private ShowViewPager showViewPager;
	private List<String> list;
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showbigpicture);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		position = getIntent().getIntExtra("position", 0);
		list = (List<String>) getIntent().getSerializableExtra("showlist");
		showViewPager = (ShowViewPager) findViewById(R.id.show_bigpic);
		showViewPager.setAdapter(new PagerAdapter() {
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the page view itself as the key, so identity is the
				// match test and destroyItem can remove the key directly.
				return arg0 == arg1;
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
									Object object) {
				container.removeView((View) object);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Each page gets a new view. ImageUtils.getImageUrl turns the string into a URL
				// before ImageLoader loads it, and the view is registered with the ShowViewPager
				// for its position.
				PinchImageView img = new PinchImageView(ShowbigpicActivity.this);
				img.setScaleType(ImageView.ScaleType.CENTER);
				ImageLoader.getInstance().displayImage( ImageUtils.getInstance().getImageUrl(list.get(position)) , img);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				container.addView(img);
				showViewPager.setObjectForPosition(img, position);
				return img;
			}

			@Override
			public int getCount() {
				return list.size();
			}
		});
		// Runs after setAdapter so the page exists. For example, position 2 with five pictures
		// opens on the third one.
		showViewPager.setCurrentItem(position);

	}

}
