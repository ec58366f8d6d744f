package com.rennemex.commons.programflow;

import com.rennemex.commons.exceptions.BaseException;

/**
 * Exception desencadenada cuando hay un problema cargando definiciones
 * de programas de flujo.
 * 
 * @see com.rennemex.commons.programflow.ProgramFlowLoader
 *
 */
public class ProgramFlowLoaderException extends BaseException {
	
    /**
     * Fixed serial version; change it only when the serialized form of this exception changes
     * incompatibly.
     */
    private static final long serialVersionUID = 1;
	
	/**
	 * Constructor nulo.
	 *
	 */
	public ProgramFlowLoaderException() {
	    super();
	}
	
	/**
	 * Constructor que tiene como argumento el nombre del mensaje.
	 * @param message Nombre del mensaje.
	 */
	public ProgramFlowLoaderException(String message) {
	    super(message);
	}

	/**
	 * Constructor que tiene como argumento el nombre del mensaje, mas parametros
	 * usados para el mensaje.
	 * @param message Nombre del mensaje.
	 * @param params Parametros usados para el mensaje.
	 */
	public ProgramFlowLoaderException(String message, Object[] params) {
		// The params are handed unchanged to BaseException, which combines them with the message.
		super(message, params);
	}	
	
	/**
	 * Constructor que tiene como argumento la Excepcion original que desencadeno
	 * esta Excepcion.
	 * @param throwable Excepción original.
	 */
	public ProgramFlowLoaderException(Throwable throwable) {
        // ProgramFlowServer uses this form to wrap failures opening a file or URL.
        super(throwable);
    }

	/**
	 * Constructor que tiene como argumento el nombre del mensaje y la Excepcion
	 * original que desencadeno esta Excepcion.
	 * @param message Nombre del mensaje.
	 * @param throwable Excepción original
	 */
	public ProgramFlowLoaderException(String message, Throwable throwable) {
	    super(message, throwable);
	}	
}
