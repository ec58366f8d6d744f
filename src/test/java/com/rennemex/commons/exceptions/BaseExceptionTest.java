/*
 * Checks how BaseException and its subclasses build their texts: a bundle key with its values
 * filled in, an empty cause text when there is nothing to report, and an unknown key shown as
 * !key!.
 */
package com.rennemex.commons.exceptions;

import static org.junit.Assert.assertEquals;

import com.rennemex.commons.kernel.KernelException;
import com.rennemex.commons.utils.Strings;

import org.junit.Test;

public class BaseExceptionTest {

    @Test
    public void messageComesFromBundleWithValuesFilledIn() {
        KernelException e = new KernelException(Strings.EMPTY_REFERENCE_PATH, new Object[] {"x"});
        assertEquals("La ressource [x] contient une r\u00e9f\u00e9rence vide ${}", e.getMessage());
    }

    @Test
    public void causeTextWithoutAMessage() {
        assertEquals("", new BaseException().getCauseText());
        // The cast selects the Throwable constructor; a null cause still gives an empty cause
        // text.
        assertEquals("", new BaseRuntimeException((Throwable) null).getCauseText());
    }

    @Test
    public void unknownKeyShowsBetweenExclamationMarks() {
        assertEquals("!nokey!", new BaseException("nokey", new Object[] {"x"}).getMessage());
    }
}
