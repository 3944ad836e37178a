/*
 * Drop-down popup for choosing which sex to show: all, male or female. Before each show it hides
 * the option matching the current selection held in RuntimeVariableUtils, and a tap stores the new
 * value there and in shared preferences, then reports it to the SelectSexListener.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.SelectSexListener;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;

public class SexPopWindow extends PopupWindow implements View.OnClickListener {


    protected Context mContext;
    protected View contentView;

    LinearLayout see_boy;
    LinearLayout see_all;
    LinearLayout see_girl;

    View see_girl_line;
    View see_boy_line;

    SelectSexListener selectSexListener;

    /**
     * The only constructor that sets selectSexListener, which onClick calls.
     */
    public SexPopWindow(Context context, SelectSexListener selectSexListener) {
        super(context);
        this.mContext = context;
        this.selectSexListener = selectSexListener;
        initView();
    }

    public SexPopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }


    private void initView() {
        // A background drawable is what lets a PopupWindow dismiss on outside touch and back press
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        contentView = LinearLayout.inflate(mContext, R.layout.select_sex_dialog_layout, null);
        setContentView(contentView);
        see_all = contentView.findViewById(R.id.see_all);
        see_girl = contentView.findViewById(R.id.see_girl);
        see_boy = contentView.findViewById(R.id.see_boy);
        see_girl_line = contentView.findViewById(R.id.see_girl_line);
        see_boy_line = contentView.findViewById(R.id.see_boy_line);

        see_all.setOnClickListener(this);
        see_girl.setOnClickListener(this);
        see_boy.setOnClickListener(this);

    }


    /**
     * Re-reads the shared selection each time the popup opens, so the current choice is not
     * offered again, and switches the two divider views with the options so one separator sits
     * between the two entries left. A value matching none of the three labels leaves the previous
     * layout unchanged.
     */
    @Override
    public void showAsDropDown(View anchor) {

        if (RuntimeVariableUtils.getInstace().selectSex.equals("全部")) {
            see_girl.setVisibility(View.VISIBLE);
            see_boy.setVisibility(View.VISIBLE);
            see_boy_line.setVisibility(View.GONE);
            see_girl_line.setVisibility(View.VISIBLE);
            see_all.setVisibility(View.GONE);
        } else if (RuntimeVariableUtils.getInstace().selectSex.equals("男")) {

            see_all.setVisibility(View.VISIBLE);
            see_boy_line.setVisibility(View.VISIBLE);
            see_girl_line.setVisibility(View.GONE);
            see_girl.setVisibility(View.VISIBLE);
            see_boy.setVisibility(View.GONE);
        } else if (RuntimeVariableUtils.getInstace().selectSex.equals("女")) {

            see_all.setVisibility(View.VISIBLE);
            see_girl_line.setVisibility(View.GONE);
            see_boy_line.setVisibility(View.VISIBLE);
            see_girl.setVisibility(View.GONE);
            see_boy.setVisibility(View.VISIBLE);
        }

        super.showAsDropDown(anchor);
    }

    /**
     * Each option writes the same label to the runtime field, the stored preference and the
     * listener, keeping memory and storage in step; the popup is not dismissed here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.see_all:
                RuntimeVariableUtils.getInstace().selectSex = "全部";
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SELECTSEX, "全部");
                selectSexListener.selectResult("全部");
                break;
            case R.id.see_boy:
                RuntimeVariableUtils.getInstace().selectSex = "男";
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SELECTSEX, "男");
                selectSexListener.selectResult("男");

                break;
            case R.id.see_girl:
                RuntimeVariableUtils.getInstace().selectSex = "女";
                SharedPrefencesUtils.getIstance().saveStringData(SharedPrefencesConstant.SELECTSEX, "女");
                selectSexListener.selectResult("女");
                break;
        }

    }


}
