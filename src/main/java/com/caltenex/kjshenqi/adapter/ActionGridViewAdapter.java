/*
 * Binds a list of action entities to grid cells, each showing a square image container, a title,
 * an image, a highlighted background when the entity is selected and a lock icon when it is
 * flagged. Cells are inflated once and then reused through a holder stored in the view's tag.
 * Calling reflashData swaps the list and makes the grid rebind every visible cell through getView.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.TeXiaoActionEntity;
import com.caltenex.kjshenqi.utils.ConfigSetting;

import java.util.List;

public class ActionGridViewAdapter extends BaseAdapter {

    Context context;

    List<TeXiaoActionEntity> picBean;

    int width = 0;

    int height = 0;

    public ActionGridViewAdapter(List<TeXiaoActionEntity> picB, Context context) {
        this.picBean = picB;
        this.context = context;
        // The cell width is read once, at construction, so later changes to
        // ConfigSetting.girdViewItemWidth do not affect this adapter.
        width = ConfigSetting.girdViewItemWidth;
        // Height equals width, which keeps every cell square.
        height = width;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that list show up
     * on the next redraw.
     */
    public void reflashData(List<TeXiaoActionEntity> picB) {
        this.picBean = picB;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return picBean.size();
    }

    @Override
    public Object getItem(int i) {
        return picBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable after reflashData reorders the
        // list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.grid_view_item, null);
            holder = new ViewHolder();
            holder.imageButton = (ImageView) view.findViewById(R.id.picture_item);
            holder.img_container = (RelativeLayout) view.findViewById(R.id.img_container);
            holder.animal_name = (TextView) view.findViewById(R.id.animal_name);
            holder.lock = (ImageView) view.findViewById(R.id.cpaLock);
            // The cast requires img_container's parent to be a LinearLayout. Sizing happens only
            // here because reused views keep their params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img_container.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            holder.img_container.setLayoutParams(layoutParams);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set a background, and the lock visibility is set every time, because a
        // recycled view still carries the previous item's state.
        if (picBean.get(i).getSelect())
            holder.img_container.setBackgroundResource(R.drawable.roundredstyle);
        else
            holder.img_container.setBackgroundResource(R.drawable.rounddefaluttyle);
        holder.lock.setVisibility(picBean.get(i).isCpaLock() ? View.VISIBLE : View.GONE);
        holder.animal_name.setText(picBean.get(i).getTitle());
        holder.imageButton.setImageResource(picBean.get(i).getPicId());
        return view;
    }

    class ViewHolder {
        ImageView imageButton;
        RelativeLayout img_container;
        TextView animal_name;
        ImageView lock;
    }
}
