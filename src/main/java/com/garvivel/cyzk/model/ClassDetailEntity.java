/*
 * Response for one course. detail is a single DetailBean rather than a list. It gathers the
 * course's cover, summary, author, purchase and like flags, its courseware and slide files, and
 * the after-class tests. No class here has setters, so the data is only read after parsing.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.Entity.BaseResponseEntity;
import com.garvivel.cyzk.model.test.TestEntity;

import java.util.List;

/**
 * 课程详情 (/course/{id})
 */
public class ClassDetailEntity extends BaseResponseEntity {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean {
        private String _id;
        private boolean isPayUser;// 已购买
        private int freeWatch;// 1 支持试看
        private CoursewareBean courseware;
        private String cover;
        private CreatePersonBean createPerson;
        /**
         * outerTrainer and otc sit beside createPerson, which has its own name and organization.
         */
        private String outerTrainer;// 外部讲师
        private String otc;// 外部讲师单位
        private String summary;
        private boolean isLiked;
        private ClasspptBean classppt;
        private List<TestEntity> tests;// 课后测试题

        public String get_id() {
            return _id;
        }

        public boolean isPayUser() {
            return isPayUser;
        }

        public int getFreeWatch() {
            return freeWatch;
        }

        public CoursewareBean getCourseware() {
            return courseware;
        }

        public String getCover() {
            return cover;
        }

        public CreatePersonBean getCreatePerson() {
            return createPerson;
        }

        public String getOuterTrainer() {
            return outerTrainer;
        }

        public String getOtc() {
            return otc;
        }

        public String getSummary() {
            return summary;
        }

        /**
         * Named isIsLiked because the field itself already starts with is.
         */
        public boolean isIsLiked() {
            return isLiked;
        }

        public ClasspptBean getClassppt() {
            return classppt;
        }

        public List<TestEntity> getTests() {
            return tests;
        }

        /**
         * Courseware and slides each carry only an id and a type string; the type field is
         * mimetype in one and filetype in the other.
         */
        public static class CoursewareBean {
            private String _id;
            private String mimetype;

            public String get_id() {
                return _id;
            }

            public String getMimetype() {
                return mimetype;
            }
        }

        public static class ClasspptBean {
            private String _id;
            private String filetype;

            public String get_id() {
                return _id;
            }

            public String getFiletype() {
                return filetype;
            }
        }

        /**
         * Holds more than ClassEntity's CreatePersonBean, which has only a name; this one adds an
         * id, an organization and a portrait.
         */
        public static class CreatePersonBean {
            private String _id;
            private String name;
            private String organization;
            private PortraitBean portrait;

            public String get_id() {
                return _id;
            }

            public String getName() {
                return name;
            }

            public String getOrganization() {
                return organization;
            }

            public PortraitBean getPortrait() {
                return portrait;
            }
        }

        /**
         * Sits beside CreatePersonBean inside DetailBean and is reached through
         * CreatePersonBean.getPortrait.
         */
        public static class PortraitBean {
            private String original;

            public String getOriginal() {
                return original;
            }
        }
    }
}
