package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.caltenex.kjshenqi.R;

/**
 * The notice of an effect under the CPA lock (PetFragment): the CPA app's picture
 * (show_cpa_dialog_layout, as CpaDialog shows it); a tap on it closes the dialog.
 */
public class ShowCpaDialog extends Dialog {

    public ShowCpaDialog(Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_cpa_dialog_layout);
        findViewById(R.id.cpaImage).setOnClickListener(v -> dismiss());
    }
}
