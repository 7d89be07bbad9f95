/*
 * Response for the user's training records, adding a read-only list of DetailBean rows to
 * BaseResponseEntity. Each row holds a name, hours as an int, a time string, a department and a
 * pass flag.
 */
package com.garvivel.cyzk.model.me;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 我的培训记录 (TRAINNING)
 */
public class TrainEntity extends BaseResponseEntity {

    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String trainingName;
        private int classHour;
        private String trainingTime;
        private String trainDepartment;
        private boolean trainingResult;// 是否合格

        public String getTrainingName() {
            return trainingName;
        }

        public int getClassHour() {
            return classHour;
        }

        public String getTrainingTime() {
            return trainingTime;
        }

        public String getTrainDepartment() {
            return trainDepartment;
        }

        /**
         * Returns a boolean, unlike TestEntity whose result is text, so callers map true and false
         * to display text themselves.
         */
        public boolean isTrainingResult() {
            return trainingResult;
        }
    }
}
