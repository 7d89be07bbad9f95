/*
 * Holds one DetailBean of per-category score counts under a detail field. Unlike the other
 * entities in this package it does not extend BaseResponseEntity, so it exposes only detail.
 * DetailBean is a plain holder: each score is set and read on its own, and nothing ties the scores
 * together.
 */
package com.garvivel.cyzk.model.me;

public class SocreEntity {
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so a DetailBean can be created without a SocreEntity instance.
     */
    public static class DetailBean {
        private String _id;
        /**
         * All scores are Integer, not int, so any one left unset reads back as null; assigning it
         * to an int, as in int s = getExamScore(), then throws NullPointerException.
         */
        private Integer answerScore;//答疑积分
        private Integer activeScore;
        private Integer consultScore;//咨询积分
        private Integer readingScore;

        private Integer courseScore;//课程学习积分
        private Integer vedioScore;//视频积分
        private Integer examScore;//考试积分
        private Integer testScore;//测试积分
        /**
         * totalScore is stored as given and never computed here: with answerScore 3 and examScore
         * 5 set, it stays null unless setTotalScore is called.
         */
        private Integer totalScore;//合计

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public Integer getActiveScore() {
            return activeScore;
        }

        public void setActiveScore(Integer activeScore) {
            this.activeScore = activeScore;
        }

        public Integer getReadingScore() {
            return readingScore;
        }

        public void setReadingScore(Integer readingScore) {
            this.readingScore = readingScore;
        }

        public Integer getConsultScore() {
            return consultScore;
        }

        public void setConsultScore(Integer consultScore) {
            this.consultScore = consultScore;
        }

        public Integer getAnswerScore() {
            return answerScore;
        }

        public void setAnswerScore(Integer answerScore) {
            this.answerScore = answerScore;
        }

        public Integer getCourseScore() {
            return courseScore;
        }

        public void setCourseScore(Integer courseScore) {
            this.courseScore = courseScore;
        }

        public Integer getVedioScore() {
            return vedioScore;
        }

        public void setVedioScore(Integer vedioScore) {
            this.vedioScore = vedioScore;
        }

        public Integer getExamScore() {
            return examScore;
        }

        public void setExamScore(Integer examScore) {
            this.examScore = examScore;
        }

        public Integer getTestScore() {
            return testScore;
        }

        public void setTestScore(Integer testScore) {
            this.testScore = testScore;
        }

        public Integer getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(Integer totalScore) {
            this.totalScore = totalScore;
        }
    }
}
