/*
 * Holds one old-style search hit; unlike most models here its author is the shared
 * CreatePersonBean from the activity.fragment package, not a nested class.
 */
package com.garvivel.cyzk.model;

import com.garvivel.cyzk.activity.fragment.CreatePersonBean;

import java.util.List;

/**
 * 旧版搜索结果 (资讯、论坛、学习、法规标准、疑例分析)
 */
public class SearchInfo {

    private String _id;
    private String title;
    private String description;
    /**
     * Two separate sources of files: this single file string and the files list of
     * model.FilesBean; the getters do not combine them.
     */
    private String file;
    private List<FilesBean> files;
    private String createTime;
    private CreatePersonBean createPerson;

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFile() {
        return file;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CreatePersonBean getCreatePerson() {
        return createPerson;
    }
}
