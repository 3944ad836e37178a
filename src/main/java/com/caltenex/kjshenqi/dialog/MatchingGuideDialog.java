/*
 * Dialog that cannot be cancelled and closes from its close button, which first saves
 * ISSHOWMATCHINGTIPS as true in shared preferences.
 */
package com.caltenex.kjshenqi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.utils.SharedPrefencesConstant;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;

public class MatchingGuideDialog extends Dialog {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matching_guide_dialog_layout);
        findViewById(R.id.btn_close_tips).setOnClickListener(view -> {
            SharedPrefencesUtils.getIstance().saveData(SharedPrefencesConstant.ISSHOWMATCHINGTIPS, true);
            dismiss();
        });
        // Back press and outside touches do not close it, so closing it means tapping the button
        // that also saves the flag.
        setCancelable(false);
    }

    public MatchingGuideDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

}
