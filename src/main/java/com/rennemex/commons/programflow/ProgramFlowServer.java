package com.rennemex.commons.programflow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Central Server for Program Flow Component.
 * 
 * @see com.rennemex.commons.programflow.ProgramFlow
 * @see com.rennemex.commons.programflow.ProgramFlowParams
 * @see com.rennemex.commons.programflow.ProgramFlowResult
 * @see com.rennemex.commons.programflow.ProgramFlowLoaderException
 *
 */
public class ProgramFlowServer implements Serializable {

    private static final long serialVersionUID = 1L;

	/**
	 * Static, so every ProgramFlowServer instance and the static getProgramFlow share one
	 * registry. LinkedHashMap keeps the flows in load order.
	 */
	private static Map programFlows;
	
	public ProgramFlowServer() {
	}

	/**
	 * Carga los program flow desde el file recibido como argumento.  
	 */	
	public void loadProgramFlows(File file, boolean debug) throws ProgramFlowLoaderException {
		try {
		    // Only a missing file is wrapped here; failures inside load propagate as the loader
		    // throws them.
		    loadProgramFlows(new FileInputStream(file), debug);	
		} catch (FileNotFoundException fnex) {
		    throw new ProgramFlowLoaderException(fnex);
		}
	}	
	
	/**
	 * Carga los program flow desde el path recibido como argumento.  
	 */
	public void loadProgramFlows(String file, boolean debug) throws ProgramFlowLoaderException {
		try {
		    loadProgramFlows(new FileInputStream(file), debug);	
		}catch (FileNotFoundException fnex) {
		    throw new ProgramFlowLoaderException(fnex);		    
		}
	}		
	
	/**
	 * Carga los program flow desde la url recibido como argumento.  
	 */
	public void loadProgramFlows(URL url, boolean debug) throws ProgramFlowLoaderException {
		try {
		    // Any IOException from opening the URL is wrapped in ProgramFlowLoaderException.
		    loadProgramFlows(url.openStream(), debug);	
		}catch (IOException ioex) {
		    throw new ProgramFlowLoaderException(ioex);		    
		}	    
	}			
	
	/**
	 * Carga los program flow desde el InputStream recibido como argumento.
	 */	
	public void loadProgramFlows(InputStream is, boolean debug) throws ProgramFlowLoaderException {
		// Created lazily on the first load; each later load adds to the same map.
		if (programFlows == null) {
			programFlows = new LinkedHashMap();
		}							
		ProgramFlowLoader programFlowLoader = new ProgramFlowLoader();
		programFlowLoader.setDebug(debug);
		Map loadedProgramFlows = programFlowLoader.load(is);
		if (loadedProgramFlows != null && !loadedProgramFlows.isEmpty()) {
			// A name that is already loaded is overwritten by the later definition. A null or
			// empty load leaves the registry unchanged.
			programFlows.putAll(loadedProgramFlows);	
		}
	}
	
    /**
     * Obtiene un program flow definido previamente.
     * No hay forma de poder definir program flow en tiempo de ejecucion solo cargarlos
     * desde un repositorio frio. 
     *
     * @param programFlowName	Nombre del Program Flow a cargar.	
     * @return ProgramFlow 		Objeto Program Flow definido con su nombre correspondiente.
     */
    public static ProgramFlow getProgramFlow(String programFlowName) throws ProgramFlowLoaderException {
        // An empty registry is treated the same as one that was never loaded.
        if (programFlows == null || programFlows.isEmpty()) {
            throw new ProgramFlowLoaderException("Program Flow Server not started yet");
        }
        // Gives a named error for an unknown flow instead of returning null.
        if (!programFlows.containsKey(programFlowName)) {
            throw new ProgramFlowLoaderException("Program Flow [" + programFlowName + "] not found ");
        }
        return (ProgramFlow)programFlows.get(programFlowName);
    }
}
