/*
 * Backs a grid of chosen photos: an entry of type "addPhoto" is a tile whose tap calls the
 * item-click callback, and any other entry shows its photo with a delete button wired to the
 * delete callback. Callers set the two callbacks and push new lists through reflashData; each
 * callback gets the row position, not the entity. With a callback unset, its taps do nothing.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.SelectPhotoEntity;
import com.caltenex.kjshenqi.interfaces.OnItemClick;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;

import java.util.List;

/**
 * The grid of picked photos: a photo shows a delete button; the "add photo" tile opens the picker.
 */
public class SelectPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<SelectPhotoEntity> selectPhotoEntities;
    private OnItemClick onItemClick;
    private OnItemClick deleteOnClick;

    public SelectPhotoAdapter(Context context, List<SelectPhotoEntity> selectPhotoEntities) {
        this.context = context;
        this.selectPhotoEntities = selectPhotoEntities;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setDeleteOnClick(OnItemClick deleteOnClick) {
        this.deleteOnClick = deleteOnClick;
    }

    /**
     * Holds the new list by reference and redraws.
     */
    public void reflashData(List<SelectPhotoEntity> selectPhotoEntities) {
        this.selectPhotoEntities = selectPhotoEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return selectPhotoEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return selectPhotoEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier photo is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old listeners and visibility, so both branches below reset them
        // for the current entry.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_photo_item_layout, parent, false);
        }
        SelectPhotoEntity entity = selectPhotoEntities.get(position);
        ImageView photo = convertView.findViewById(R.id.select_photo);
        View delete = convertView.findViewById(R.id.delete_photo);
        // The tile is chosen by an exact, case-sensitive match on the type string.
        if (entity.getType().equals("addPhoto")) {
            photo.setImageResource(R.mipmap.titelebar_ico_edit);
            delete.setVisibility(View.GONE);
            // The lambda captures this row's position; the callback is looked up at tap time, so
            // it may be set after the grid is shown.
            photo.setOnClickListener(v -> {
                if (onItemClick != null) onItemClick.onItemClick(position);
            });
        } else {
            ImageLoadUtils.glideLoadNoStyleNetImages(context, entity.getPhotoPath(), photo);
            delete.setVisibility(View.VISIBLE);
            // Drops any add-tile listener a recycled view still holds, so tapping a photo does
            // nothing.
            photo.setOnClickListener(null);
            // The adapter does not change its list here; it only reports the position.
            delete.setOnClickListener(v -> {
                if (deleteOnClick != null) deleteOnClick.onItemClick(position);
            });
        }
        return convertView;
    }
}
