/*
 * A popup strip shown just under a given anchor view; tapping anywhere on its content opens the
 * draw-over-other-apps permission settings through SettingsCompat. It holds no data of its own, so
 * callers only construct it and call showPopuWindow.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.caltenex.kjshenqi.R;
import com.example.puqing.mypet.AnimUtil.DensityUtil;

import ezy.assist.compat.SettingsCompat;

public class WarningOpenSuspensionWindowView extends PopupWindow{
	protected View contentView;
	Context mContext;
	public WarningOpenSuspensionWindowView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	
	public WarningOpenSuspensionWindowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	private void initView() {
		
		setBackgroundDrawable(new BitmapDrawable());
		
		contentView = LinearLayout.inflate(mContext, R.layout.warning_open_suspension_layout, null);
		this.setContentView(contentView);
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//打开悬浮窗权限设置
				SettingsCompat.manageDrawOverlays(mContext);
			}
		});
		
	}
	public void showPopuWindow(View view){
		try {
			setWidth(view.getWidth());
			showAsDropDown(view);
			// After showing, the popup is resized to the anchor's width and to a height from
			// DensityUtil.dip2px(26). Any exception while showing is swallowed, so a failure
			// leaves nothing shown.
			update(view.getWidth(),DensityUtil.dip2px(26));
		} catch (Exception e) {}
	}
}
