/*
 * Holds the decorated classes of one named package in two views: a list kept in insertion order
 * for index access, and a table keyed by decorated name. Each added class passes through the
 * package's decorator, so setDecorator must be called before addSource. The same decorator is the
 * comparator used when sources are sorted. Packages compare by name, so a list of them can be
 * sorted.
 */
package com.rennemex.commons.utils.reflect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

public class PackageDescriptor implements Serializable, Comparable
{
	private static final long serialVersionUID = -3192364908543358453L;
	private String name;
	/**
	 * Keyed by decorated name, so a later source with the same name replaces the earlier entry
	 * here while both stay in sourcesList.
	 */
	private Hashtable sources = new Hashtable();
	private ArrayList sourcesList = new ArrayList();
	private ClassDecorator decorator;
	
	public PackageDescriptor(){}
	
	public PackageDescriptor(String name){
		this.name = name;
	}
	
	public String getName(){
		return this.name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public void addSource(Class clazz)
	{
		DecoratedSource decoratedSource = decorator.decorate(clazz, this);
		// A null decoration skips the class entirely, so it lands in neither collection.
		if ( decoratedSource == null )
			return;
		
		sourcesList.add(decoratedSource);
		sources.put(decoratedSource.getName(), decoratedSource);		
	}

	public DecoratedSource getSource(String name)
	{
		return (DecoratedSource)sources.get(name);
	}

	public DecoratedSource getSource(int index)
	{
		return (DecoratedSource)sourcesList.get(index);
	}
	
	/**
	 * Names come in Hashtable order, not in insertion or sorted order.
	 */
	public Enumeration getSourceNames(){
		return sources.keys();
	}
	
	public int getSourcesCount(){
		return sourcesList.size();
	}
	
	void sortSources()
	{
		// Reorders only the indexed list; the name table and getSourceNames are unaffected.
		Collections.sort(sourcesList, decorator);
	}
	
	public int compareTo(Object anotherPackageDescriptor)
	{
		// Uses String.compareTo, so ordering is case-sensitive: "Zeta" sorts before "alpha".
		return getName().compareTo(((PackageDescriptor)anotherPackageDescriptor).getName());
	}
	
	public ClassDecorator getDecorator()
	{
		return decorator;
	}

	public void setDecorator(ClassDecorator decorator)
	{
		this.decorator = decorator;
	}
}
