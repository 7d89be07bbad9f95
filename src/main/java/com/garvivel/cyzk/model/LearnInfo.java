/*
 * Holds one study material entry with its author and attached files, each nested type holding one
 * or two read-only fields.
 */
package com.garvivel.cyzk.model;

import java.util.List;

/**
 * 大讲堂学习资料 (LECTUREHALLTRAINING2…5 的一项)
 */
public class LearnInfo {

    private String title;
    private String keyword;
    private String lastUpdateTime;
    private CreatePersonBean createPerson;
    private List<FilesBean> files;

    public String getTitle() {
        return title;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }

    /**
     * This list uses the nested LearnInfo.FilesBean, which shadows the same-named model.FilesBean
     * inside this class; the two are separate types and not interchangeable.
     */
    public List<FilesBean> getFiles() {
        return files;
    }

    public static class CreatePersonBean {
        private String name;
        private PortraitBean portrait;

        public String getName() {
            return name;
        }

        public PortraitBean getPortrait() {
            return portrait;
        }
    }

    public static class PortraitBean {
        private String original;

        public String getOriginal() {
            return original;
        }
    }

    /**
     * Same shape as model.FilesBean, a single URL.
     */
    public static class FilesBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
