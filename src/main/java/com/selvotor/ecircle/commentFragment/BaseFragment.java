/*
 * Base fragment that subclasses extend for shared behaviour: activity launching, a progress
 * overlay, lazy-load hooks driven by the visibility hint, a single-photo picker, camera capture,
 * and a social-share dialog. Permission requests and activity results loop back through
 * onRequestPermissionsResult and onActivityResult. These either retry takePhoto and
 * singeSelectPhoto after a grant, or store the chosen paths in pathList and paths. Sharing records
 * the share type and registers this fragment as the ShareSDK listener, so onError can post a
 * message to the handler, which reacts on the handler's thread.
 */
package com.selvotor.ecircle.commentFragment;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.selvotor.ecircle.commentActivity.MyApplication;
import com.selvotor.ecircle.utils.MyThread;
import com.selvotor.ecircle.utils.PhoneUtils;
import com.selvotor.ecircle.utils.Utils;
import com.selvotor.ecircle.utils.dialog.MyShare_Dialog;
import com.selvotor.ecircle.utils.dialog.QRCodeDialog;
import com.selvotor.ecircle.utils.dialog.TalentDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.utils.ImageCaptureManager;

/**
 * Implements PlatformActionListener so every share started from Sharing reports back to
 * onComplete, onError or onCancel on this instance.
 */
public class BaseFragment extends Fragment implements PlatformActionListener {


    /**
     * TAKECAMERE serves both as the camera permission request code and as the camera activity
     * request code; onRequestPermissionsResult and onActivityResult both branch on it.
     */
    protected static final int TAKECAMERE = 2;
    /**
     * Request code for the storage permission asked by singeSelectPhoto; a grant re-enters
     * singeSelectPhoto.
     */
    protected static final int SINGEPHOTO = 6;
    /**
     * Request code for the storage permission asked by takePhoto before the camera check; a grant
     * re-enters takePhoto.
     */
    protected static final int WHRITESTORAGE = 8;

    private ImageCaptureManager mMCaptureManager;

    /**
     * Replaced, not appended, by onActivityResult when the picker returns OK with data; otherwise
     * keeps its previous value, initially null.
     */
    protected List<String> pathList;// 选择图片List

    /**
     * Holds only the overlay from the latest loadPic call; dismiss does nothing while it is null.
     */
    protected KProgressHUD mView;
    // 当前fragment是否可见
    protected boolean isVisible;
    private MyShare_Dialog tDialog;//自己写的分享弹出框
    /**
     * Set to "share" by Sharing; onError calls equals on it, so it must be set before any share
     * callback arrives.
     */
    private String type;//是否是分享类型
    /**
     * Built by the handler when a Wechat share fails because the client is missing or unsupported.
     */
    private TalentDialog anZhuangDialog;//微信分享失败的弹窗
    protected void startActivity(Class<?> class1) {
        Intent intent = new Intent(getActivity(),class1);
        startActivity(intent);
    }
    protected void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * The flag is read back after super so it reflects the new hint; each call fires exactly one
     * of onVisible or onInvisible, even if the hint did not change.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }

    }
    /**
     * Default visible hook only triggers lazyLoad, so subclasses usually override lazyLoad rather
     * than this.
     */
    protected void onVisible() {
        lazyLoad(); // 懒加载
    }

    protected void lazyLoad() {

    }

    protected void onInvisible() {

    }


    /**
     * Extras are all stored as strings via toString. If either array is null or the lengths
     * differ, no extras are added and the launch still happens. A null element in obj throws. A
     * null requestCode uses startActivity; otherwise the result returns to onActivityResult.
     */
    protected  void jump(Context context, Class<?> c, String[] Key, Object[] obj, Integer requestCode){

        Intent intent = new Intent(context, c);

        //判断key数组和obj数组不空，并且他们的长度相等
        if (Key != null && obj != null && Key.length == obj.length) {
            for (int i = 0; i < Key.length; i++) {
                intent.putExtra(Key[i], obj[i].toString());
            }
        }

        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转活动到登陆界面
     */
    protected void jumpLoginAct(Context context, Class<?> c, String[] Key, Object[] obj, Integer requestCode){

        // Builds and launches the intent like jump, then runs the Utils clean-up calls and
        // MyApplication's exit, in that order, after the launch has been requested.
        Intent intent = new Intent(context, c);

        //判断key数组和obj数组不空，并且他们的长度相等
        if (Key != null && obj != null && Key.length == obj.length) {
            for (int i = 0; i < Key.length; i++) {
                intent.putExtra(Key[i], obj[i].toString());
            }
        }

        if (requestCode == null) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestCode);
        }
        Utils.cleanUm(context);
        Utils.cleanMode();
        MyApplication.getInstance().exit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is checked with a separate if, so it is evaluated independently of the camera and
        // storage chain below.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhoneUtils.callPhone(getActivity());
            } else {
                Toast.makeText(getActivity(), "您拒绝了授权", Toast.LENGTH_SHORT).show();
            }
        }
        // 请求拍照权限
        if(requestCode ==TAKECAMERE)
        {
            // Only the first permission and result are checked; a denial for codes 2, 6 or 8 ends
            // the flow without any message.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
        //请求读写权限
        else if (requestCode == SINGEPHOTO) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                singeSelectPhoto();
            }
        }
        //拍照读写权限申请
         else if (requestCode == WHRITESTORAGE) {
            // After a storage grant, takePhoto runs again and, if the camera is still missing,
            // issues the TAKECAMERE request. A first capture can therefore take two prompts:
            // storage, then camera.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            }
        }
    }
    /**
     * 取消加载框
     */
    public void dismiss(){
        if(mView!=null){
            mView.dismiss();
        }
    }
    /**
     * 加载框
     */
    public void loadPic() {
        // Each call builds a new overlay and overwrites mView; it is cancellable, so the user can
        // close it without dismiss.
        mView = KProgressHUD.create(getContext()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true).setAnimationSpeed(1).setDimAmount(0.5f);

        if (mView != null && !mView.isShowing()) {
            mView.show();
        }
    }

    /**
     * 选择一张图片
     */
    protected void singeSelectPhoto() {
        // Checks only the storage permission; if it is missing, the SINGEPHOTO request brings the
        // flow back here after a grant.
        int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
            choosePhoto();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    SINGEPHOTO);
        }
    }

    /**
     * 选取图片
     */
    public void choosePhoto() {
        // One image only, with no camera tile, GIFs or preview. Passing this fragment routes the
        // result to onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(false)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(getContext(), BaseFragment.this, PhotoPicker.REQUEST_CODE);
    }

    /**
     * path holds the planned output file of the capture in progress; paths collects each path
     * whose capture returned OK.
     */
    protected String path="";
    protected List<String> paths=new ArrayList<>();

    /**
     * 启动摄像头拍照
     */
    protected void takePhoto() {
        // Storage is checked before the camera, so with neither granted the first request is
        // WHRITESTORAGE. Any exception while building or launching is swallowed, leaving no
        // capture and no message.
        try {
            int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
            int hasStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStoragePermission == PackageManager.PERMISSION_GRANTED) {
                if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定调用相机拍照后照片的储存路径
                    File vFile = new File(Environment.getExternalStorageDirectory()
                            + "/myimage/"
                            + String.valueOf(System.currentTimeMillis()) + ".jpg");
                    // Creates the myimage directory when the file is new; an existing file of the
                    // same millisecond name is deleted so the camera writes a fresh one.
                    if (!vFile.exists()) {
                        File vDirPath = vFile.getParentFile();
                        vDirPath.mkdirs();
                    } else {
                        if (vFile.exists()) {
                            vFile.delete();
                        }
                    }
                    // Saved before launch because the camera branch of onActivityResult reads this
                    // field, not the returned intent.
                    path = vFile.getPath();
                    Uri cameraUri = Uri.fromFile(vFile);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(openCameraIntent, TAKECAMERE);
                }else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            TAKECAMERE);
                }
            }else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WHRITESTORAGE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)

    {
        super.onActivityResult(requestCode, resultCode, data);
        // Two successful captures append two different paths to paths; a cancelled capture leaves
        // the stored path unused.
        if (requestCode == TAKECAMERE)
        {
            // A cancelled capture adds nothing.
            if (resultCode == Activity.RESULT_OK)
            {
                paths.add(path);
            }
        }
        else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == PhotoPicker.REQUEST_CODE) {
                    if (data != null) {
                        // Reads the selected paths from the picker result; with a single-photo
                        // picker this list has at most one entry.
                        pathList = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    }
                }
            }
        }
    }


    //分享
    public void Sharing(String sharetitle, String sharecontent, String shareaddress, String sharepic, Context context,Boolean flag){
        // With flag false, the dialog gets Moments, QR code and copy-link handlers. With flag
        // true, the two-argument constructor is used and only the Wechat, Weibo, QQ and cancel
        // handlers below are set.
        type="share";
        if(!flag){
        tDialog=new MyShare_Dialog(context);
        tDialog.setFriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp = new cn.sharesdk.sina.weibo.SinaWeibo.ShareParams();
                sp.setUrl(shareaddress);
                sp.setTitle(sharetitle);
                sp.setText(sharecontent);
                sp.setImageUrl(sharepic);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                // Same web-page parameters as the Wechat handler, but sent to the WechatMoments
                // platform.
                Platform weixin = ShareSDK.getPlatform(context, WechatMoments.NAME); //WechatMoments
                weixin.setPlatformActionListener(BaseFragment.this); // 设置分享事件回调
                // 执行图文分享
                weixin.share(sp);
                tDialog.OnDialogDismiss();
            }
        });
        tDialog.setZxingClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The QR dialog's button starts MyThread on a new thread with the handler; message
                // 2 in the handler expects msg.obj to be a File.
                final QRCodeDialog qrCodeDialog = new QRCodeDialog(getContext(),"");
                qrCodeDialog.setOnBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Thread(new MyThread(getContext(), handler)).start();
                        qrCodeDialog.dismissDialog();
                    }
                });
                tDialog.OnDialogDismiss();
            }
        });
        // A final local copy lets the anonymous listener capture the share link.
        final String Copytext = shareaddress;
        tDialog.setCopyClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将内容放入粘贴板
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                //赋值
                cmb.setText(Copytext);
                Toast.makeText(context,"链接复制成功",Toast.LENGTH_SHORT).show();
                tDialog.OnDialogDismiss();
            }
        });
    }else {
            tDialog=new MyShare_Dialog(context,flag);
        }
        tDialog.setWechatClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp = new cn.sharesdk.sina.weibo.SinaWeibo.ShareParams();
                sp.setUrl(shareaddress);
                sp.setTitle(sharetitle);
                sp.setText(sharecontent);
                sp.setImageUrl(sharepic);
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform weixin = ShareSDK.getPlatform(context, Wechat.NAME);//Wechat 微信好友  WechatMoments 微信朋友圈
                weixin.setPlatformActionListener(BaseFragment.this); // 设置分享事件回调
                // 执行图文分享
                weixin.share(sp);
                tDialog.OnDialogDismiss();
            }
        });
        tDialog.setSinaClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Weibo gets SSO enabled and a single text made of title, content and link joined
                // with no separator; no separate URL is set.
                Platform weibo = ShareSDK.getPlatform(context,SinaWeibo.NAME);
                weibo.SSOSetting(true);
                SinaWeibo.ShareParams sp4 = new SinaWeibo.ShareParams();
                sp4.setImageUrl(sharepic);
                sp4.setText(sharetitle+sharecontent+shareaddress);
                weibo.setPlatformActionListener(BaseFragment.this);
                weibo.share(sp4);
                tDialog.OnDialogDismiss();
            }
        });
        tDialog.setQQClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setTitle(sharetitle);
                sp.setImageUrl(sharepic);
                // For QQ, the link goes in as the title URL rather than through setUrl.
                sp.setTitleUrl(shareaddress);
                sp.setText(sharecontent);
                Platform weixin = ShareSDK.getPlatform(context, QQ.NAME);
                weixin.setPlatformActionListener(BaseFragment.this); // 设置分享事件回调
                // 执行图文分享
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
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment, so its
     * messages run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Matches on the simple class name of the Throwable posted by onError; any
                    // other error is ignored.
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)) {
                        anZhuangDialog = new TalentDialog(getContext(), "温馨提示",
                                "您的设备没有安装微信", "", "确定", false, null);
                    }
                    break;
                case 2://下载图片
                    // The media-scanner broadcast for the saved File adds it to the system
                    // gallery; the success toast follows.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  //发送广播通知更新图库，这样系统图库可以找到我们保存的图片
                    Uri uri = Uri.fromFile((File) msg.obj);
                    intent.setData(uri);
                    getActivity().sendBroadcast(intent);
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_LONG).show();
            }

        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only failures of a share on the platform named "Wechat" are forwarded. The Throwable
        // travels in msg.obj and the action code in arg1.
        if(type.equals("share") && platform.getDb().getPlatformNname().equals("Wechat")){
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.arg1 = i;
            msg.obj = throwable;
            handler.sendMessage(msg);
        }
        // Clears the platform's stored authorization after any error, forwarded or not.
        platform.removeAccount(true);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancelling also clears the stored authorization, so the next share authorizes again.
        platform.removeAccount(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page name is the runtime subclass name, so onPageStart here and onPageEnd in onPause
        // pair up for each concrete fragment.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }


}
