/*
 * Holds one question of a tacit test: the question text, its picture and its answer choices sit in
 * QuestDetailBean, next to the answer the user chose. The outer class and both nested classes have
 * getters only.
 */
package com.caltenex.kjshenqi.entity;

import java.util.List;

/**
 * One question of a user's tacit test: the question (questDetail) and that user's own answer.
 */
public class MatchingProblemEntity {
    private String childQuestId;
    private String answer;
    private QuestDetailBean questDetail;

    public String getChildQuestId() { return childQuestId; }
    public String getAnswer() { return answer; }
    public QuestDetailBean getQuestDetail() { return questDetail; }

    public static class QuestDetailBean {
        private String childQuest;
        private String childImg;
        /**
         * Each choice is an AnswerListBean that carries only its name; the field has no
         * initializer, so it stays null until something fills it.
         */
        private List<AnswerListBean> answerList;

        public String getChildQuest() { return childQuest; }
        public String getChildImg() { return childImg; }
        public List<AnswerListBean> getAnswerList() { return answerList; }

        public static class AnswerListBean {
            private String answerName;

            public String getAnswerName() { return answerName; }
        }
    }
}
