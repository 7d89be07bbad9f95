/*
 * Holds one training's details: its dates, hours, learning progress, whether learning is still
 * allowed, exam link and score, and the list of courses with each one's completion flag. No code
 * here assigns the fields, so any absent value stays at its Java default.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;

import java.util.List;

/**
 * 培训详情 (TRAIN_DETAIL): 学习进度, 课程与考试
 */
public class TrainDetailBean extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private int id;
        private String trainingName;
        private String starttime;
        private String endtime;
        private int totalScore;// 总学时
        /**
         * A whole-number percent, such as 50 when half is done.
         */
        private int learnProgress;// 进度 %
        private boolean isCanLearn;// 在培训有效期内
        private int learnFinishState;// 2 课程已学完
        /**
         * A String, so comparing it with 1 needs parsing first, e.g. Integer.parseInt("2") gives
         * 2; null or non-numeric text makes parseInt throw NumberFormatException.
         */
        private String trainingState;// 大于 1: 已考试
        private boolean hasExam;
        /**
         * A String here, while ExamListBean.DataBean.id is an int, so passing it between them
         * needs a conversion.
         */
        private String examId;
        private String examName;
        private String examScore;
        /**
         * A float, so it can hold a fraction such as 0.8 rather than a whole percent.
         */
        private float videoPassHours;// 视频看到这个比例算学完
        private List<String> attributes;
        private List<String> labels;
        private List<CoursesBean> courses;

        public int getId() {
            return id;
        }

        public String getTrainingName() {
            return trainingName;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public int getLearnProgress() {
            return learnProgress;
        }

        public boolean isCanLearn() {
            return isCanLearn;
        }

        public int getLearnFinishState() {
            return learnFinishState;
        }

        public String getTrainingState() {
            return trainingState;
        }

        public boolean isHasExam() {
            return hasExam;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamScore() {
            return examScore;
        }

        public float getVideoPassHours() {
            return videoPassHours;
        }

        public List<String> getAttributes() {
            return attributes;
        }

        public List<String> getLabels() {
            return labels;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public static class CoursesBean {
            /**
             * This int id identifies the course within the training, separate from the String
             * courseId; the two are not interchangeable.
             */
            private int id;// 培训中的课程 id
            private String courseId;
            private String courseName;
            private String lecturerName;
            private int courseHours;
            /**
             * Each course's own flag; learnFinishState above is the training-wide status.
             */
            private boolean learnCompletion;

            public int getId() {
                return id;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLecturerName() {
                return lecturerName;
            }

            public int getCourseHours() {
                return courseHours;
            }

            public boolean isLearnCompletion() {
                return learnCompletion;
            }
        }
    }
}
