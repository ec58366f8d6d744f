/*
 * Base for services that are configured by a Resource and invoked by call name through reflection.
 * The configuration's parent supplies the service's name, description and singleton flag. register
 * installs a map from call names to Method objects; call checks the started and activated flags,
 * looks up the Method and invokes it on this instance. describe and describeCall report the
 * registered calls, using descriptions found at "../register/<callName>" relative to the
 * configuration. Nothing here sets started or activated, so call only succeeds once a subclass
 * sets both.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.exceptions.BaseException;
import com.rennemex.commons.resources.Resource;
import com.rennemex.commons.utils.strings.StringUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractService implements Service {
  /**
   * Must be set, with a parent, before getName, getDescription or isSingleton are used, since all
   * three read from its parent.
   */
  protected Resource configuration;
  /**
   * Maps call names to Methods; it stays null until register is called, so call, describe,
   * describeCall and getCallsNames need registration first.
   */
  protected Map calls;
  protected boolean started;
  protected boolean activated;

  public AbstractService() {
    super();
  }

  public String getName() {
    return configuration.getParent().getName();
  }

  public String getDescription() {
    return configuration.getParent().getDescription();
  }

  public Resource getConfiguration() {
    return configuration;
  }

  public void setConfiguration(Resource configuration) {
    this.configuration = configuration;
  }

  /**
   * Any Exception, including one from a missing configuration or parent, is wrapped as
   * ServiceExploringException.
   */
  public boolean isSingleton() throws ServiceExploringException {
    try {
      return configuration.getParent().isSingleton();
    } catch (Exception e) {
      throw new ServiceExploringException(e);
    }
  }

  /**
   * Runs desactivate, stop, start, activate in that order while holding this instance's lock; the
   * first step that throws ends the sequence and leaves the service part way through.
   */
  public synchronized void restart() throws ServiceStopingException, ServiceStartingException, ServiceActivationException, ServiceDesactivationException {
    desactivate();
    stop();
    start();
    activate();
  }

  /**
   * Checks started, then activated, then registration, with French messages. The Method is invoked
   * on this instance, so it must be declared by this class or one of its supertypes. Any
   * reflective failure, including an exception thrown by the target, is wrapped together with a
   * listing of declared and given argument types.
   */
  public Object call(String callName, Object[] args) throws ServiceExecutionException {
    if (!isStarted()) {
      throw new ServiceExecutionException("Service [" + getName() + "] n'a pas encore démarré");
    }
    if (!isActivated()) {
      throw new ServiceExecutionException("Service [" + getName() + "] n'est pas encore activé");
    }
    if (!calls.containsKey(callName)) {
      throw new ServiceExecutionException("Appel [" + callName + "] non enregistré pour le service [" + getName() + "]");
    }
    Method call = (Method)calls.get(callName);
    try {
      return call.invoke(this, args);
    } catch (Exception e) {
      throw new ServiceExecutionException("Appel ne peut être exécuté [" + callName + "]" + StringUtils.LINE_SEP + describeCall(call, args), e);
    }
  }

  public String describe() throws ServiceExecutionException {
    StringBuffer buff = new StringBuffer();
    buff.append("Service [" + getName() + "]-> Java Name [" + getClass().getName() + "]");
    buff.append(StringUtils.LINE_SEP + "   Description : [" + getDescription() + "]");
    buff.append(StringUtils.LINE_SEP + "   Started : " + this.started);
    buff.append(StringUtils.LINE_SEP + "   Active : " + this.activated);
    Set callNames = getCallsNames();
    if (!callNames.isEmpty()) {
      for (Iterator callNamesIter = callNames.iterator(); callNamesIter.hasNext();) {
        String callName = (String)callNamesIter.next();
        buff.append(StringUtils.LINE_SEP + StringUtils.LINE_SEP);
        buff.append(describeCall(callName));
      }
    }
    return buff.toString();
  }

  /**
   * Throws for an unregistered name or a missing "../register/<callName>" resource; a null
   * description is simply left out. For a call "sum" mapped to add(int, int) returning int, the
   * arguments section lists "int" twice and the result section shows "int".
   */
  public String describeCall(String callName) throws ServiceExecutionException {
    if (!calls.containsKey(callName)) {
      throw new ServiceExecutionException("Appel [" + callName + "] non enregistré pour le service [" + getName() + "]");
    }
    String tab = "   ";
    Method call = (Method)calls.get(callName);
    StringBuffer buff = new StringBuffer();
    buff.append(tab + "Call [" + callName + "]-> Java Name [" + call.getName() + "]");
    String callDescription = null;
    try {
      callDescription = configuration.getResource("../register/" + callName).getDescription();
    } catch (BaseException be) {
      throw new ServiceExecutionException(be);
    }
    if (callDescription != null) {
      buff.append(StringUtils.LINE_SEP + tab + tab + "Description : " + StringUtils.LINE_SEP + tab + tab + tab + callDescription);
    }
    buff.append(StringUtils.LINE_SEP + tab + tab + "Argumments : " + StringUtils.LINE_SEP);
    Class[] types = call.getParameterTypes();
    if (types != null && types.length != 0) {
      for (int i = 0; i < types.length; i++) {
        buff.append(tab + tab + tab + types[i].getName() + StringUtils.LINE_SEP);
      }
    } else {
      buff.append(tab + tab + tab + "NO ARGS" + StringUtils.LINE_SEP);
    }
    buff.append(tab + tab + "Result : " + StringUtils.LINE_SEP + tab + tab + tab + call.getReturnType().getName());
    return buff.toString();
  }

  /**
   * Used only in call's error message; it returns an empty string when the method takes no
   * parameters, otherwise it lists the declared types, then the runtime class of each argument,
   * with "NULL?" for null elements.
   */
  private String describeCall(Method call, Object[] args) {
    StringBuffer buff = new StringBuffer();
    buff.append("\tCall Types : " + StringUtils.LINE_SEP);
    Class[] types = call.getParameterTypes();
    if (types != null && types.length != 0) {
      for (int i = 0; i < types.length; i++) {
        buff.append("\t\t" + types[i].getName()).append(StringUtils.LINE_SEP);
      }
    } else {
      return "";
    }
    buff.append(StringUtils.LINE_SEP);
    buff.append("\tCall Args : ").append(StringUtils.LINE_SEP);
    if (args != null && args.length != 0) {
      for (int i = 0; i < args.length; i++) {
        if (args[i] != null) {
          buff.append("\t\t" + args[i].getClass().getName());
        } else {
          buff.append("\t\tNULL?");
        }
        buff.append(StringUtils.LINE_SEP);
      }
    } else {
      buff.append("\t\tNO ARGUMENTS");
    }
    return buff.toString();
  }

  /**
   * A null arg becomes a one-element array holding null, which differs from call(callName), where
   * the array itself is null.
   */
  public Object call(String callName, Object arg) throws ServiceExecutionException {
    Object[] args = new Object[1];
    args[0] = arg;
    return call(callName, args);
  }

  public Object call(String callName) throws ServiceExecutionException {
    // The cast selects the Object[] overload over the Object one; a null array means no arguments
    // to Method.invoke.
    return call(callName, (Object[])null);
  }

  public void register(Map calls) throws ServiceExecutionException {
    // Keeps the given map itself and replaces any earlier registration.
    this.calls = calls;
  }

  public Map getRegisteredCalls() throws ServiceExecutionException {
    return this.calls;
  }

  public Set getCallsNames() {
    // Returns the map's key set view, which follows later changes to the registered map.
    return calls.keySet();
  }

  public boolean isActivated() {
    return activated;
  }

  public boolean isStarted() {
    return started;
  }

}
