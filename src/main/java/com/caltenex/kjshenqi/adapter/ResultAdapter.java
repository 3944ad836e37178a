/*
 * Feeds a list widget with score regions from a ResultEntity, each row showing a region and its
 * remarks. The list can be swapped with reflash, after which getView reads the new list; rows are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.ResultEntity;

import java.util.List;

public class ResultAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    List<ResultEntity.ClassesBean.RegionsBean> explainsBeanList;


    public ResultAdapter(Context context, List<ResultEntity.ClassesBean.RegionsBean> explainsBeans) {
        this.explainsBeanList=explainsBeans;
        this.context=context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * This keeps the caller's list reference rather than a copy, then asks attached views to
     * redraw.
     */
    public void reflash(List<ResultEntity.ClassesBean.RegionsBean> explainsBeans){
        this.explainsBeanList=explainsBeans;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return explainsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return explainsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after reflash reorders the list the same id names a different
        // region.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With a single view type, every recycled convertView has this adapter's layout and a
        // ViewHolder tag, which the else branch below relies on.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            //导入布局并赋值给convertview
            convertView = mInflater.inflate(R.layout.result_item_layout, null);
            // The holder caches both TextViews so that later binds skip findViewById; it is
            // attached as the view's tag a few lines down.
            holder = new ViewHolder();
            //初始化布局控件
            holder.score_region = (TextView) convertView.findViewById(R.id.score_region);
            holder.result_desc = (TextView) convertView.findViewById(R.id.result_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            //设置值
            ResultEntity.ClassesBean.RegionsBean data=explainsBeanList.get(position);
            holder.score_region.setText(data.getRegion());
            holder.result_desc.setText(data.getRemarks());
        }catch (Exception e){

        }
        return convertView;
    }

    class ViewHolder {
        TextView score_region,result_desc;
    }
}
