/*
 * Package-private strategy for getting a throwable's cause.
 */
package com.rennemex.commons.exceptions;

interface CauseUtilsDelegate {

    public Throwable getCause(Throwable throwable);   

}
