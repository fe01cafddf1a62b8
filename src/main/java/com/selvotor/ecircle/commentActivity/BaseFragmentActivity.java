/*
 * Base activity for fragment screens that bundles shared behaviour: status-bar colouring, signed
 * Volley POST requests and multipart image uploads, navigation helpers, ShareSDK sharing and
 * third-party login, and a camera and gallery photo flow gated by runtime permissions. Network
 * calls share one error listener, which hides the KProgressHUD spinner kept in mView and records
 * isNetworkProblem. Each photo action checks its permission first. A denial requests it with a
 * code that onRequestPermissionsResult maps back to the same action, and finished picks reach
 * path, paths and pathList through onActivityResult. ShareSDK login errors are handed to a Handler
 * created in onCreate, so the WeChat dialogs are built on the main thread.
 */
package com.selvotor.ecircle.commentActivity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.selvotor.ecircle.R;
import com.selvotor.ecircle.requestUtils.MultipartRequest;
import com.selvotor.ecircle.requestUtils.NormalPostRequest;
import com.selvotor.ecircle.requestUtils.VolleyErrorHelper;
import com.selvotor.ecircle.utils.MD5Util;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.MyShare_Dialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

public class BaseFragmentActivity extends FragmentActivity implements PlatformActionListener{
	/**
	 * Spinner shown by loadPic; the error listener, dismiss() and the request catch block hide it
	 * only if it is non-null.
	 */
	public KProgressHUD mView;
	/*判断网络问题*/
	public boolean isNetworkProblem;
	private RequestQueue mQueue;
	private TalentDialog anZhuangDialog;
	private MyShare_Dialog tDialog;
	private Handler handler;
	/**
	 * Maximum photo count for selectPhoto, set by camera(); it stays 0 if camera() was never
	 * called.
	 */
	private   int  number;
	/**
	 * Set to "login" by login() or "share" by Sharing(); onError uses it to choose which message
	 * code to post.
	 */
	private String type;
	private ImageCaptureManager mMCaptureManager;
	//照相
	protected static final int TAKECAMERE =2;
	/** 选择单张照片*/
	protected static final int SINGEPHOTO =6;

	//数据暂时路径区
	protected String path =  "";
	/**
	 * Replaced wholesale by each gallery pick, unlike paths, which accumulates camera shots.
	 */
	protected List<String> pathList;
	protected List<String> paths = new ArrayList<>();
   //拍照前申请写存储权限的请求码
	protected static final int WHRITESTORAGE = 8;
	public String platforName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		// Bound to the main looper because onCreate runs there. what 0 is a login error and offers
		// a download dialog, what 1 is a share error and only informs, and what 2 expects obj to
		// be a File that is broadcast to the media scanner.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what){
					case 0:
						String name = msg.obj.getClass().getSimpleName();
						if("WechatClientNotExistException".equals(name)
								||"WechatTimelineNotSupportedException".equals(name)
								||"WechatFavoriteNotSupportedException".equals(name)){
							anZhuangDialog = new TalentDialog(BaseFragmentActivity.this, "提示","您尚未安装微信，是否现在下载安装？", "确定", "取消", true, sureAnzhung);
						}
						break;
					case 1:
						String shareName = msg.obj.getClass().getSimpleName();
						if("WechatClientNotExistException".equals(shareName)
								||"WechatTimelineNotSupportedException".equals(shareName)
								||"WechatFavoriteNotSupportedException".equals(shareName)){
							anZhuangDialog = new TalentDialog(BaseFragmentActivity.this, "温馨提示","您的设备没有安装微信", "", "确定", false, null);
						}
						break;
					case 2:
						//保存图片
						Intent photoIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
						File file = (File) msg.obj;
						Uri localUri = Uri.fromFile(file);
						photoIntent.setData(localUri);
						BaseFragmentActivity.this.sendBroadcast(photoIntent);
						Toast.makeText(BaseFragmentActivity.this, "保存成功", Toast.LENGTH_LONG).show();
				}
			}

		};
		// Asks for READ_PHONE_STATE at startup, using request code 18.
		if(islacksOfPermission(PERMISSION[0]))
			ActivityCompat.requestPermissions(this, PERMISSION, 18);
		//沉浸式状态栏
		if(Build.VERSION.SDK_INT > 19){
			StatusBarCompat.setStatusBarColor(this, Color.parseColor("#303F9F"));
		}
	}
	public void setStatusColor(int color){
		// The frame is optional, so the status bar is recoloured even when this layout lacks
		// base_frameLayout.
		View view = findViewById(R.id.base_frameLayout);
		if(view != null){
			view.setBackgroundColor(color);
		}
		StatusBarCompat.setStatusBarColor(this, color);
	}
	public void setTitle(String title){
		// Needs the layout to contain conversation_back; an empty title leaves the existing title
		// text unchanged.
		findViewById(R.id.conversation_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		if(!TextUtils.isEmpty(title)){
			((TextView )findViewById(R.id.conversation_title)).setText(title);
		}
	}
	//获取网络数据
	public void requestMesseage(String url, final Map<String, String> map, final Response.Listener<JSONObject> mlistener){
		try{
			if(mQueue == null)
				mQueue = Volley.newRequestQueue(this);
			// A null map becomes an empty map from Utils.createNullMap. A null value inside the
			// map throws on toString, and the catch below handles it.
			Map<String,String> maps = map;
			if(map == null){
				maps = Utils.createNullMap();
			}
			String str1 = "";
			// Builds "k1=v1&k2=v2&" in the map's iteration order, and the signature is then
			// appended as the final pair.
			Iterator it = maps.keySet().iterator();
			while (it.hasNext()) {
				Object key = it.next();
				String str = key.toString() + "=" + maps.get(key).toString() +"&";
				str1 += str;
			}
			String deviceId = Utils.getDevicedId(this);
			String sign = MD5Util.getSign("ecircle");
			str1 = str1 + "signature="+sign;
			String base64 = Utils.getBase64(str1);
			// Rotates the Base64 text: the last 6 chars move to the front and the first 3 move to
			// the end. For example, "ABCDEFGHIJ" becomes "EFGHIJ" + "D" + "ABC" = "EFGHIJDABC". A
			// string shorter than 9 chars would make substring throw into the catch.
			String one = base64.substring(0, 3);
			String two = base64.substring(3, base64.length() - 6);
			String three = base64.substring(base64.length() - 6, base64.length());
			base64 = three+two+one;
			// The rotated text is Base64-encoded a second time and sent as the single "params"
			// form field.
			maps  = Utils.createMap(new String[]{"params"}, new Object[]{(String) Utils.getBase64(base64)});
			NormalPostRequest request	 =	new NormalPostRequest("http://api.service-host.example/"+url, maps, mlistener, errorListener,
					Utils.getVerName(this),deviceId,this);
			// 10-second timeout, one retry, and a backoff multiplier of 1.0, so the retry uses the
			// same timeout.
			request.setRetryPolicy(new DefaultRetryPolicy(10*1000, 1, 1.0f));
			mQueue.add(request);}catch (Exception e){
			if (mView != null)
				mView.dismiss();
			// Any failure hides the spinner. Only an exception whose text mentions
			// READ_PHONE_STATE gets a dialog; all others are silent.
			if(e.toString().contains("READ_PHONE_STATE")){
				new TalentDialog("您拒绝了授权，如要开启该功能，请到设置->应用->管理->电圈子->权限->开启电话", BaseFragmentActivity.this);
			}
		}
	}
	//上传图片
	public void upLoadImage(Map<String, String> map,Response.Listener<JSONObject > mlistener,List<File> mFiles){

		try{
			if(mQueue == null)
				mQueue = Volley.newRequestQueue(this);
			Map<String,String> maps = map;
			if(map == null){
				maps = Utils.createNullMap();
			}
			// Sends the files under the repeated field "photo[]" alongside the optional form map.
			// Failures go to the same errorListener as requestMesseage.
			MultipartRequest request = new MultipartRequest("http://files.service-host.example/image/upload", mlistener, errorListener, "photo[]", mFiles, maps,Utils.getVerName(this) ,Utils.getDevicedId(this));
			request.setRetryPolicy(new DefaultRetryPolicy(10*1000, 1, 1.0f));
			mQueue.add(request);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Shared by both request kinds: hides the spinner, toasts a readable message and records
	 * whether the cause was network-related.
	 */
	private Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError volleyError) {
			if (mView != null)
				mView.dismiss();
			toast(VolleyErrorHelper.getMessage(volleyError, BaseFragmentActivity.this));
			isNetworkProblem = VolleyErrorHelper.isNetworkProblem(volleyError);
		}
	};

    /*
     * 自定义toast显示
     * */
	protected void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		// 设置toast居中显示
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	//获取屏幕宽高
	public DisplayMetrics getWindows(){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	/**intent跳转解决带请求码的传递   requestCode是请求码*/
	protected void startActivityForResult(Class<?> c,int requestCode){
		Intent intent=new Intent(this,c);
		startActivityForResult(intent, requestCode);
	}
	// intent直接跳转不带参数
	protected void startActivity(Class<?> c){
		Intent intent=new Intent(this,c);
		startActivity(intent);
	}
	// 带参数跳转（参数以字符串传递）  keys：参数名的数组  params：数据的数组  requestCode:请求码，为空时不带请求码
	protected void jump(Class<?> c, String keys[], Object[] params, Integer requestCode){
		Intent intent=new Intent(this,c);
		// Extras are added only when both arrays are non-null and equal in length; otherwise the
		// activity still starts with no extras. Each value is stored as its toString, so a null
		// element throws.
		if(keys != null && params != null && keys.length == params.length){
			for(int i=0;i < keys.length ;i++){
				intent.putExtra(keys[i], params[i].toString());
			}
		}
		if(requestCode == null){
			startActivity(intent);
		}else{
			startActivityForResult(intent, requestCode);
		}
	}
	//移除Activity栈
	protected void jumpLoginAct(Class<?> c, String keys[], Object[] params, Integer requestCode){
		Intent intent=new Intent(this,c);
		if(keys != null && params != null && keys.length == params.length){
			for(int i=0;i < keys.length ;i++){
				intent.putExtra(keys[i], params[i].toString());
			}
		}
		// The new activity is started before Utils.cleanMode and the application's exit() run.
		if(requestCode == null){
			startActivity(intent);
		}else{
			startActivityForResult(intent, requestCode);
		}
		Utils.cleanMode();
		MyApplication.getInstance().exit();
	}
	public void  toast(String str){
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
	//分享功能
	public void Sharing(final String sharetitle, final String  sharecontent, final String shareaddress, final String sharepic, final BaseActivity context, Boolean flag){
		type = "share";
		tDialog = new MyShare_Dialog(context,flag);
		tDialog.setWechatClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
				sp.setUrl(shareaddress);// 标题的超链接
				sp.setTitle(sharetitle);//标题
				sp.setText(sharecontent);//详细说明
				sp.setImageUrl(sharepic);//网络上图片连接或本地的图片连接
				sp.setShareType(Platform.SHARE_WEBPAGE);
				Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);
				weixin.setPlatformActionListener(context);
				weixin.share(sp);
				tDialog.OnDialogDismiss();
			}
		});
		tDialog.setSinaClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
				// Calls SSOSetting(true) for Weibo, while login() uses false.
				weibo.SSOSetting(true);
				SinaWeibo.ShareParams sp4 = new SinaWeibo.ShareParams();
				sp4.setImageUrl(sharepic);
				// Weibo gets one text field that joins title, content and link with no separators.
				sp4.setText(sharetitle + sharecontent + shareaddress);
				weibo.setPlatformActionListener(context);
				weibo.share(sp4);
				tDialog.OnDialogDismiss();
			}
		});
		tDialog.setQQClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
				sp.setTitle(sharetitle);//标题
				sp.setImageUrl(sharepic);//网络上图片连接或本地的图片连接
				sp.setTitleUrl(shareaddress);// 标题的超链接
				sp.setText(sharecontent);//详细说明
				Platform weixin = ShareSDK.getPlatform(context, QQ.NAME);
				weixin.setPlatformActionListener(context);
				weixin.share(sp);
				tDialog.OnDialogDismiss();
			}
		});
		tDialog.setCancel(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tDialog.OnDialogDismiss();
			}
		});
	}
	protected void selectPhoto(){
		int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Opens the multi-photo picker with no camera tile, no GIFs and no preview, limited to
		// number photos. Without storage permission it requests it under PhotoPicker.REQUEST_CODE
		// so a grant reruns this method.
		if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
			PhotoPicker
			.builder()
			.setPhotoCount(number)
					.setShowCamera(false)
			.setShowGif(false)
			.setPreviewEnabled(false)
			.start(BaseFragmentActivity.this,PhotoPicker.REQUEST_CODE);
		} else {
			// 未获得权限
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PhotoPicker.REQUEST_CODE);

		}

	}
	protected void singeSelectPhoto(){
		int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Same pattern as selectPhoto but for one photo; the SINGEPHOTO request code routes a
		// grant back here.
		if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
			choosePhoto();
		} else {
			// 未获得权限
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},SINGEPHOTO);
		}

	}

	protected void takePhoto() {// 拍照获取图片
		try {
			int hasCameraPermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.CAMERA);
			int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// Storage is checked before camera, so a first tap may prompt twice in sequence:
			// storage under WHRITESTORAGE, then camera under TAKECAMERE. Each grant re-enters
			// takePhoto.
			if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
				if(hasCameraPermission == PackageManager.PERMISSION_GRANTED){
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 指定照片保存路径（SD卡），文件名为当前时间戳
					File vFile = new File(Environment.getExternalStorageDirectory()
							+ "/myimage/"+System.currentTimeMillis() + ".jpg");
					// Creates the myimage directory when needed so the camera app can write there;
					// an existing file of the same name is deleted first.
					if (!vFile.exists()) {
						File vDirPath = vFile.getParentFile();
						vDirPath.mkdirs();
					} else {
						if (vFile.exists()) {
							vFile.delete();
						}
					}
					// Remembered here because the camera writes to EXTRA_OUTPUT and returns no
					// path, so onActivityResult adds this stored path to paths.
					path = vFile.getPath();
					Uri cameraUri = Uri.fromFile(vFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					startActivityForResult(openCameraIntent, TAKECAMERE);
				}else {
					ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},2);
				}
			}else {
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},WHRITESTORAGE);

			}
		}catch (Exception e){
			toast("无法打开相机");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery picks (both selectPhoto and choosePhoto use PhotoPicker.REQUEST_CODE) replace
		// pathList. Camera results only add the pending path when the result is RESULT_OK, so a
		// cancelled shot is never recorded.
		if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
			if(data != null){
				pathList = data.getStringArrayListExtra("SELECTED_PHOTOS");
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == TAKECAMERE) {
			paths.add(path);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each branch reruns the action that asked for the permission once it is granted. Code 1
		// places a phone call through PhoneUtils, and a denial there shows a toast.
		if(requestCode ==TAKECAMERE){
			// Checks grantResults is non-empty before indexing, since an interrupted request can
			// return empty arrays.
			if(grantResults.length>0&&permissions[0].equals(Manifest.permission.CAMERA)&& grantResults[0] == PackageManager.PERMISSION_GRANTED ){
				takePhoto();
			}
		}else if(requestCode ==PhotoPicker.REQUEST_CODE){
			if(grantResults.length>0&&permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)&& grantResults[0] == PackageManager.PERMISSION_GRANTED ){
				selectPhoto();
			}
		}else if(requestCode ==SINGEPHOTO){
			if(grantResults.length>0&&permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)&& grantResults[0] == PackageManager.PERMISSION_GRANTED ){
				singeSelectPhoto();
			}
		}else if (requestCode==1){
			if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
				PhoneUtils.callPhone(this);
			}else {
				Toast.makeText(this,"您拒绝了授权",Toast.LENGTH_SHORT).show();
			}
		}else if(requestCode ==WHRITESTORAGE){
			if(grantResults.length>0&&permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)&& grantResults[0] == PackageManager.PERMISSION_GRANTED ){
				takePhoto();
			}
		}
	}
	//相机照相对话框
	protected void camera(int number,String tag){
		// Stores the limit used later by selectPhoto, then shows the chooser popup.
		this.number = number;
		new CameraDialog(this,tag);
	}

	public void choosePhoto(){

		// Uses the same request code as selectPhoto, so the single pick also lands in pathList.
		PhotoPicker.builder()
				.setPhotoCount(1)
				.setShowCamera(false)
				.setShowGif(false)
				.setPreviewEnabled(false)
				.start(BaseFragmentActivity.this,PhotoPicker.REQUEST_CODE);

	}
	/**
	 * Full-screen popup that appears as soon as it is constructed; callers only create it and do
	 * not call show.
	 */
	public class CameraDialog extends PopupWindow {

		public  CameraDialog(Context context, String tag){
			View view = View.inflate(context, R.layout.dialog_camera, null);
			view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
			LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
			ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.popshow_anim));
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			this.setOutsideTouchable(true); // 设置PopupWindow可触摸的
			// The window itself is transparent, and parent_window below provides the dim backdrop:
			// 0xB0 alpha is 176 of 255, about 69% opaque black.
			ColorDrawable dw = new ColorDrawable(0x00000000);
			this.setBackgroundDrawable(dw);
			this.setContentView(view);
			this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
			this.update();
			RelativeLayout parent_window = (RelativeLayout) view.findViewById(R.id.parent_window);
			ColorDrawable dw1 = new ColorDrawable(0xB0000000);
			parent_window.setBackgroundDrawable(dw1);

			// Tapping the dimmed area dismisses the popup.
			parent_window.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
			Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
			Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);
			// The "throughTrain" tag only recolours the three button labels.
			if ("throughTrain".equals(tag)) {
				bt1.setTextColor(Color.parseColor("#f14b4c"));
				bt2.setTextColor(Color.parseColor("#f14b4c"));
				bt3.setTextColor(Color.parseColor("#f14b4c"));
			}
			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					takePhoto();
					dismiss();
				}
			});
			bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Asks with PhotoPicker.REQUEST_CODE, so a later grant calls selectPhoto from
					// onRequestPermissionsResult.
					int hasStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
							Manifest.permission.WRITE_EXTERNAL_STORAGE);
					if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
						selectPhoto();
					} else {
						// 未获得权限
						ActivityCompat.requestPermissions(BaseFragmentActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},PhotoPicker.REQUEST_CODE);

					}
					dismiss();
				}
			});
			bt3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
	}

	//登录授权
	public void login(Platform platform) {
		type = "login";
		// An existing valid authorization is removed so showUser always starts a fresh
		// authorization, with results going to this activity's callbacks.
		if (platform.isAuthValid()) {
			platform.removeAccount(true);
		}
		platform.SSOSetting(false);  //设置false表示使用SSO授权方式
		platform.setPlatformActionListener(this); // 设置授权事件回调
		platform.showUser(null);// 授权并获取用户信息
	}
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		platform.getDb();

	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		// Only WeChat errors are forwarded. Login errors post what 0, which offers a download;
		// others post what 1, which only informs. The account is then removed in every case.
		if(type.equals("login")){
			if(platform.getDb().getPlatformNname().equals("Wechat")){
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.arg1 = i;
				msg.obj = throwable;
				handler.sendMessage(msg);

			}

		}else {
			if(platform.getDb().getPlatformNname().equals("Wechat")){
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.arg1 = i;
				msg.obj = throwable;
				handler.sendMessage(msg);

			}
		}
		platform.removeAccount(true);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		// A cancelled authorization also clears the platform's stored account, so the next login
		// starts clean.
		platform.removeAccount(true);
	}

	/**
	 * Confirm action of the what-0 dialog: opens the WeChat download page in a browser, then
	 * closes the dialog created in the handler.
	 */
	private View.OnClickListener sureAnzhung = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Uri uri = Uri.parse("http://weixin.qq.com/");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			anZhuangDialog.tipsDialog.dismiss();
		}
	};
	//等待圈
	public void loadPic(){
		// Cancellable indeterminate spinner at 50% dim. Each call replaces mView, so dismiss()
		// only hides the latest one.
		mView = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setCancellable(true)
				.setAnimationSpeed(1)
				.setDimAmount(0.5f).show();
	}
	public void dismiss(){
		if(mView != null)
			mView.dismiss();
	}
	//判断输入框是否为空
	public boolean ifNull(TextView text1){
		// Whitespace-only text counts as empty, and a null view yields "" through getText, so it
		// returns true.
		String string = getText(text1).trim();
		return string.equals("");
	}
	/*设置透明状态栏及沉浸式*/
	@TargetApi(19)
	public void initAfterSetContentView(Activity activity, View titleViewGroup) {
		// Runs only on API 20 and up. The translucent status bar lets content draw beneath it, so
		// the title view is padded down by the bar's height.
		if (activity != null && Build.VERSION.SDK_INT > 19) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (titleViewGroup != null) {
				int statusBarHeight = getStatusBarHeight(activity);
				titleViewGroup.setPadding(0, statusBarHeight, 0, 0);
			}
		}
	}
	private int getStatusBarHeight(final Context context) {
		int result = 0;
		// Reads the system dimen resource and returns 0 when it is not found.
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = context.getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}
	//获取文本，控件为空时返回空字符串
	public String getText(TextView text){
		if(text == null)
			return "";
		return text.getText().toString();
	}
	/***有些敏感操作是需要申请权限的*/
	private static String[] PERMISSION = {
			"android.permission.READ_PHONE_STATE"
	};
	private boolean islacksOfPermission(String permission) {
		// Below API 23 permissions are granted at install, so it reports nothing lacking.
		if (Build.VERSION.SDK_INT >= 23) {
			if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
				return true;
			}
		}
		return false;
	}
	// 清除按钮相关方法
	public void etDelete(EditText etId ,ImageView ivDeleteText) {
		// Shows the clear icon only while the field has text.
		if (etId.getText().length() == 0) {
			ivDeleteText.setVisibility(View.GONE);
		} else {
			ivDeleteText.setVisibility(View.VISIBLE);
		}
	}

	public void etClean(EditText etId) {
		// Counts a width budget of 12 over the trimmed text: chars 32 to 122 cost 1, all others
		// cost 2. For "abc" plus five Chinese chars, the cost reaches 13 at index 7, so the text
		// becomes the first 7 chars (cost 11). Text within budget is left untouched.
		int mTextMaxlenght = 0;
		Editable editable = etId.getText();
		String str = editable.toString().trim();
		int selEndIndex = Selection.getSelectionEnd(editable);//最初光标所在的位置

		for (int i=0; i<str.length(); i++) {
			char charAt = str.charAt(i);
			// GBK是单字节和双字节混合的，汉字是双字节的， 中文汉字和符号占两个字节。 ASCII表中的字符为单字节(英文字母、数字键、符号键)
			if (charAt >= 32 && charAt <= 122) {
				mTextMaxlenght += 1;
			} else {
				mTextMaxlenght += 2;
			}
			if (mTextMaxlenght > 12) {
				String newStr = str.substring(0, i);
				etId.setText(newStr);
				editable = etId.getText();
				int newLen = editable.length();
				// The cursor returns to its old end position, clamped to the new length so
				// setSelection stays in range.
				if (selEndIndex > newLen) {
					selEndIndex = editable.length();
				}
				Selection.setSelection(editable, selEndIndex);
				break;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng session tracking is paired across onResume and onPause, so both must keep calling
		// super and the agent.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate.
		MyApplication.getInstance().removeActivity(this);
	}
}
