package com.rennemex.commons.programflow;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Implementación que encapsula el comportamiento de un tratamiento, asociado 
 * dentro de un ProgramFlow. Un tratamiento está asociado a un tipo de objecto 
 * sobre el cual se definen las tareas. El objeto Treatment es el encargado de 
 * mantener el control de las tareas lógicas que le fueron asignadas y también 
 * mantiene su secuencia lógica.  
 * @see com.rennemex.commons.programflow.ProgramFlow
 * @see com.rennemex.commons.programflow.Task
 * @see com.rennemex.commons.programflow.TreatmentParams
 *
 */
public class Treatment {
	/**
	 * Nombre del tratamiento "default" que tiene definidos los valores de tareas
	 * para valores booleanos true y false.
	 */
	public final static String DEFAULT_TREATMENT = "pf";
	/**
	 * The owning ProgramFlow, set by the framework.
	 */
	private ProgramFlow parent;
	private String name;
	private Class responsable;
	private Condition interuptor;
	/**
	 * Position among the flow's treatments; set by the framework and 0 until assigned.
	 */
	private int index;
	/**
	 * A treatment applies by default until setApply(false) is called.
	 */
	private boolean apply = true;
	private Task whenExcepOccurTask;
	/**
	 * Tasks keyed by task name. Hashtable rejects null names and null tasks, and a second addTask
	 * with the same name replaces the first.
	 */
	private Hashtable tasks = new Hashtable();
	/**
	 * Ifs in insertion order, which is the treatment's logical sequence.
	 */
	private ArrayList ifs = new ArrayList();
	
	/**
	 * Constructor nulo.  
	 */
	public Treatment() {
	}
	
	/**
	 * Constructor para cargar un Tratamiento con el objeto responsable.
	 * @param responsable Objeto responsable del tratamiento.
	 */
	public Treatment(Class responsable) {
		this.responsable = responsable;
	}

	/**
	 * Constructor para cargar un Tratamiento con el nombre del mismo
	 * y el objeto responsable.
	 * @param name Nombre del Tratamiento.
	 * @param responsable Objeto responsable del tratamiento.
	 */
	public Treatment(String name, Class responsable) {
		this.name = name;
		this.responsable = responsable;
	}
	
	/**
	 * Asocia el objeto contenedor ProgramFlow.
	 * No es public porque solo lo necesita el framework.
	 * @param programFlow
	 */
	void setParent(ProgramFlow programFlow) {
		parent = programFlow;
	}

	/**
	 * Obtiene el objeto contenedor de tratamientos ProgramFlow.
	 * @return ProgramFlow
	 */
	public ProgramFlow getParent() {
		return parent;
	}	
	
	/**
	 * Asocia el índice con respecto a su orden lógico dentro 
	 * del contener a otros tratamientos. Es una función interna
	 * del framework gestionar esto. Usuario no debe intervenir.
	 * @param index
	 */
	void setIndex(int index) {
		this.index = index;
	}	

	/**
	 * obtiene el índice del orden lógico del tratamiento dentro
	 * de un Program flow.
	 * @return int
	 */
	public int getIndex() {
		return index;
	}	
	
	/**
	 * Configura el nombre del tratamiento.
	 * @param name Nombre del tratamiento. 
	 */		
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Obtiene el nombre del tratamiento.
	 * @return String
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Configura el responsable del tratamiento.
	 * @param responsable Objeto responsable del tratamiento.
	 */
	public void setResponsable(Class responsable) {
		this.responsable = responsable;
	}
	
	/**
	 * Obtiene el objeto responsable del tratamiento.
	 * @return Class
	 */
	public Class getResponsable() {
		return responsable;
	}
	
	/**
	 * Configura el interuptor de tratamientos.
	 * @param interuptor
	 */
	public void setInteruptor(Condition interuptor) {
		this.interuptor = interuptor;
	}	

	/**
	 * Obtiene el objeto utilizado como interuptor de tratamientos.
	 * @return Condition
	 */
	public Condition getInteruptor() {
		return interuptor;
	}	
	
	/**
	 * Configura la tarea "whenExcepOccur" procesada, luego de que una excepción fue
	 * toparada.
	 * @param task
	 */
	public void setWhenExcepOccurTask(Task task) {
		whenExcepOccurTask = task;
	}	

	/**
	 * Obtiene la tarea "whenExcepOccur" a procesar luego de que una exception
	 * fue topada.
	 *  
	 * @return Task
	 */
	public Task getWhenExcepOccurTask() {
		return whenExcepOccurTask;
	}	
	
	/**
	 * Indica si se permite aplicar el tratamiento actual.
	 * @param apply
	 */
	public void setApply(boolean apply) {
		this.apply = apply;
	}

	/**
	 * Indica si el tratamiento debe ser aplicado.
	 * @return boolean
	 */
	public boolean getApply() {
		return apply;
	}	
	
	/**
	 * Agrega en forma ordenada la condicion actual.
	 * @param abstractIf
	 */
	public void addIf(AbstractIf abstractIf) {
		// Debe tener un parent asociado para las llamadas:
		abstractIf.setParent(this);
		ifs.add(abstractIf);
	}

	/**
	 * Remueve el objeto del expression asociado al tratamiento.
	 * @param index
	 */
	public void removeIf(int index) {
		// Removal shifts the later Ifs down one position. The task map is not touched, so the
		// removed If's task stays registered.
		ifs.remove(index);
	}

	/**
	 * el número de If que contiene el tratamiento.
	 * @return int
	 */
	public int getIfsCount() {
		return ifs.size();
	}
	
    /**
     * Obtiene un expression para un indice específico.
     * @return AbstractIf
     */
    public AbstractIf getIf(int index) {
        return (AbstractIf)ifs.get(index);
    }	
    
    /**
     * Elimina una tarea del tratamiento.
     * @param taskName
     */
    public void removeTask(String taskName) {
    	// Only the map entry is removed; an If that still refers to the task keeps it.
    	tasks.remove(taskName);
    }

    /**
     * Agrega la tarea con el nombre de la tarea.
     * @param taskName
     * @param task
     */    
    public void addTask(String taskName, Task task) {
    	tasks.put(taskName, task);
    }
    
    /**
     * Obtiene los nombres de las tareas asociadas con un tratamiento.
     * @return Enumeration
     */    
    public Enumeration getTaskIds() {
    	// Keys come in Hashtable order, not in insertion order.
    	return tasks.keys();
    }
    
    /**
     * Obtiene una tarea perteneciente a un tratamiento.
     * @param taskName
     */    
    public Task getTask(String taskName) {
    	// Null when no task has that name.
    	return (Task)tasks.get(taskName);
    }    
    
}
