/*
 * Spring component that exposes InquilinoService and BoletoService through a static instance, so
 * code that Spring does not manage can reach them via getInstance.
 */
package br.unb.administrativo.service.sgi;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SgiApplication {

    private static SgiApplication instance;

    @Autowired
    private InquilinoService inquilinoService;

    @Autowired
    private BoletoService boletoService;

    public static SgiApplication getInstance() {
        return instance;
    }

    /**
     * Publishes this object as the shared instance. The services are injected only after this
     * constructor returns, so both getters give null until Spring has finished wiring.
     */
    public SgiApplication() {
        instance = this;
    }

    public InquilinoService getInquilinoService() {
        return inquilinoService;
    }

    public BoletoService getBoletoService() {
        return boletoService;
    }

}
