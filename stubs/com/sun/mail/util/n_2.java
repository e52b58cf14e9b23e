package com.sun.mail.util;

import java.security.PrivilegedAction;

/**
 * Stands in for R8's merged privileged actions of JavaMail; kind 5 yields the current thread's
 * context class loader.
 */
public final class n_2 implements PrivilegedAction<Object> {
    public final int kind;

    public n_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object run() {
        if (kind == 5) {
            return Thread.currentThread().getContextClassLoader();
        }
        throw new IllegalStateException("Unknown privileged action kind " + kind);
    }
}
