/*
 * A drop-down popup that inflates a layout holding a list and, once initData supplies the strings,
 * fills that list through an adapter and passes the index of each tapped row to a caller-supplied
 * listener. The constructors only build the view, so initData must run before the popup is shown
 * with any rows.
 */
package com.caltenex.kjshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.SpinnerItemAdapter;
import com.caltenex.kjshenqi.interfaces.SpinnerItemOnclickListener;

/**
 * 下拉列表弹出
 * @title: SpinnerPopWindow
 *
 */
public class SpinnerPopWindow extends PopupWindow{
	protected View contentView;
	protected Context mContext;
	SpinnerItemAdapter spinnerItemAdapter;
	ListView spinner_item_select;
	public SpinnerPopWindow(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}
	
	public SpinnerPopWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	private void initView() {
		// The layout is inflated with a null parent, so it is attached only through the
		// setContentView call below.
		contentView = LinearLayout.inflate(mContext, R.layout.spinner_pop_window_layout, null);
		this.setContentView(contentView);
		spinner_item_select = (ListView) contentView.findViewById(R.id.spinner_item_select);
	}
	public void initData(String[] text,final SpinnerItemOnclickListener spinnerItemOnclickListener){
		spinnerItemAdapter = new SpinnerItemAdapter(mContext, text);
		spinner_item_select.setAdapter(spinnerItemAdapter);
		spinner_item_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
					View paramView, int position, long id) {
				// Only the position reaches the caller; the row view and id are dropped, so the
				// caller must map the index back to its own array.
				spinnerItemOnclickListener.onItemClick(position);
			}
		});
	}
}
