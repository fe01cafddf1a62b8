/*
 * Shows the user's name, sex, phone, email and avatar, and lets each be changed. Initial values
 * come from the launching Intent's extras. Name, phone and email are edited in EidtNameActivity
 * and copied back in onActivityResult, which matches request codes 1003, 1001 and 1002. Sex and
 * avatar changes go straight to the "resume/modify" request, and the widgets change only after the
 * reply has status "200". A camera or gallery avatar is first uploaded with upLoadImage, then its
 * returned thumb path is saved by a second modify call and cached in Hawk under "resumeavatar";
 * the default avatar skips the upload.
 */
package com.selvotor.ecircle.my.findwork;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentActivity.BaseActivity;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.ImageCompressUtils;
import com.selvotor.ecircle.utils.ImageUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import me.iwf.photopicker.PhotoPicker;

public class FindPersonInfoActivity extends BaseActivity {
	@Bind(R.id.right_title)
	TextView rightTitle;
	@Bind(R.id.conversation_title)
	TextView conversationTitle;
	@Bind(R.id.left_title)
	TextView leftTitle;
	@Bind(R.id.conversation_back)
	RelativeLayout conversationBack;
	@Bind(R.id.head_map)
	TextView headMap;
	@Bind(R.id.head_Rela)
	LinearLayout headRela;
	@Bind(R.id.order_topbar_collect)
	ImageView orderTopbarCollect;
	@Bind(R.id.order_topbar_share)
	ImageView orderTopbarShare;
	@Bind(R.id.right_image)
	LinearLayout rightImage;
	@Bind(R.id.next)
	TextView next;
	@Bind(R.id.llNext)
	LinearLayout llNext;
	@Bind(R.id.llChoose)
	LinearLayout llChoose;
	@Bind(R.id.base_frameLayout)
	FrameLayout baseFrameLayout;
	@Bind(R.id.workImg)
	ImageView workImg;
	@Bind(R.id.avatar)
	CircleImageView avatar;
	@Bind(R.id.work2)
	ImageView work2;
	@Bind(R.id.rltWork)
	RelativeLayout rltWork;
	@Bind(R.id.nameImg)
	ImageView nameImg;
	@Bind(R.id.sexImg)
	ImageView sexImg;
	@Bind(R.id.women)
	TextView women;
	@Bind(R.id.men)
	TextView men;
	@Bind(R.id.mobileImg)
	ImageView mobileImg;
	@Bind(R.id.emailImg)
	ImageView emailImg;
	@Bind(R.id.name)
	TextView name;
	@Bind(R.id.phone)
	TextView phone;
	@Bind(R.id.email)
	TextView email;
	/**
	 * A new dialog is created on each avatar click. The three listeners below call dismiss1 on it,
	 * so they rely on it having been set by then.
	 */
	private TalentDialog avatarDialog;
	/**
	 * Server path of the latest avatar choice. It is set before the modify request and read again
	 * in that request's reply to display and cache the image.
	 */
	private String avatars;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findpersoninfo);
		// Binding must follow setContentView so the ids resolve in the inflated layout, and must
		// precede initData, which writes to the bound fields.
		ButterKnife.bind(this);
		setStatusColor(Color.parseColor("#1da1f2"));
		setTitle("个人信息");
		initData();
	}

	private void initData() {
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("avatar"), avatar);
		name.setText(getIntent().getStringExtra("name"));
		// Only an exact match with the value the men button sends selects the men style. Any other
		// value, including the one the women button sends, takes the else branch.
		if(getIntent().getStringExtra("sex").equals("男")){
			men.setBackgroundResource(R.drawable.men_blue);
			men.setTextColor(Color.parseColor("#ffffff"));
			women.setBackgroundResource(R.drawable.women_white);
			women.setTextColor(Color.parseColor("#3d8afe"));
		}else {
			men.setBackgroundResource(R.drawable.men_white);
			men.setTextColor(Color.parseColor("#3d8afe"));
			women.setBackgroundResource(R.drawable.women_blue);
			women.setTextColor(Color.parseColor("#ffffff"));
		}
		phone.setText(getIntent().getStringExtra("phone"));
		email.setText(getIntent().getStringExtra("email"));
	}

	@OnClick({R.id.name, R.id.avatar, R.id.women, R.id.men, R.id.phone, R.id.email})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.name:
				// The request code passed here is what onActivityResult matches to decide which
				// text field to refill.
				jump(EidtNameActivity.class, new String[]{"name", "value"}, new Object[]{"姓名", getText(name)}, 1003);
				break;
			case R.id.phone:
				jump(EidtNameActivity.class, new String[]{"name", "value"}, new Object[]{"电话", getText(phone)}, 1001);
				break;
			case R.id.email:
				jump(EidtNameActivity.class, new String[]{"name", "value"}, new Object[]{"邮箱", getText(email)}, 1002);
				break;
			case R.id.avatar:
				// The dialog receives the camera, gallery and default-avatar listeners defined at
				// the end of this class.
				avatarDialog = new TalentDialog(this, caremeClick, photoClick, defaultClick);
				break;
			case R.id.women:
				// The sex buttons keep their old look until the server accepts the change. On any
				// other status the server's msg is toasted and the styles stay as they were.
				Map<String, String> map = Utils.createMap(new String[]{"sex"}, new Object[]{"女"});
				requestMesseage("resume/modify", map, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							// A missing status or msg key throws JSONException, which the catch
							// below only prints, so the UI stays unchanged.
							if (jsonObject.getString("status").equals("200")) {
								men.setBackgroundResource(R.drawable.men_white);
								men.setTextColor(Color.parseColor("#3d8afe"));
								women.setBackgroundResource(R.drawable.women_blue);
								women.setTextColor(Color.parseColor("#ffffff"));
								toast("修改成功 ");
							} else {
								toast(jsonObject.getString("msg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			case R.id.men:
				Map<String, String> maps = Utils.createMap(new String[]{"sex"}, new Object[]{"男"});
				requestMesseage("resume/modify", maps, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						try {
							if (jsonObject.getString("status").equals("200")) {
								men.setBackgroundResource(R.drawable.men_blue);
								men.setTextColor(Color.parseColor("#ffffff"));
								women.setBackgroundResource(R.drawable.women_white);
								women.setTextColor(Color.parseColor("#3d8afe"));
								toast("修改成功 ");
							} else {
								toast(jsonObject.getString("msg"));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Edit results are applied whenever data is non-null, without checking resultCode. The
		// edit screen returns its value under the key "name" for phone and email as well.
		if (requestCode == 1003 && data != null) {
			name.setText(data.getStringExtra("name"));

		} else if (requestCode == 1001 && data != null) {
			phone.setText(data.getStringExtra("name"));

		} else if (requestCode == 1002 && data != null) {
			email.setText(data.getStringExtra("name"));

		} else if (resultCode == RESULT_OK && requestCode == 2) {
			//拍照图片
			Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "resume", "custom", "1"});
			// The camera branch uploads one compressed file from path, while the gallery branch
			// below compresses every entry of pathList.
			File file = ImageCompressUtils.getFile(this, path);
			List<File> files = new ArrayList<File>();
			files.add(file);
			upLoadImage(map, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						if (jsonObject.getString("status").equals("200")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							// Only the first element of data is used. An empty array makes
							// getJSONObject(0) throw, the catch prints it, and nothing else
							// changes.
							avatars = jsonArray.getJSONObject(0).getString("thumb");
							Map<String, String> maps = Utils.createMap(new String[]{"avatar"}, new Object[]{avatars});
							// The second request stores the uploaded thumb path as the avatar.
							// Only after it succeeds is the image shown and cached.
							requestMesseage("resume/modify", maps, new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject jsonObject) {
									try {
										// A non-200 reply at this step is silent: there is no
										// toast and the view keeps the old image, although avatars
										// already holds the new path.
										if (jsonObject.getString("status").equals("200")) {
											// The returned path is relative, so it is prefixed
											// with the file host before display. The
											// default-avatar listener instead passes the bare path
											// to ImageUtils.loadPic.
											ImageLoader.getInstance().displayImage("http://files.example/" + avatars, avatar);
											Hawk.put("resumeavatar",avatars);
											toast("修改成功 ");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						} else {
							toast(jsonObject.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, files);
		} else if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
			//选择照片
			Map<String, String> map = Utils.createMap(new String[]{"project", "path", "rule", "thumb"}, new String[]{"ecircle", "resume", "custom", "1"});
			List<File> files = new ArrayList<File>();
			// Every selected path is uploaded, but only the first returned thumb path becomes the avatar.
			for (int i = 0; i < pathList.size(); i++) {
				File file = ImageCompressUtils.getFile(this, pathList.get(i));
				files.add(file);
			}
			// Same two-step flow as the camera branch: upload, then save the first thumb through
			// resume/modify.
			upLoadImage(map, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						if (jsonObject.getString("status").equals("200")) {
							JSONArray jsonArray = jsonObject.getJSONArray("data");
							avatars = jsonArray.getJSONObject(0).getString("thumb");
							Map<String, String> maps = Utils.createMap(new String[]{"avatar"}, new Object[]{avatars});
							requestMesseage("resume/modify", maps, new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject jsonObject) {
									try {
										if (jsonObject.getString("status").equals("200")) {
											ImageLoader.getInstance().displayImage("http://files.example/" + avatars, avatar);
											Hawk.put("resumeavatar",avatars);
											toast("修改成功 ");
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
						} else {
							toast(jsonObject.getString("msg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, files);
		}
	}

	//拍照
	private View.OnClickListener caremeClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Request code 2 is the one the camera branch of onActivityResult checks, together
			// with RESULT_OK.
			takePhoto(2);
			avatarDialog.dismiss1();
		}
	};

	//从相册中选
	private View.OnClickListener photoClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			singeSelectPhoto();
			// The dialog is dismissed right after the picker is launched, whatever the later
			// outcome.
			avatarDialog.dismiss1();
		}
	};

	//使用默认头像
	private View.OnClickListener defaultClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// This path already names an image on the server, so it is saved directly with no
			// upload step.
			avatars = "Uploads/ecircle/images/default/avatar/avatar_resume.png";
			Map<String, String> maps = Utils.createMap(new String[]{"avatar"}, new Object[]{avatars});
			requestMesseage("resume/modify", maps, new Response.Listener<JSONObject>() {
				@Override
				public void onResponse(JSONObject jsonObject) {
					try {
						if (jsonObject.getString("status").equals("200")) {
							// Unlike the camera and gallery options, this one closes the dialog
							// only on success. On a failed reply the dialog stays open and no
							// message is shown.
							avatarDialog.dismiss1();
							ImageUtils.getInstance().loadPic(avatars,avatar);
							Hawk.put("resumeavatar",avatars);
							toast("修改成功 ");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	};
}
