/*
 * Spring component that stores itself in a static field on construction, so code outside injection
 * can reach the service_context EntityManager and the injected InquilinoRepository through
 * getInstance.
 */
package br.unb.administrativo.infra.sgi;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SgiInfra {

    /**
     * Null until Spring constructs the bean; the injected fields are filled only after the
     * constructor runs.
     */
    private static SgiInfra instance;

    // Disponibiliza as infras da aplicação para serem autowired em outros pontos da aplicação
    public static SgiInfra getInstance() {
        return instance;
    }

    @PersistenceContext(unitName="service_context")
    public EntityManager serviceContext;
    
    @Autowired
    private InquilinoRepository inquilinoRepository;
    
    
    public SgiInfra() {
        instance = this;
    }

	public EntityManager getServiceContext() {
		return serviceContext;
	}
	

	public InquilinoRepository getInquilinoRepository() {
		return inquilinoRepository;
	}

}
