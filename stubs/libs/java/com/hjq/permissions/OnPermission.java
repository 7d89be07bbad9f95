/*
 * Replacement for the XXPermissions library, which no registry serves: the answer to a permission
 * request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** granted: the permissions held; all: whether every one asked for is held. */
    void hasPermission(List<String> granted, boolean all);

    /** denied: the permissions refused; quick: refused for good. */
    void noPermission(List<String> denied, boolean quick);
}
