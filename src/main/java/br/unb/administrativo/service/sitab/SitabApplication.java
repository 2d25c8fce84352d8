/*
 * Holds the injected FormaIngressoService, CotaIngressoService and NivelAcademicoService, and
 * publishes itself through a static instance so that code outside Spring can reach them via
 * getInstance. The setters replace a service on that shared object, which changes what every later
 * caller of getInstance receives.
 */
package br.unb.administrativo.service.sitab;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SitabApplication {
    /**
     * Holds whichever SitabApplication was constructed last; it stays null until the constructor
     * has run.
     */
    private static SitabApplication instance;
    @Autowired
    private FormaIngressoService formaIngressoService;
    @Autowired
    private CotaIngressoService cotaIngressoService;
    @Autowired
    private NivelAcademicoService nivelAcademicoService;
    
    public static SitabApplication getInstance() {
        return instance;
    }
    
    /**
     * Field injection happens after this constructor, so the getters on the published instance
     * return null until Spring finishes wiring.
     */
    public SitabApplication() {
        instance = this;
    }
    
    public FormaIngressoService getFormaIngressoService() {
        return formaIngressoService;
    }

    /**
     * Replacing the service here affects every caller that reaches it through getInstance.
     */
    public void setFormaIngressoService(FormaIngressoService formaIngressoService) {
        this.formaIngressoService = formaIngressoService;
    }

    public CotaIngressoService getCotaIngressoService() {
        return cotaIngressoService;
    }

    public void setCotaIngressoService(CotaIngressoService cotaIngressoService) {
        this.cotaIngressoService = cotaIngressoService;
    }

    public NivelAcademicoService getNivelAcademicoService() {
        return nivelAcademicoService;
    }

    public void setNivelAcademicoService(NivelAcademicoService nivelAcademicoService) {
        this.nivelAcademicoService = nivelAcademicoService;
    }

    
    
}
