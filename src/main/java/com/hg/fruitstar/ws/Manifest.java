/*
 * Holds the permission name strings for push services as nested constants, each under the
 * com.galrilix.seafood.ws prefix rather than this class's package; code that checks these
 * permissions must use the exact strings.
 */
package com.hg.fruitstar.ws;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.galrilix.seafood.ws.permission.MIPUSH_RECEIVE";
        public static final String PUSH_PROVIDER = "com.galrilix.seafood.ws.permission.PUSH_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.galrilix.seafood.ws.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_WRITE_PROVIDER = "com.galrilix.seafood.ws.permission.PUSH_WRITE_PROVIDER";
        public static final String C2D_MESSAGE = "com.galrilix.seafood.ws.permission.C2D_MESSAGE";
    }
}
