package com.garvivel.cyzk.netUtil;

/**
 * @描述  使用接口的URl集合
 */
public class SubUrl {
    /**
     * 搜索博客
     */
    public static final String SEARCH = Constants.URL_PREFIX + "/blogs/search";
    /**
     * 添加博客
     */
    public static final String ADDBLOG = Constants.URL_PREFIX + "/blogs/addblog";
}
