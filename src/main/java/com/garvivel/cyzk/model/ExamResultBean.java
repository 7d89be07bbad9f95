/*
 * Holds an exam result: the score, pass text, right and wrong counts, rank among all takers, and
 * per-part breakdowns in GroupListBean. The outer class and both nested classes implement
 * Serializable, so the whole object graph can be written out in one piece.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 考试成绩 (EXAM_SUBMIT, /checker/exam/tests/detail); 交卷后随 Intent 传给成绩页
 */
public class ExamResultBean extends BaseResponseEntity implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Any type added as a field here must also be Serializable, and the runtime lists behind
     * groupList and tag must be too, or writing the object throws NotSerializableException.
     */
    public static class DetailBean implements Serializable {
        private String name;
        private String isPass;// 通过, 未通过
        private int score;
        private int totalQuestion;
        private int rightCount;
        private int errorCount;
        /**
         * A whole-number percent, for example 80 for eighty percent; it is stored as received, not
         * computed here from rightCount and totalQuestion.
         */
        private int rightRate;// 正确率 %
        private String type;
        private int rank;// 名次
        private int total;// 参考人数
        private List<GroupListBean> groupList;
        private List<String> tag;

        public String getName() {
            return name;
        }

        public String getIsPass() {
            return isPass;
        }

        public int getScore() {
            return score;
        }

        public int getTotalQuestion() {
            return totalQuestion;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public int getRightRate() {
            return rightRate;
        }

        public String getType() {
            return type;
        }

        public int getRank() {
            return rank;
        }

        public int getTotal() {
            return total;
        }

        public List<GroupListBean> getGroupList() {
            return groupList;
        }

        public List<String> getTag() {
            return tag;
        }

        /**
         * 每个大题的答题情况
         */
        public static class GroupListBean implements Serializable {
            private String name;
            private int totalQuestion;
            /**
             * Integer rather than int, so these two can be null; unboxing a null into an int
             * throws NullPointerException.
             */
            private Integer rightCount;
            private Integer rightRate;

            public String getName() {
                return name;
            }

            public int getTotalQuestion() {
                return totalQuestion;
            }

            public Integer getRightCount() {
                return rightCount;
            }

            public Integer getRightRate() {
                return rightRate;
            }
        }
    }
}
