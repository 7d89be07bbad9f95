/*
 * Response for an exam paper. detail lists the questions, each with its options and some
 * per-question state (collected, checked, last chosen index) that can change after parsing.
 * DetailBean and OptionBean both implement Serializable.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷 (EXAM): 题目与选项, 不含正确答案
 */
public class ExamBean extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
        private int id;
        private String testsId;// 题库中的题目 id, 收藏用
        private String section;// 大题名称
        private String type;// 单选, 多选, 判断
        private String question;
        private List<OptionBean> option;
        private boolean collect;// 已收藏
        /**
         * sfsc can be set after parsing, while collect is read-only.
         */
        private boolean sfsc;
        /**
         * Has a setter but no getter in this class.
         */
        private boolean isChecked;
        /**
         * Starts at -1, below any valid list index, until setLastIndex stores one.
         */
        private int lastIndex = -1;

        public int getId() {
            return id;
        }

        public String getTestsId() {
            return testsId;
        }

        public String getSection() {
            return section;
        }

        public String getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public boolean isCollect() {
            return collect;
        }

        public boolean isSfsc() {
            return sfsc;
        }

        public void setSfsc(boolean sfsc) {
            this.sfsc = sfsc;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        public void setLastIndex(int lastIndex) {
            this.lastIndex = lastIndex;
        }

        public static class OptionBean implements Serializable {
            private String name;// A, B, C ...
            private String content;
            private int flag;// 1 已选
            /**
             * Changed only through setFlag.
             */
            private int num;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public int getFlag() {
                return flag;
            }

            /** num 随选中与否为 1 或 0, 多选时各选项的 num 之和即选中的个数 */
            public void setFlag(int flag) {
                this.flag = flag;
                // Any flag other than 1 counts as 0: options flagged 1, 0 and 1 get num values 1,
                // 0 and 1, for a total of 2.
                this.num = flag == 1 ? 1 : 0;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
