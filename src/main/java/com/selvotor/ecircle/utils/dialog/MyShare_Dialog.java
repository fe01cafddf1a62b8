/*
 * Builds a share sheet anchored to the bottom of the screen, shows it as soon as it is
 * constructed, and lets the caller attach click listeners to the share rows and cancel controls
 * afterwards. The one-argument constructor inflates myshare_dialog and binds every row, including
 * zxing, copy and the invite text. The two-argument constructor inflates myshare_dialog2, binds
 * only the wechat, friend-circle, sina, qq and cancel views, and can restyle the icons. The
 * setters only pass listeners on to the bound views, so no click does anything, dismissal
 * included, until the caller wires it up and calls OnDialogDismiss.
 */
package com.selvotor.ecircle.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;

public class MyShare_Dialog {
    private Dialog dialog;
    /**
     * Row containers found by id in the inflated layout; myshare_ll is the outer container that
     * setCancel also makes clickable.
     */
    private RelativeLayout rlKongjian,rlWechat,rlFriend,rlSina,rlQQ,rlZxing,rlCopy,myshare_ll;
    private TextView tv_shared_cancel,copy_ty;
    /**
     * Kept so the two-argument constructor can swap their images; the one-argument constructor
     * binds them but never changes them.
     */
    private final ImageView shared_wechat_iv;
    private final ImageView shared_friend_iv;
    private final ImageView shared_sina_iv;

    /**
     * Uses the myshare_dialog layout. This is the only constructor that binds the zxing and copy
     * rows and the copy row's invite text.
     */
    public MyShare_Dialog(Context context){
        View view = LayoutInflater.from(context).inflate(R.layout.myshare_dialog,null);
        dialog = new Dialog(context,R.style.common_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        // BOTTOM gravity on the dialog's window anchors the sheet to the bottom edge of the
        // screen.
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);
        // Views are looked up through the inflated view, not the dialog, so showing first still
        // works; callers receive an already visible sheet.
        dialog.show();

        myshare_ll = (RelativeLayout) view.findViewById(R.id.myshare_ll);
        rlWechat	= (RelativeLayout) view.findViewById(R.id.shared_wechat);
        rlFriend	= (RelativeLayout) view.findViewById(R.id.shared_wechat_friendCircle);
        rlSina		= (RelativeLayout) view.findViewById(R.id.shared_sina);
        rlQQ		= (RelativeLayout) view.findViewById(R.id.shared_qq);
        rlZxing		= (RelativeLayout) view.findViewById(R.id.shared_zxing);
        rlCopy		= (RelativeLayout) view.findViewById(R.id.shared_copy);
        copy_ty		= (TextView) view.findViewById(R.id.copy_ty);
        tv_shared_cancel	= (TextView) view.findViewById(R.id.shared_cancel_bt);

        shared_wechat_iv	= (ImageView) view.findViewById(R.id.shared_wechat_iv);
        shared_friend_iv	= (ImageView) view.findViewById(R.id.shared_friend_iv);
        shared_sina_iv		= (ImageView) view.findViewById(R.id.shared_sina_iv);
    }

    public MyShare_Dialog(Context context,Boolean isE){
        View view = LayoutInflater.from(context).inflate(R.layout.myshare_dialog2,null);
        dialog = new Dialog(context,R.style.common_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);
        dialog.show();

        myshare_ll = (RelativeLayout) view.findViewById(R.id.myshare_ll);
        rlWechat	= (RelativeLayout) view.findViewById(R.id.shared_wechat);
        rlSina		= (RelativeLayout) view.findViewById(R.id.shared_sina);
        rlQQ		= (RelativeLayout) view.findViewById(R.id.shared_qq);
        rlFriend	= (RelativeLayout) view.findViewById(R.id.shared_wechat_friendCircle);
        tv_shared_cancel	= (TextView) view.findViewById(R.id.shared_cancel_bt);

        shared_wechat_iv = (ImageView) view.findViewById(R.id.shared_wechat_iv);
        shared_friend_iv	= (ImageView) view.findViewById(R.id.shared_friend_iv);
        shared_sina_iv		= (ImageView) view.findViewById(R.id.shared_sina_iv);
        // When true, the three icons switch to the e_ mipmap variants and the cancel text gets a
        // fixed color; when false the layout's own images stay. A null isE throws when the Boolean
        // is unboxed.
        if(isE){
            shared_wechat_iv.setImageResource(R.mipmap.e_weixin);
            shared_friend_iv.setImageResource(R.mipmap.e_qq);
            shared_sina_iv.setImageResource(R.mipmap.e_sina);
            tv_shared_cancel.setTextColor(Color.parseColor("#fd5b13"));
        }
    }

    /**
     * Listeners set through the row setters have to call this themselves if their tap should close
     * the sheet.
     */
    public void OnDialogDismiss(){
        dialog.dismiss();
    }
    public void setWechatClick(OnClickListener click){
        rlWechat.setOnClickListener(click);
    }
    public void setFriendClick(OnClickListener click){
        rlFriend.setOnClickListener(click);
    }
    public void setSinaClick(OnClickListener click){
        rlSina.setOnClickListener(click);
    }
    public void setQQClick(OnClickListener click){
        rlQQ.setOnClickListener(click);
    }
    public void setZxingClick(OnClickListener click){
        rlZxing.setOnClickListener(click);
    }
    public void setCopyClick(OnClickListener click){
        rlCopy.setOnClickListener(click);
    }
    /**
     * Only the one-argument constructor binds this text.
     */
    public void setTextInvite(String content){
        copy_ty.setText(content);
    }
    /**
     * Only the one-argument constructor binds this text.
     */
    public void setInviteClick(OnClickListener click){
        copy_ty.setOnClickListener(click);
    }
    /**
     * The same listener goes to both the cancel text and the outer myshare_ll container, so
     * tapping either one runs it.
     */
    public void setCancel(OnClickListener click){
        tv_shared_cancel.setOnClickListener(click);
        myshare_ll.setOnClickListener(click);
    }
}
