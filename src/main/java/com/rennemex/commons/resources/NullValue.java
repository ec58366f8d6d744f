/*
 * A serializable marker with no fields, which MethodInvokerResource installs as its initial
 * result.
 */
package com.rennemex.commons.resources;

import java.io.Serializable;

public class NullValue implements Serializable {

   private static final long serialVersionUID = 3310672109094696772L;
}
