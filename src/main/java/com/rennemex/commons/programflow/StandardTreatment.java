package com.rennemex.commons.programflow;

/**
 * Simple Standard Treatment for using in Program Flow:
 * 
 * StandardTreatment.java : Un Tratamiento default llamado (serial) "pf" debe ser utilizado
 * 							para interpreter los valores booleanos true o false. Esto puede 
 * 		 					servir como control, para saber si paso por algún camino o no.
 * 
 * @see com.rennemex.commons.programflow.ProgramFlow
 * 
 */
public class StandardTreatment extends Treatment {
	public final static String TRUE = "true";
    
	public final static String FALSE = "false";
    
	public final static String TRUE_METHOD = "trueValue";
    
	public final static String FALSE_METHOD = "falseValue";
	
    /**
     * Constructor.
     * Crear un tratamiento standard (true y false).
     */
	public StandardTreatment() throws ProgramFlowExecuterException {
		// Registers under DEFAULT_TREATMENT "pf", with StandardTasks as the responsible class.
		super(Treatment.DEFAULT_TREATMENT, StandardTasks.class);

		// Creamos todas las tareas iniciales de este tratamiento fijo:
        TaskPattern trueTPat = new TaskPattern();            
        trueTPat.setTaskName(StandardTreatment.TRUE);
        trueTPat.setTreatmentName(Treatment.DEFAULT_TREATMENT);
        try {
        	// A null parameter-type array selects the no-arg method. A missing method surfaces as
        	// ProgramFlowExecuterException from this constructor.
        	trueTPat.setResponsability(StandardTasks.class.getMethod(StandardTreatment.TRUE_METHOD, null));
        }catch (Exception ex) {
        	throw new ProgramFlowExecuterException(ex);
        }
        Task trueT = new Task(trueTPat);
        // Each task is wrapped in an IfAny so that it enters the treatment's If list.
        IfAny trueIfAny = new IfAny();
        trueIfAny.setTask(trueT);
    
        // This sets the task's parent; addIf sets the IfAny's parent.
        trueT.setParent(this);
        // Cada tratamiento del Program Flow tiene un conjunto de If ilimitado
        super.addIf(trueIfAny);
        // Un diccionario por nombre de tratamiento de las tareas ejecutadas
        super.addTask(StandardTreatment.TRUE, trueT);
        
        
        // The same steps are repeated for false. The map key "false" equals the pattern's task
        // name, which keeps the map and the TaskPattern in step.
        TaskPattern falseTPat = new TaskPattern();            
        falseTPat.setTaskName(StandardTreatment.FALSE);
        falseTPat.setTreatmentName(Treatment.DEFAULT_TREATMENT);
        try {
        	falseTPat.setResponsability(StandardTasks.class.getMethod(StandardTreatment.FALSE_METHOD, null));
        }catch (Exception ex) {
        	throw new ProgramFlowExecuterException(ex);
        }
        Task falseT = new Task(falseTPat);
        IfAny falseIfAny = new IfAny();
        falseIfAny.setTask(falseT);
    
        falseT.setParent(this);
        // Cada tratamiento del Program Flow tiene un conjunto de If ilimitado
        super.addIf(falseIfAny);
        // Un diccionario por nombre de tratamiento de las tareas ejecutadas
        super.addTask(StandardTreatment.FALSE, falseT);		
	}
}
