/*
 * Binds a list of LikeMeEntity records to RecyclerView rows, each showing a nickname, an age badge
 * styled by sex, and a head image loaded over the network. The adapter keeps the list it was given
 * and reads it on every bind, so changes to that list show only after the host notifies the
 * adapter. A tap on a head image passes that row's entity to the LikeMeOnClick set through
 * setLikeMeOnClick, which is read at tap time and so must be set before the first tap.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.LikeMeEntity;
import com.caltenex.kjshenqi.interfaces.LikeMeOnClick;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;

import java.util.List;

public class LikeMeAdapter extends RecyclerView.Adapter <LikeMeAdapter.ViewHoler>{
    private Context context;
    private List<LikeMeEntity> likeMeEntityList;
    /**
     * The listener is read when a head image is tapped, not when the row is bound, so setting it
     * later still affects rows already shown.
     */
    LikeMeOnClick likeMeOnClick;
    Drawable drawableLeftMale;
    Drawable drawableLeftFemale;

    public LikeMeAdapter(Context context, List<LikeMeEntity> likeMeEntityList) {
        this.context = context;
        this.likeMeEntityList = likeMeEntityList;
        // Both badge icons are loaded once here, and the same Drawable objects are attached to
        // every age badge.
        drawableLeftMale=context.getResources().getDrawable(R.mipmap.itsdata_male_ico);
        drawableLeftFemale=context.getResources().getDrawable(R.mipmap.itsdata_female_ico);
    }

    @NonNull
    @Override
    public ViewHoler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_me_item_layout,null);
        return new ViewHoler(view);
    }
    public void setLikeMeOnClick(LikeMeOnClick likeMeOnClick){
        this.likeMeOnClick = likeMeOnClick;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHoler holer, int position) {
        LikeMeEntity likeMeEntity = likeMeEntityList.get(position);
        // A null sex hides the badge with INVISIBLE, which keeps its space; "男" gets the male
        // background and icon, and any other non-null value gets the female ones.
        if(likeMeEntity.getSex()!=null){
            holer.userAge.setVisibility(View.VISIBLE);
            holer.userAge.setText(likeMeEntity.getAge());
            if(likeMeEntity.getSex().equals("男")){
                holer.userAge.setBackgroundResource(R.drawable.shape_sex_men_bg);
                holer.userAge.setCompoundDrawablesWithIntrinsicBounds(drawableLeftMale, null, null, null);
            }else{
                holer.userAge.setCompoundDrawablesWithIntrinsicBounds(drawableLeftFemale, null, null, null);
                holer.userAge.setBackgroundResource(R.drawable.shape_sex_women_bg);}
        }else
            holer.userAge.setVisibility(View.INVISIBLE);
        holer.userName.setText( likeMeEntity.getNickname());
        holer.user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeMeOnClick.likeOnClikc(likeMeEntity);
            }
        });

        ImageLoadUtils.glideLoadNetImages(context,likeMeEntity.getHead(),holer.user_head);
    }

    @Override
    public int getItemCount() {
        return likeMeEntityList.size();
    }

    class ViewHoler extends RecyclerView.ViewHolder{
        public TextView userName,userAge;
        public ImageView user_head;
        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.user_name);
            userAge = itemView.findViewById(R.id.tv_user_age_and_sexl);
            user_head = itemView.findViewById(R.id.user_head);
        }
    }
}
