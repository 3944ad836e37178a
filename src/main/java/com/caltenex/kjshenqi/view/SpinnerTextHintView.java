/*
 * A compound text field that behaves as a spinner: tapping its text shows a SpinnerPopWindow
 * directly beneath it at the same width. Choosing a row writes that string into the text, records
 * its index and dismisses the popup. initData must be called before use so the popup has rows and
 * the selection callback exists. getCheckedItem then reads the stored index against that same
 * array. An optional SpinnerClickListener is asked to close the soft keyboard before each opening.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.SpinnerClickListener;
import com.caltenex.kjshenqi.interfaces.SpinnerItemOnclickListener;

/**
 * 下拉框
 */
public class SpinnerTextHintView extends LinearLayout implements View.OnClickListener {
	protected View contentView;
	protected Context mContext;
	TextView spinner_show_text;
	SpinnerPopWindow spinnerPopWindow;
	LinearLayout spinner_bg;
	
	SpinnerClickListener spinnerClickListener;
	public void setSpinnerClick(SpinnerClickListener spinnerClickListener){
		this.spinnerClickListener=spinnerClickListener;
	}

	public SpinnerTextHintView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public SpinnerTextHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();

	}
	private void initView() {

		// Inflating with this view as the parent attaches the layout's children to this
		// LinearLayout, so contentView is this view itself.
		contentView = SpinnerTextHintView.inflate(mContext, R.layout.spinner_hint_view_layout, this);
		
		spinner_show_text = (TextView) contentView.findViewById(R.id.spinner_show_text);
		spinner_bg = (LinearLayout) contentView.findViewById(R.id.spinner_bg);
		
		spinner_show_text.setOnClickListener(this);
		
		spinnerPopWindow = new SpinnerPopWindow(mContext);
		spinnerPopWindow.setFocusable(true);
		contentView.setFocusableInTouchMode(true);
		// Back is consumed whenever this view receives it, and it closes the popup only when this
		// view is visible; other keys return false and pass on.
		contentView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch(keyCode){
                    case KeyEvent.KEYCODE_BACK:
                            if(isShown()){
                                closeWindow();
                            }
                            return true;

                    }
                    return false;
            }
		});
	}
	public void setBackGroup(int color){
		spinner_bg.setBackgroundColor(getResources().getColor(color));
	}
	public void setTextSize(float tSize,int color){
		spinner_show_text.setTextSize(tSize);
		spinner_show_text.setTextColor(getResources().getColor(color));
		spinner_show_text.setHintTextColor(getResources().getColor(color));
	}
	String[] dataList;
	public void initData(String[] donwdataList){
		dataList=donwdataList;
		spinnerPopWindow.initData(donwdataList, new SpinnerItemOnclickListener() {
			
			@Override
			public void onItemClick(int position) {
				// The index is stored before the text changes so that getCheckedItem reflects the
				// tap; tapping the third row, for example, stores 2 and shows dataList[2].
				currentPosition=position;
				try {
					// This replaces the colour given by setTextSize with black once a chosen value
					// is displayed.
					spinner_show_text.setTextColor(mContext.getResources().getColor(R.color.black));
				} catch (Exception e) {}
				spinner_show_text.setText(dataList[position]);
				closeWindow();
			}
		});
	}
	/**
	 * -1 means nothing has been picked yet, in which case getCheckedItem returns an empty string.
	 */
	private int currentPosition=-1;
	public String getCheckedItem(){
		//如果被选中的话,返回项目文字
		if(currentPosition!=-1){
			return dataList[currentPosition];
		}else{
			return "";
		}
	}

	private void showSpinWindow() {
		if(spinnerClickListener!=null){
			spinnerClickListener.clickCloseSoft();
		}
		// The width is set before showing and again in update, so the popup takes this view's
		// width at the moment it opens.
		spinnerPopWindow.setWidth(contentView.getWidth());
		spinnerPopWindow.showAsDropDown(contentView);
		spinnerPopWindow.update(contentView.getWidth(), LayoutParams.WRAP_CONTENT);
	}

	public void closeWindow() {
		spinnerPopWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.spinner_show_text){
			showSpinWindow();
		}
	}
}
