/*
 * Runs a matching quiz: it loads a user's questions from the server, shows them one at a time with
 * their answer choices, uploads each chosen answer and counts the picks that equal each question's
 * stored answer, then passes a percentage score to the result view. onCreateView reads the user
 * from the arguments, wires the result view's back and pay callbacks, and calls getData. The
 * network callback posts a message to the handler, which on success calls initData to show the
 * first question and install the click listener. That listener is the only place that advances
 * currentPosition and answerRightCount. After a load failure, tapping the refresh text runs
 * getData again.
 */
package com.caltenex.kjshenqi.fragment.cppair;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.activity.PiPeiCeShiTiActivity;
import com.caltenex.kjshenqi.adapter.MatchingQuestionAdapter;
import com.caltenex.kjshenqi.entity.MatchingProblemEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.entity.UserExtDataEntity;
import com.caltenex.kjshenqi.fragment.MyBaseFragment;
import com.caltenex.kjshenqi.interfaces.BackMatchingListener;
import com.caltenex.kjshenqi.interfaces.PayCatInfoListener;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.utils.ConfigSetting;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.DialogUtils;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import android.widget.ListView;
import com.caltenex.kjshenqi.view.TestResultView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

//缘分配对
public class TestTacitUnderstandingFragment extends MyBaseFragment {

    public static String Tag = "TestTacitUnderstandingFragment";
    public String titleName = "缘分配对";
    ImageView problem_img;
    RelativeLayout result_bg;
    TextView problem_count;
    TextView tv_problem;
    TextView child_name;
    ListView answer_container_list;
    View mView;
    MatchingQuestionAdapter matchingQuestionAdapter;
    ZzHorizontalProgressBar progress_bar;
    RelativeLayout loading_error;
    TextView tv_refrash;
    TextView matching_success_tip;
    private List<MatchingProblemEntity> matchingProblemEntities;
    /**
     * Index into matchingProblemEntities of the question on screen; once the last question is
     * answered it equals size(), which sends the click listener into the result branch.
     */
    private int currentPosition = 0;//当前题目下标
    /**
     * Numerator of the final score; the click listener adds one for each pick whose name equals
     * the question's answer.
     */
    private int answerRightCount = 0;//正确答案的个数
    UserExtDataEntity userExtDataEntity;
    private List<MatchingProblemEntity.QuestDetailBean.AnswerListBean> answerListBeanList;
    TestResultView testresultview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_test_tacit_understanding, container, false);
        initView();
        // The key "User" matches the one newInstance stores, so a fragment built there has the
        // user to query with.
        userExtDataEntity = (UserExtDataEntity) getArguments().getSerializable("User");
        testresultview.initData(userExtDataEntity, new BackMatchingListener() {
            @Override
            public void goBackMatching() {
                // Leaving the result view closes the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        testresultview.setPayCatInfoListener(new PayCatInfoListener() {
            @Override
            public void goPay(Boolean isPayCat, int durationLevel, long needDownDiamon) {
                ((PiPeiCeShiTiActivity) getActivity()).goPay(isPayCat, durationLevel, needDownDiamon);
            }
        });
        // Gives the list a value before the server replies; getData replaces it with the parsed
        // list.
        matchingProblemEntities = new ArrayList<>();
        // Without a user there is no uid to query, so no request is made and only a toast is
        // shown.
        if (userExtDataEntity != null) {
            getData();
        } else {
            MyToast.showToastShort("题目获取失败");
        }
        return mView;
    }

    private void initView() {
        testresultview = mView.findViewById(R.id.testresultview);
        result_bg = mView.findViewById(R.id.result_bg);
        // 150 out of 255 makes the result background partly see-through.
        result_bg.getBackground().setAlpha(150);//0~255透明度值
        progress_bar = mView.findViewById(R.id.progress_bar);
        problem_count = mView.findViewById(R.id.problem_count);
        tv_problem = mView.findViewById(R.id.tv_problem);
        child_name = mView.findViewById(R.id.child_name);
        problem_img = mView.findViewById(R.id.problem_img);
        loading_error = mView.findViewById(R.id.loading_error);
        tv_refrash = mView.findViewById(R.id.tv_refrash);
        // Retry path, reached through the loading_error layout that the failure message makes
        // visible.
        tv_refrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        answer_container_list = mView.findViewById(R.id.answer_container_list);
        matching_success_tip = mView.findViewById(R.id.matching_success_tip);
        // The threshold comes from ConfigSetting.matchingProbability and is shown as a percentage.
        matching_success_tip.setText("达到" + ConfigSetting.matchingProbability + "%默契值才能查看TA的资料哦！");
    }

    /**
     * Expects a non-empty list; with an empty list, get(currentPosition) throws and the handler
     * swallows the exception.
     */
    private void initData() {
        child_name.setText(matchingProblemEntities.get(currentPosition).getQuestDetail().getChildQuest());
        // "1" is fixed because this runs for the first question, while the listener writes
        // currentPosition + 1 for later ones.
        problem_count.setText("1" + "/" + matchingProblemEntities.size());
        getPrograss();
        // There is no else branch here, so with no image the view keeps its layout visibility; the
        // listener hides it explicitly.
        if (matchingProblemEntities.get(currentPosition).getQuestDetail().getChildImg() != null) {
            problem_img.setVisibility(View.VISIBLE);
            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), matchingProblemEntities.get(currentPosition).getQuestDetail().getChildImg(), problem_img);
        }
        matchingQuestionAdapter = new MatchingQuestionAdapter(getActivity(), matchingProblemEntities.get(currentPosition).getQuestDetail().getAnswerList());
        answer_container_list.setAdapter(matchingQuestionAdapter);
        answer_container_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Records an answer only while the index still points at a real question.
                    if (currentPosition <= matchingProblemEntities.size() - 1) {
                        //保存答案
                        uploadAnswer(matchingProblemEntities.get(currentPosition).getChildQuestId(), matchingProblemEntities.get(currentPosition).getQuestDetail().getAnswerList().get(position).getAnswerName());
                        //统计正确个数
                        if (matchingProblemEntities.get(currentPosition).getQuestDetail().getAnswerList().get(position).getAnswerName().equals(matchingProblemEntities.get(currentPosition).getAnswer())) {
                            answerRightCount++;
                        }
                    }
                    // Advances even when nothing was recorded, so each tap moves on by one
                    // question.
                    currentPosition++;
                    if (currentPosition < matchingProblemEntities.size()) {
                        // Reuses the same adapter and hands it the next question's choices instead
                        // of building a new one.
                        matchingQuestionAdapter.reflash(matchingProblemEntities.get(currentPosition).getQuestDetail().getAnswerList());
                        child_name.setText(matchingProblemEntities.get(currentPosition).getQuestDetail().getChildQuest());
                        problem_count.setText((currentPosition + 1) + "/" + matchingProblemEntities.size());
                        if (matchingProblemEntities.get(currentPosition).getQuestDetail().getChildImg() != null) {
                            problem_img.setVisibility(View.VISIBLE);
                            ImageLoadUtils.glideLoadNoStyleNetImages(getActivity(), matchingProblemEntities.get(currentPosition).getQuestDetail().getChildImg(), problem_img);
                        } else {
                            problem_img.setVisibility(View.GONE);
                        }
                        getPrograss();
                    } else {
                        // Past the last question: the answer list is hidden and the result overlay
                        // is shown.
                        answer_container_list.setVisibility(View.GONE);
                        result_bg.setVisibility(View.VISIBLE);
                        if (answerRightCount == 0) {
                            testresultview.setScore(0);
                        } else {
                            // Locale.US makes the formatted text use a decimal point so
                            // parseDouble accepts it; 2 right out of 3 gives 0.6667, formatted as
                            // "0.67", times 100 is about 67.0, rounded to 67.
                            double radio = Double.parseDouble(String.format(Locale.US, "%.2f", (double) answerRightCount / (double) matchingProblemEntities.size())) * 100;
                            testresultview.setScore((int) Math.round(radio));
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void getPrograss() {
        try {
            // Counts the current question as reached: on question 1 of 4, 1/4 = 0.25 gives 25, and
            // the last question gives 100.
            double radio = Double.parseDouble(String.format(Locale.US, "%.2f", (double) (currentPosition + 1) / (double) matchingProblemEntities.size())) * 100;
            progress_bar.setProgress((int) Math.round(radio));
        } catch (Exception e) {
        }
    }

    //提交用户答案到服务器
    private void uploadAnswer(String childQuestId, String answer) {
        // The request is fire-and-forget: both callbacks are empty, so a failed upload leaves no
        // trace and the local score still counts the answer.
        try {
            UserEntity myUserEntity = ConfigUtil.getUserInfo();
            Map<String, String> formBody = new HashMap<>();
            formBody.put("uid", String.valueOf(myUserEntity.getId()));
            formBody.put("childQuestId", childQuestId);
            formBody.put("answer", answer);
            NetWorkUtils.defalutNewRequest(getContext(), Constant.addUserAnswer, formBody, new RequestCallBacks() {
                @Override
                public void success(String json) {
                }

                @Override
                public void faile() {
                }
            });
        } catch (Exception e) {
        }
    }

    private void getData() {
        // The loading dialog is closed by the handler in both the success and failure cases.
        DialogUtils.getInstance().showLoadingDialog(getActivity());
        Map<String, String> formBody = new HashMap<>();
        formBody.put("uid", userExtDataEntity.getUid());
        NetWorkUtils.defalutNewRequest(getContext(), Constant.queryQuestByUid, formBody, new RequestCallBacks() {
            @Override
            public void success(String json) {
                try {
                    LogUtils.json(json);
                    JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                    // A "data" value that is not an array is treated the same as a network
                    // failure.
                    if (jsonObject.get("data").isJsonArray()) {
                        // Replaces the list set in onCreateView; currentPosition is not reset
                        // here.
                        matchingProblemEntities = RuntimeVariableUtils.getInstace().gson.fromJson(jsonObject.get("data").getAsJsonArray(), new TypeToken<List<MatchingProblemEntity>>() {
                        }.getType());
                        // The code is the success value matched by the handler's first case.
                        sendMessage(20177704);
                    } else {
                        sendMessage(20180428);
                    }
                } catch (Exception e) {
                    sendMessage(20180428);
                }
            }

            @Override
            public void faile() {
                sendMessage(20180428);
            }
        });
    }

    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the fragment, so handleMessage runs there whatever thread the network callback used.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 20177704:
                    try {
                        loading_error.setVisibility(View.GONE);
                        DialogUtils.getInstance().closeLoadingDialog();
                        // Any exception from initData is swallowed, so the screen can be left with
                        // no question and no error layout.
                        initData();
                    } catch (Exception e) {
                    }
                    break;
                case 20180428://获取题目失败
                    // Shows the error layout whose refresh text calls getData again.
                    loading_error.setVisibility(View.VISIBLE);
                    DialogUtils.getInstance().closeLoadingDialog();
                    break;
            }
        }
    };

    /**
     * An empty public constructor lets the fragment be re-created; the user travels in the
     * arguments instead.
     */
    public TestTacitUnderstandingFragment() {

    }

    /**
     * Stores the user as a Serializable under "User", which onCreateView reads back.
     */
    public static TestTacitUnderstandingFragment newInstance(UserExtDataEntity userExtDataEntity) {
        Bundle args = new Bundle();
        args.putSerializable("User", userExtDataEntity);
        TestTacitUnderstandingFragment fragment = new TestTacitUnderstandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void sendMessage(int what) {
        // Message.obtain takes a message from the shared pool instead of allocating a new one each
        // time.
        Message message = Message.obtain();
        message.what = what;
        handler.sendMessage(message);
    }

}
