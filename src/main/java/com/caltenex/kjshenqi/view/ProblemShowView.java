/*
 * Slide-up panel that runs one multi-step test and shows its result. getProblem stores the test
 * and listener, resets progress and asks the server for the child questions. The network callback
 * replaces subjectsBeanList and allSize, then signals the main-thread Handler through sendMessage,
 * which fills the question text, optional image and answer list and slides the panel up. Each
 * tapped answer is uploaded, then by its type it adds to the score and advances, jumps to another
 * question, or shows a result at once. When the questions run out, the score is matched against
 * the test's grade ranges and the result block fades in; the next button hides the panel and asks
 * the listener for the next test after a delay.
 */
package com.caltenex.kjshenqi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.adapter.AnswerQuestionAdapter;
import com.caltenex.kjshenqi.adapter.ResultAdapter;
import com.caltenex.kjshenqi.entity.ProblemSubjectEntity;
import com.caltenex.kjshenqi.entity.ResultEntity;
import com.caltenex.kjshenqi.entity.TestProblemEntity;
import com.caltenex.kjshenqi.entity.UserEntity;
import com.caltenex.kjshenqi.interfaces.ProblemCallBackListener;
import com.caltenex.kjshenqi.interfaces.RequestCallBacks;
import com.caltenex.kjshenqi.interfaces.ShowAdListener;
import com.caltenex.kjshenqi.utils.AnimationUtil;
import com.caltenex.kjshenqi.utils.ConfigUtil;
import com.caltenex.kjshenqi.utils.Constant;
import com.caltenex.kjshenqi.utils.ImageLoadUtils;
import com.caltenex.kjshenqi.utils.MyToast;
import com.caltenex.kjshenqi.utils.NetWorkUtils;
import com.caltenex.kjshenqi.utils.RuntimeVariableUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself so the next and back buttons both route through onClick.
 */
public class ProblemShowView extends RelativeLayout implements View.OnClickListener {

    TextView answer_question;
    ListView answer_container_list;
    RelativeLayout answer_containers;
    LinearLayout result_container;
    TextView main_answer_question;
    TextView result_answer;
    Button go_next_problem;
    ProblemCallBackListener problemCallBackListener;
    /**
     * Block whose visibility is switched between the answering and result states, while
     * result_container is the view that gets the fade-in.
     */
    LinearLayout resuit_container;
    AnswerQuestionAdapter answerQuestionAdapter;
    ResultAdapter resultAdapter;
    /**
     * Test passed to getProblem; it supplies the parent id for the detail request, the parent
     * question text and the grade ranges used for scoring.
     */
    TestProblemEntity currenTestEntity;
    ResultEntity resultEntity;
    ProblemSubjectEntity subjectEntity;
    ProblemSubjectEntity currentSubject;

    LinearLayout answer_action_containers;
    ShowAdListener showAdListener;

    ImageView problem_img;
    ImageView go_back_test;

    public ProblemShowView(Context context) {
        super(context);
        initView();
    }

    public ProblemShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ProblemShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * The layout is inflated with this view as root, so this refers to the view itself, which is
     * why findViewById on either reaches the same children.
     */
    View containerView;

    /**
     * Questions of the current test in order, replaced wholesale by the detail response and
     * indexed by currentPosition; jump answers address it by aimQid minus one.
     */
    private List<ProblemSubjectEntity> subjectsBeanList;

    /**
     * Index of the question on screen; reset to 0 by getProblem.
     */
    private int currentPosition = 0;

    /**
     * Question count from the latest detail response; grade answers stop advancing once
     * currentPosition reaches it. getProblem does not reset it, so it holds the previous test's
     * count until the new response arrives.
     */
    private int allSize = 0;

    /**
     * Sum of the result values of grade answers chosen so far; picks worth 3, 5 and 2 give 10,
     * which is then matched against the grade ranges.
     */
    private int currentScore = 0;

    /**
     * Runs from every constructor; the button listeners are attached once here, while the
     * answer-list listener is attached per test in getProblem.
     */
    private void initView() {
        containerView = RelativeLayout.inflate(getContext(), R.layout.problem_view_layout, this);
        answer_question = containerView.findViewById(R.id.answer_question);
        answer_container_list = containerView.findViewById(R.id.answer_container_list);
        answer_containers = containerView.findViewById(R.id.answer_containers);
        resuit_container = containerView.findViewById(R.id.resuit_container);
        main_answer_question = containerView.findViewById(R.id.main_answer_question);
        result_answer = containerView.findViewById(R.id.result_answer);
        go_next_problem = containerView.findViewById(R.id.go_next_problem);
        result_container = containerView.findViewById(R.id.result_container);
        answer_action_containers = (LinearLayout) findViewById(R.id.answer_action_containers);


        problem_img = (ImageView) findViewById(R.id.problem_img);
        go_back_test = (ImageView) findViewById(R.id.go_back_test);

        go_back_test.setOnClickListener(this);
        go_next_problem.setOnClickListener(this);

        // Starts empty so getProblem's clear has a list to act on before any response arrives.
        subjectsBeanList = new ArrayList<ProblemSubjectEntity>();

    }

    public void setShowAdListener(ShowAdListener showAdListener) {
        this.showAdListener = showAdListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_next_problem:
                close();
                // The listener is called after 500 ms, the same length as the slide-out close
                // starts; problemCallBackListener is only set by getProblem.
                go_next_problem.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        problemCallBackListener.goNext();
                    }
                }, 500);
                break;
            case R.id.go_back_test:
                // Back only hides the panel; no listener is told.
                close();
                break;
            default:
                break;
        }
    }

    private float startY;
    private float endY;
    private float offsetY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endY = event.getRawY();

                // Only vertical travel between the raw down and up positions counts: down at 300
                // and up at 420 gives 120 and closes, while an upward swipe gives a negative
                // offset and does nothing.
                offsetY = endY - startY;

                // swiping down far enough closes the view
                if (offsetY >= 100) {
                    close();
                }

                break;

        }

        // Consuming every event is what lets ACTION_UP reach this view after ACTION_DOWN, and
        // keeps touches on the panel from reaching views beneath it.
        return true;
    }


    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that created this view; network callbacks reach the views only through sendMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // Load-failure code, sent by getTestData when the request fails, data is not a
                // non-empty array, or parsing throws.
                case 20180426:
                    //获取题目信息失败
                    MyToast.showToastShort("题目数据获取失败");
                    close();
                    break;
                case 20180430:
                    //获取答案失败
                    try {
                        MyToast.showToastShort("答案获取失败");
                        close();
                    } catch (Exception e) {

                    }
                    break;
                // Result code: shows the ad if a listener is set, hides the answer area, fades in
                // the result over 2 s and reveals the next button; reached from getScoreDesc or
                // straight from a result answer.
                case 20180429:
                    if (showAdListener != null) {
                        showAdListener.showAd();
                    }
                    answer_action_containers.setVisibility(View.GONE);
                    resuit_container.setVisibility(View.VISIBLE);
                    setShowAnimation(result_container, 2000);
                    go_next_problem.setVisibility(View.VISIBLE);
                    break;
                // Load-complete code: shows the question at currentPosition, builds a fresh
                // adapter for its answers and slides the panel up from the bottom in 500 ms.
                case 20180425:
                    try {
                        answer_question.setText(subjectsBeanList.get(currentPosition).getChildQuest());

                        // A null image hides the image view so a previous question's picture does
                        // not stay on screen.
                        if (subjectsBeanList.get(currentPosition).getChildImg() != null) {
                            problem_img.setVisibility(VISIBLE);
                            ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), subjectsBeanList.get(currentPosition).getChildImg(), problem_img);
                        } else {
                            problem_img.setVisibility(GONE);
                        }

                        // One adapter is created per loaded test; later questions reuse it through
                        // reflash.
                        answerQuestionAdapter = new AnswerQuestionAdapter(getContext(), subjectsBeanList.get(currentPosition).getAnswerList());
                        answer_container_list.setAdapter(answerQuestionAdapter);

                        currentSubject = subjectsBeanList.get(currentPosition);
                        AnimationUtil.with().bottomMoveToViewLocation(ProblemShowView.this, 500);
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    /**
     * Shows the text of the first grade range whose inclusive start and end bounds contain
     * currentScore; with ranges 0 to 10 and 11 to 20, a score of 15 shows the second. If none
     * matches, the result text keeps what it held, and the result block is shown either way.
     */
    private void getScore(int score) {
        try {
            for (int i = 0; i < currenTestEntity.getGradeRangeList().size(); i++) {
                if (currentScore >= currenTestEntity.getGradeRangeList().get(i).getStartGrade() && currentScore <= currenTestEntity.getGradeRangeList().get(i).getEndGrade()) {
                    result_answer.setText(currenTestEntity.getGradeRangeList().get(i).getValueGrade());
                    break;
                }
            }
            getScoreDesc();
        } catch (Exception e) {

        }

    }


    /**
     * Must run before an answer can be chosen: it sets the listener the next button uses, starts
     * the detail request, then resets list, position, score and panel visibility for the new test;
     * the loaded questions arrive later through the handler.
     */
    public void getProblem(TestProblemEntity entity, ProblemCallBackListener problemCallBackListener) {
        this.problemCallBackListener = problemCallBackListener;
        this.currenTestEntity = entity;
        getTestData();
        main_answer_question.setText(entity.getParentQuest());
        subjectsBeanList.clear();
        currentPosition = 0;
        currentScore = 0;
        go_next_problem.setVisibility(View.GONE);
        resuit_container.setVisibility(View.GONE);
        answer_action_containers.setVisibility(View.VISIBLE);

        // Replaced on each call; it reads the fields at tap time, so it follows whatever question
        // is current.
        answer_container_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The choice is uploaded before its type is checked, so it is sent whichever
                    // branch follows.
                    uploadAnswer(subjectsBeanList.get(currentPosition).getChildId(), subjectsBeanList.get(currentPosition).getAnswerList().get(position).getAnswerName());

                    if (subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType().equals("grade")) {
                        //经典答案分数累计
                        LogUtils.e("当前类型------------" + subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType());
                        // For grade answers getResult holds the points; a non-numeric value throws
                        // and the catch below hides the panel.
                        currentScore = currentScore + Integer.parseInt(subjectsBeanList.get(currentPosition).getAnswerList().get(position).getResult());
                        LogUtils.e("当前分数--------" + currentScore);

                        // With allSize 5, a pick on index 4 makes currentPosition 5, which fails
                        // the check and moves on to scoring.
                        currentPosition++;
                        if (currentPosition < allSize) {
                            //获取新的题目
                            if (answerQuestionAdapter != null) {
                                answer_question.setText(subjectsBeanList.get(currentPosition).getChildQuest());
                                if (subjectsBeanList.get(currentPosition).getChildImg() != null) {
                                    problem_img.setVisibility(VISIBLE);
                                    ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), subjectsBeanList.get(currentPosition).getChildImg(), problem_img);
                                } else {
                                    problem_img.setVisibility(GONE);
                                }
                                answerQuestionAdapter.reflash(subjectsBeanList.get(currentPosition).getAnswerList());
                            }
                        } else {
                            getScore(currentScore);
                        }

                    } else if (subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType().equals("jump")) {
                        //跳转到某一页 aimQid
                        LogUtils.e("当前类型------------" + subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType());
                        // aimQid is one-based, so aimQid 3 shows index 2; score is left unchanged,
                        // and an aim outside the list throws and hides the panel.
                        int pos = Integer.parseInt(subjectsBeanList.get(currentPosition).getAnswerList().get(position).getAimQid()) - 1;

                        if (answerQuestionAdapter != null) {

                            answer_question.setText(subjectsBeanList.get(pos).getChildQuest());
                            if (subjectsBeanList.get(pos).getChildImg() != null) {
                                problem_img.setVisibility(VISIBLE);
                                ImageLoadUtils.glideLoadNoStyleNetImages(getContext(), subjectsBeanList.get(pos).getChildImg(), problem_img);
                            } else {
                                problem_img.setVisibility(GONE);
                            }
                            answerQuestionAdapter.reflash(subjectsBeanList.get(pos).getAnswerList());
                            currentPosition = pos;
                        }


                    } else if (subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType().equals("result")) {
                        LogUtils.e("当前类型------------" + subjectsBeanList.get(currentPosition).getAnswerList().get(position).getType());
                        //直接显示结果
                        result_answer.setText(subjectsBeanList.get(currentPosition).getAnswerList().get(position).getResult());
                        // The answer's own result text is shown as is, skipping the grade ranges.
                        sendMessage(20180429, null);
                    }
                } catch (Exception e) {
                    // Any failure while handling a tap, such as a bad index or number, is logged
                    // and the panel is hidden.
                    LogUtils.e(e.toString());
                    close();
                }
            }
        });
    }


    /**
     * Sends the user id, question id and chosen answer; both callbacks are empty and any exception
     * is swallowed, so the upload never interrupts the test.
     */
    private void uploadAnswer(String questId, String answer) {
        try {
            UserEntity entity = ConfigUtil.getUserInfo();
            Map<String, String> params = new HashMap<>();
            params.put("uid", String.valueOf(entity.getId()));
            params.put("childQuestId", questId);
            params.put("answer", answer);
            NetWorkUtils.defalutNewRequest(getContext(), Constant.addUserAnswer, params, new RequestCallBacks() {
                @Override
                public void success(String result) {

                }

                @Override
                public void faile() {

                }
            });
        } catch (Exception e) {

        }

    }

    private int[] position = new int[2];


    /**
     * Kept so a new fade can cancel one still running.
     */
    private AlphaAnimation mShowAnimation;

    /**
     * 利用动画的方式显示出来
     *
     * @param content 需要显示的View
     */
    public void setShowAnimation(final View content, int time) {
        // content为要显示的布局
        if (content == null || time < 0) {
            return;
        }
        // Cancelling first stops two fades from running on the content at once.
        if (mShowAnimation != null) {
            mShowAnimation.cancel();
        }
        mShowAnimation = new AlphaAnimation(0f, 1.0f);
        mShowAnimation.setDuration(time);
        mShowAnimation.setFillAfter(true); // 动画结束后，保持动画最后的状态
        content.startAnimation(mShowAnimation); // 开始动画
    }

    /**
     * Toggles rather than only hiding: a visible panel slides down and becomes GONE, a hidden one
     * slides up and becomes VISIBLE; visibility changes at once while the 500 ms animation runs.
     */
    public void close() {
        if (getVisibility() == VISIBLE) {
            AnimationUtil.with().moveToViewBottom(this, 500);
            setVisibility(GONE);
        } else {
            AnimationUtil.with().bottomMoveToViewLocation(this, 500);
            setVisibility(VISIBLE);
        }
    }


    //获取测试题详情
    private void getTestData() {

        // Uses the current test's id as parentId; on success the list and allSize are replaced
        // inside the callback before the handler is signalled, and every other outcome sends the
        // failure code.
        Map<String, String> params = new HashMap<>();
        params.put("parentId", currenTestEntity.getId());

        NetWorkUtils.defalutRequest(Constant.getProblemDetail, params, new RequestCallBacks() {
            @Override
            public void success(String result) {
                try {
                    JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                    if (object.get("data").isJsonArray()) {
                        JsonArray array = object.get("data").getAsJsonArray();
                        List<ProblemSubjectEntity> problemSubjectEntityList = RuntimeVariableUtils.getInstace().gson.fromJson(array, new TypeToken<List<ProblemSubjectEntity>>() {
                        }.getType());
                        // An empty list counts as a failure just like a missing array.
                        if (problemSubjectEntityList != null && problemSubjectEntityList.size() > 0) {
                            allSize = problemSubjectEntityList.size();
                            subjectsBeanList = problemSubjectEntityList;
                            sendMessage(20180425, null);
                        } else {
                            sendMessage(20180426, null);
                        }
                    } else {
                        sendMessage(20180426, null);
                    }
                } catch (Exception e) {
                    sendMessage(20180426, null);
                }
            }

            @Override
            public void faile() {
                sendMessage(20180426, null);
            }
        });
    }

    //显示测试结果
    private void getScoreDesc() {
        // Only posts the result code; the text was set before by getScore.
        sendMessage(20180429, null);

    }

    /**
     * Wraps what and an optional obj in a Message and queues it on the view's handler, so callers
     * on any thread reach the views on the handler's thread.
     */
    public void sendMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        if (obj != null) {
            msg.obj = obj;
        }
        handler.sendMessage(msg);
    }
}
