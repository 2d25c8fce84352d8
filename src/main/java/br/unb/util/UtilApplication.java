/*
 * Exposes the util beans statically. The constructor stores this instance, and Spring then injects
 * ImplementarSDK and UnbUtil for the getters.
 */
package br.unb.util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UtilApplication {

	private static UtilApplication instance;
	@Autowired private ImplementarSDK implementarSDK;	
	@Autowired private UnbUtil unbUtil;
	
	/**
	 * Returns null if called before Spring creates this component.
	 */
	public static UtilApplication getInstance() {
		return instance;
	}
	
	public UtilApplication() {
		instance = this;
	}

	public ImplementarSDK getImplementarSDK() {
		return implementarSDK;
	}
	
	public UnbUtil getUnbUtil() {
		return unbUtil;
	}
	
}
