/*
 * Supplies spinner rows from a plain String array, one TextView per entry. reflash swaps in a new
 * array and redraws; each row view is inflated once, given a fixed height, and then reused through
 * a ViewHolder tag.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.example.puqing.mypet.AnimUtil.DensityUtil;

public class SpinnerItemAdapter extends BaseAdapter {
    Context context;
    String[] dataList;

    public SpinnerItemAdapter(Context context,String [] data){
        this.dataList=data;
        this.context=context;
    }
   /**
    * This keeps the caller's array, not a copy.
    */
   public void reflash(String[] data){
        this.dataList=data;
        notifyDataSetChanged();
   }
    @Override
    public int getCount() {
        return dataList.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, so position must lie between 0 and length minus one, or the
        // array access throws.
        return dataList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            //加载布局
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spinner_item_layout, null);
            holder = new ViewHolder();
            holder.spinner_item = (TextView) convertView.findViewById(R.id.spinner_item);
            convertView.setTag(holder);
            // These params go on the inner TextView, not on convertView: width and height first
            // match the parent, then height is replaced by the pixel value DensityUtil.dip2px
            // gives for 40.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.height = DensityUtil.dip2px(40);
            holder.spinner_item.setLayoutParams(layoutParams);


        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //赋值
        holder.spinner_item.setText(dataList[position]);
        return convertView;
    }

    //保存控件的类
    class ViewHolder{
        TextView spinner_item;
    }
}
