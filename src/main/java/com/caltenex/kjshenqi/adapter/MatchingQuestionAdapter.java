/*
 * Feeds an AdapterView the answer choices of one question, one row each from
 * matching_question_item_layout showing the answer's name. The list given to the constructor or to
 * reflash is held by reference and read on every count, item and view call.
 */
package com.caltenex.kjshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltenex.kjshenqi.R;
import com.caltenex.kjshenqi.entity.MatchingProblemEntity;

import java.util.List;

/**
 * The answers of one tacit-test question.
 */
public class MatchingQuestionAdapter extends BaseAdapter {
    Context context;
    List<MatchingProblemEntity.QuestDetailBean.AnswerListBean> answerList;

    public MatchingQuestionAdapter(Context context, List<MatchingProblemEntity.QuestDetailBean.AnswerListBean> answerList) {
        this.context = context;
        this.answerList = answerList;
    }

    /**
     * Swaps in the new list reference and asks attached views to redraw, so rows then reflect the
     * new answers.
     */
    public void reflash(List<MatchingProblemEntity.QuestDetailBean.AnswerListBean> answerList) {
        this.answerList = answerList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return answerList.size();
    }

    @Override
    public Object getItem(int position) {
        return answerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not follow an answer when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.matching_question_item_layout, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.answer_name)).setText(answerList.get(position).getAnswerName());
        return convertView;
    }
}
