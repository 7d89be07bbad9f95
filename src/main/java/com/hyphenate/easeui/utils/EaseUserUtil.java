package com.hyphenate.easeui.utils;

/**
 * user utils
 */
public class EaseUserUtil {
}
