/*
 * Contract for a named, configurable service with a lifecycle and a set of calls invoked by name.
 * It exposes initialize, start and activate, and their reverses desactivate and stop; Kernel's
 * stop walk runs desactivate then stop on singleton services, and AbstractService.restart runs
 * desactivate, stop, start, activate. register supplies the name-to-Method map that the call
 * overloads dispatch through, and describe and describeCall report on it. AbstractService
 * implements all but initialize, start, stop, activate and desactivate.
 */
package com.rennemex.commons.platform;

import com.rennemex.commons.resources.Resource;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public interface Service extends Serializable {

  public void setConfiguration(Resource resource);

  public Resource getConfiguration();

  public String getName();

  public String getDescription();

  public boolean isSingleton() throws ServiceExploringException;

  public void initialize() throws ServiceInitializationException ;

  public void activate() throws ServiceActivationException;

  public void start() throws ServiceStartingException;

  public void desactivate() throws ServiceDesactivationException;

  public void stop() throws ServiceStopingException;

  public void restart() throws ServiceStopingException, ServiceStartingException, ServiceActivationException, ServiceDesactivationException;

  public boolean isStarted();

  public boolean isActivated();


  public Object call(String callName, Object[] args) throws ServiceExecutionException;

  public Object call(String callName, Object arg) throws ServiceExecutionException;

  public Object call(String callName) throws ServiceExecutionException;

  public void register(Map calls) throws ServiceExecutionException;

  public Map getRegisteredCalls() throws ServiceExecutionException;

  public Set getCallsNames();


  public String describe() throws ServiceExecutionException;

  public String describeCall(String callName) throws ServiceExecutionException;

}
