/*
 * Strategy that reports no cause, returning null for every throwable.
 */
package com.rennemex.commons.exceptions;

final class CauseUtilsDelegateImpl13 implements CauseUtilsDelegate {

    public Throwable getCause(Throwable throwable) {
        return null;
    }
}
