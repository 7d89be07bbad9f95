package com.garvivel.cyzk.util;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 用 separator 连接各项, 如 [a, b] 与 "," 得 "a,b"; 空列表得 ""
     */
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
