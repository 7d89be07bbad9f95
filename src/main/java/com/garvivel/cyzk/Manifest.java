/*
 * Holds the app's custom permission names as string constants, each prefixed with the app package,
 * so code can reference them without repeating the literals.
 */
package com.garvivel.cyzk;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.garvivel.cyzk.permission.JPUSH_MESSAGE";
        public static final java.lang.String PUSH_PROVIDER = "com.garvivel.cyzk.permission.PUSH_PROVIDER";
        public static final java.lang.String PUSH_WRITE_PROVIDER = "com.garvivel.cyzk.permission.PUSH_WRITE_PROVIDER";
        public static final java.lang.String PROCESS_PUSH_MSG = "com.garvivel.cyzk.permission.PROCESS_PUSH_MSG";
    }
}
