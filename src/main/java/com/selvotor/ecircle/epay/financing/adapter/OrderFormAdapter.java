/*
 * Fills a list of order rows from OrderFormBean.ContentBean items. The list given to the
 * constructor or to setDatas backs getCount and getItem. getView inflates or reuses a row, loads
 * its icon through the shared ImageLoader and picks a time label from the item's status. The
 * adapter holds the caller's list by reference, so changes the caller makes to it show on the next
 * redraw.
 */
package com.selvotor.ecircle.epay.financing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotor.ecircle.R;
import com.selvotor.ecircle.commentAdapter.BaseAdapters;
import com.selvotor.ecircle.epay.financing.bean.OrderFormBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderFormAdapter extends BaseAdapters {

  private List<OrderFormBean.ContentBean> datas;
  private Context mContext;

  public OrderFormAdapter(Context mContext, List<OrderFormBean.ContentBean> datas) {
    this.mContext = mContext;
    this.datas = datas;
  }

  /**
   * 更新数据源
   */
  public void setDatas(List<OrderFormBean.ContentBean> datas) {
    // A null list is ignored and the old rows stay, but the redraw below still runs.
    if (datas != null){
      this.datas = datas;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // A null list, as the constructor can leave, counts as zero rows rather than failing.
    return datas == null ? 0 : datas.size();
  }

  @Override
  public Object getItem(int position) {
    return datas.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids are just positions, so they do not follow an item when setDatas replaces the list.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder;
    // Only a fresh row is inflated and gets its holder stored as the tag; a recycled row reuses
    // the holder it was given then.
    if (convertView == null) {
      convertView = LayoutInflater.from(mContext).inflate(R.layout.e_order_form_item, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    //图标赋值
    ImageLoader.getInstance().displayImage(datas.get(position).getIcon(), viewHolder.image_order_icon);
    String status = datas.get(position).getStatus();
    // Status is matched as text. 13, 40, 41 or 42, and 43 each pick their own label, and any other
    // value falls to the application-time label. The time shown is always getOperationtime,
    // whatever the label.
    switch (status){
      case "13":
        viewHolder.tv_order_time.setText("完成时间："+ datas.get(position).getOperationtime());
        break;
      case "40":
        viewHolder.tv_order_time.setText("取消时间："+ datas.get(position).getOperationtime());
        break;
      case "41":
      case "42":
        viewHolder.tv_order_time.setText("审核时间："+ datas.get(position).getOperationtime());
        break;
      case "43":
        viewHolder.tv_order_time.setText("终止时间："+ datas.get(position).getOperationtime());
        break;
      default:
        viewHolder.tv_order_time.setText("申请时间："+ datas.get(position).getOperationtime());
        break;
    }
    viewHolder.tv_order_content.setText(datas.get(position).getPrompt());
    return convertView;
  }

  /**
   * Caches the three child views of one row, so findViewById runs once per inflated row instead of
   * on every bind.
   */
  class ViewHolder {
    ImageView image_order_icon;
    TextView tv_order_time,tv_order_content;
    public ViewHolder(View convertView) {
      image_order_icon = (ImageView) convertView.findViewById(R.id.image_order_icon);
      tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
      tv_order_content = (TextView) convertView.findViewById(R.id.tv_order_content);
    }
  }
}
