package com.garvivel.cyzk.util;

import java.util.List;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 用 delimiter 连接各项, 如 "&" 与 [a=1, b=2] 得 "a=1&b=2"
     */
    public static String join(String delimiter, List<String> tokens) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (String token : tokens) {
            if (!first) sb.append(delimiter);
            first = false;
            sb.append(token);
        }
        return sb.toString();
    }
}
