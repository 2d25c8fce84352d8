/*
 * Spring component that gathers the personnel module's repositories and its service_context entity
 * manager behind one static instance, so that classes outside the container can reach them through
 * getInstance. Each getter returns the injected bean directly, and nothing is created or cached
 * here beyond what Spring supplies.
 */
package br.unb.pessoal.infra;

import br.unb.pessoal.infra.ged.DocumentoGEDRepository;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PessoalInfra {

    /**
     * Assigned in the constructor. getInstance returns null if it is called before Spring builds
     * this component.
     */
    private static PessoalInfra instance;

    @Autowired
    private PessoaRepository pessoaRepository;

    @Autowired
    private DeclaracaoServidorUnbRepository declaracaoServidorUnbRepository;

    @Autowired
    private DocumentoRepository documentoRepository;

    @Autowired
    private DocumentoExigidoRepository documentoExigidoRepository;

    @Autowired
    private RubricaRepository rubricaRepository;

    @Autowired
    private DirfRepository dirfRepository;

    @Autowired
    private DocumentoGEDRepository documentoGEDRepository;
    
    @Autowired
    private AlunoCursoRepository alunoCursoRepository;

    /**
     * The same persistence unit that the repositories declare, handed out by getServiceContext.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    public static PessoalInfra getInstance() {
        return instance;
    }

    /**
     * Publishes this object before field injection, so getters reached through the static instance
     * return null until Spring has wired every repository.
     */
    public PessoalInfra() {
        instance = this;
    }

    public EntityManager getServiceContext() {
        return serviceContext;
    }

    public PessoaRepository getPessoaRepository() {
        return pessoaRepository;
    }

    public DeclaracaoServidorUnbRepository getDeclaracaoServidorUnbRepository() {
        return declaracaoServidorUnbRepository;
    }

    public DocumentoRepository getDocumentoRepository() {
        return documentoRepository;
    }

    public DocumentoExigidoRepository getDocumentoExigidoRepository() {
        return documentoExigidoRepository;
    }

    public AlunoCursoRepository getAlunoCursoRepository() {
        return alunoCursoRepository;
    }

    public RubricaRepository getRubricaRepository() {
        return rubricaRepository;
    }

    public DirfRepository getDirfRepository() {
        return dirfRepository;
    }
    
    public DocumentoGEDRepository getDocumentoGEDRepository() {
        return documentoGEDRepository;
    }
}
