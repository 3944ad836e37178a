/*
 * Rating prompt whose two buttons are wired by hand in onCreate. Cancel stores "score" as false
 * and dismisses. The rating button stores "score" as true, calls the listener's sure(), tries to
 * open this app's store page, and then dismisses. sendBoradCast is a separate helper that sends an
 * implicit broadcast carrying only an action name.
 */
package com.caltenex.kjshenqi.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.interfaces.DefalutListenser;
import com.caltenex.kjshenqi.utils.SharedPrefencesUtils;

public class ScoreMarketDialog extends Dialog implements View.OnClickListener {
    DefalutListenser defalutListenser;

    private Button cancel; //取消按钮
    Button  go_score; //好评按钮
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_market_dialog);
        // Views are looked up after setContentView. Both ids must exist in score_market_dialog, or
        // the setOnClickListener calls below fail on null.
        go_score = findViewById(R.id.score_market);
        cancel = findViewById(R.id.cancel);
        go_score.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public ScoreMarketDialog(Context context, int themeResId, DefalutListenser defalutListenser) {
        super(context, themeResId);
        this.defalutListenser = defalutListenser;
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.cancel:
                SharedPrefencesUtils.getIstance().saveData("score",false);
                dismiss();
                break;
            case R.id.score_market: //去好评
                try {
                    // The preference is saved before sure() runs, so the listener already sees
                    // "score" as true.
                    SharedPrefencesUtils.getIstance().saveData("score",true);
                    defalutListenser.sure();
                    try{
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="+ getContext().getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }catch (Exception e){
                        Toast.makeText(getContext(),"无评分的市场应用",Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }catch (Exception e){
                    // An exception from saving or from sure() skips the store launch but still
                    // dismisses.
                    dismiss();
                }
                break;
            default:break;
        }
    }
    public void sendBoradCast(String actionName){
        // The intent carries no extras or target package, so any receiver registered for
        // actionName gets it.
        Intent mIntent = new Intent(actionName);
        getContext().sendBroadcast(mIntent);
    }
}
