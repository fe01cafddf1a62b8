/*
 * Builds talent rows in hottalent_item from one of three resume-like lists: TalentModel resumes,
 * ETalentListModel entries or ReadListModel entries. The constructor that ran sets exactly one
 * list and the tag. getCount, getItem and getView check lists, lists2 and lists3 in that order and
 * use the first non-null one. Every branch fills the same holder views from matching getters and
 * shows a certification image only when hascertauth is "1". The branches differ in how ll_name's
 * layout params, the sex icon's visibility and a missing on-job value are handled.
 */
package com.selvotor.ecircle.home.Talent.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.home.Talent.model.ETalentListModel;
import com.selvotor.ecircle.home.Talent.model.TalentModel;
import com.selvotor.ecircle.my.model.ReadListModel;
import com.selvotor.ecircle.utils.CircleImageView;
import com.selvotor.ecircle.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.wujingchao.android.view.SimpleTagImageView;

public class EtalentAdapter extends BaseAdapter {

    private Context context;
    private List<TalentModel.ContentBean.ResumeBean> lists;
    private List<ETalentListModel.ContentBean> lists2;
    private List<ReadListModel.ContentBean> lists3;
    /**
     * This value is compared with "tagFalse" on every bind by calling equals on it, so it must be
     * non-null.
     */
    private String tag;

    /**
     * The three constructors order context, tag and list differently. All three list types erase
     * to List, so the parameter order alone tells the overloads apart.
     */
    public EtalentAdapter(Context context, String isTag, List<TalentModel.ContentBean.ResumeBean> datas) {
        this.context = context;
        this.lists = datas;
        this.tag = isTag;
    }

    public EtalentAdapter(Context context, List<ETalentListModel.ContentBean> lists2,String tags) {
        this.context = context;
        this.lists2 = lists2;
        this.tag = tags;
    }
    public EtalentAdapter(String isTag, Context mContext, List<ReadListModel.ContentBean> list) {
         this.context = mContext;
         this.lists3 = list;
         this.tag = isTag;
    }


    @Override
    public int getCount() {
        return lists != null ? lists.size() : lists2 != null ? lists2.size()
                : lists3 != null ? lists3.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        // Returns the bean at the position from the first non-null list, or null when all three
        // are null.
        return lists != null ? lists.get(position) :  lists2 != null ? lists2.get(position)
                : lists3 != null ? lists3.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The fifteen child views are looked up once per inflated row and kept in the holder for
        // recycled rows.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hottalent_item, null);
            holder.ll_name = (LinearLayout) convertView.findViewById(R.id.ll_name);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.dirseWorkName = (TextView) convertView.findViewById(R.id.dirseWorkName);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.labelText = (TextView) convertView.findViewById(R.id.labelText);
            holder.lastWorkName = (TextView) convertView.findViewById(R.id.lastWorkName);
            holder.lastCompany = (TextView) convertView.findViewById(R.id.lastCompany);
            holder.workState = (TextView) convertView.findViewById(R.id.workState);
            holder.money = (TextView) convertView.findViewById(R.id.money);
            holder.adress = (TextView) convertView.findViewById(R.id.adress);
            holder.workTime = (TextView) convertView.findViewById(R.id.workTime);
            holder.lastWork = (TextView) convertView.findViewById(R.id.lastWork);
            holder.labelImg = (ImageView) convertView.findViewById(R.id.labelImg);
            holder.sex = (ImageView) convertView.findViewById(R.id.sex);
            holder.stiv = (SimpleTagImageView) convertView.findViewById(R.id.stiv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //标识的控制显隐
        if (tag.equals("tagFalse")) {
             holder.labelText.setVisibility(View.GONE);
             holder.labelImg.setVisibility(View.GONE);
        }

        if (lists != null) {
            TalentModel.ContentBean.ResumeBean model = lists.get(position);
            // In this branch the params are rebuilt and applied to ll_name on every bind, whatever
            // the certification value. They use a 25 dp left margin and a 10 dp top margin,
            // converted by Utils.dip2px.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = Utils.dip2px(context , 25);
            params.topMargin = Utils.dip2px(context, 10);
            holder.ll_name.setLayoutParams(params);
            // A hascertauth of exactly "1" shows the stiv tag image; any other value hides it. The
            // value must be non-null, since equals is called on it.
            if (model.getHascertauth().equals("1")) {
                holder.stiv.setVisibility(View.VISIBLE);
            } else {
                holder.stiv.setVisibility(View.GONE);
            }
            holder.name.setText(model.getName());

            ImageLoader.getInstance().displayImage(model.getAvatar(), holder.avatar);
            // Only this branch forces the sex icon visible. A sex equal to the literal 男 picks
            // R.mipmap.men, and any other value picks R.mipmap.women.
            holder.sex.setVisibility(View.VISIBLE);
            holder.sex.setImageResource(model.getSex().equals("男") ? R.mipmap.men : R.mipmap.women);
            holder.dirseWorkName.setText(model.getPosition());
            holder.lastWorkName.setText(model.getJobposition());
            holder.lastCompany.setText(model.getEnterprise());
            holder.workState.setText(model.getJobstatus());
            // The salary range is built from the two bounds; for example, min 8 and max 12 give
            // 8k-12k.
            holder.money.setText(model.getMinsalary() + "k-" + model.getMaxsalary() + "k");
            holder.workTime.setText(model.getWorkyears());
            // The county is added after a space only when it is neither null nor empty. For
            // example, city A with county B shows "A B", and city A with an empty county shows
            // just "A".
            if (model.getCounty() == null || model.getCounty().equals("")) {
                holder.adress.setText(model.getCity());
            } else {
                holder.adress.setText(model.getCity() + " " + model.getCounty());
            }
            // The test is endsWith rather than equals, so any isonjob value ending in 1 picks 现任
            // and every other value picks 曾任. A null value here would throw.
            holder.lastWork.setText((model.getIsonjob().endsWith("1")) ? "现任" : "曾任");

        } else if (lists2 != null) {
            ETalentListModel.ContentBean bean = lists2.get(position);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Here stiv is first made visible and then hidden for uncertified entries. The 23 dp
            // left and 10 dp top margins go on ll_name only when hascertauth is "1", so for other
            // entries ll_name keeps the params it already has.
            holder.stiv.setVisibility(View.VISIBLE);
            params.leftMargin = Utils.dip2px(context, 23);
            params.topMargin = Utils.dip2px(context, 10);
            if (bean.getHascertauth().equals("1")) {
                holder.ll_name.setLayoutParams(params);
            } else {
                holder.stiv.setVisibility(View.GONE);
            }

            holder.name.setText(bean.getName());

            ImageLoader.getInstance().displayImage(bean.getAvatar(), holder.avatar);
            // Unlike the lists branch, this branch does not set the sex icon's visibility, so it
            // keeps whatever visibility it had.
            holder.sex.setImageResource(bean.getSex().equals("男") ? R.mipmap.men : R.mipmap.women);
            holder.dirseWorkName.setText(bean.getPosition());
            holder.lastWorkName.setText(bean.getJobposition());
            holder.lastCompany.setText(bean.getEnterprise());
            holder.workState.setText(bean.getJobstatus());
            holder.money.setText(bean.getMinsalary() + "k-" + bean.getMaxsalary() + "k");
            holder.workTime.setText(bean.getWorkyears());
            if (bean.getCounty() == null || bean.getCounty().equals("")) {
                holder.adress.setText(bean.getCity());
            } else {
                holder.adress.setText(bean.getCity() + " " + bean.getCounty());
            }
            holder.lastWork.setText((bean.getIsonjob().endsWith("1")) ? "现任" : "曾任");

        } else if (lists3 != null) {
            ReadListModel.ContentBean bean = lists3.get(position);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.stiv.setVisibility(View.VISIBLE);
            params.leftMargin = Utils.dip2px(context, 23);
            params.topMargin = Utils.dip2px(context, 10);
            if (bean.getHascertauth().equals("1")) {
                holder.ll_name.setLayoutParams(params);
            } else {
                holder.stiv.setVisibility(View.GONE);
            }

            holder.name.setText(bean.getName());

            ImageLoader.getInstance().displayImage(bean.getAvatar(), holder.avatar);
            holder.sex.setImageResource(bean.getSex().equals("男") ? R.mipmap.men : R.mipmap.women);
            holder.dirseWorkName.setText(bean.getPosition());
            holder.lastWorkName.setText(bean.getJobposition());
            holder.lastCompany.setText(bean.getEnterprise());
            holder.workState.setText(bean.getJobstatus());
            holder.money.setText(bean.getMinsalary() + "k-" + bean.getMaxsalary() + "k");
            holder.workTime.setText(bean.getWorkyears());
            // TextUtils.isEmpty covers null and empty in one check, the same rule the other
            // branches spell out by hand.
            if (!TextUtils.isEmpty(bean.getCounty())) {
                holder.adress.setText(bean.getCity() + " " + bean.getCounty());
            } else {
                holder.adress.setText(bean.getCity());
            }
            String onJob = bean.getIsonjob();
            // Unlike the other branches, a null or empty value is tolerated here and lastWork's
            // text is cleared.
            if (!TextUtils.isEmpty(onJob)) {
                holder.lastWork.setText((onJob.endsWith("1")) ? "现任" : "曾任");
            } else {
                holder.lastWork.setText("");
            }

        }
        return convertView;
    }
    static class ViewHolder {
        LinearLayout ll_name;
        CircleImageView avatar;
        TextView dirseWorkName;
        TextView name;
        TextView labelText;
        TextView lastWorkName;
        TextView lastCompany;
        TextView workState;
        TextView money;
        TextView adress;
        TextView workTime;
        TextView lastWork;
        ImageView labelImg;
        ImageView sex;
        SimpleTagImageView stiv;

    }
}
