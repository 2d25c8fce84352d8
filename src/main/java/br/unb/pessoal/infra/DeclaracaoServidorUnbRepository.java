/*
 * JPA repository for DeclaracaoServidorUnb, bound to the "service_context" persistence unit.
 * geraDeclaracaoServidor fetches a person's single record that is still in force.
 */
package br.unb.pessoal.infra;

import br.erlangms.EmsRepository;
import br.erlangms.EmsValidationException;
import br.unb.pessoal.model.DeclaracaoServidorUnb;
import br.unb.pessoal.model.Pessoa;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class DeclaracaoServidorUnbRepository extends EmsRepository<DeclaracaoServidorUnb> {

    /**
     * Injected by the container. getEntityManager hands it to the EmsRepository base class.
     */
    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<DeclaracaoServidorUnb> getClassOfModel() {
        return DeclaracaoServidorUnb.class;
    }

    public DeclaracaoServidorUnb geraDeclaracaoServidor(Pessoa pessoa) {
        // The two codIng clauses together accept values 1 through 6. vigenciaTrabalho must be
        // strictly after the current moment.
        String sql = "SELECT this from DeclaracaoServidorUnb this "
                + "WHERE this.pesCodigoPessoa = :codPessoa AND "
                + "( ( this.codIng >= 2 AND this.codIng <= 6 ) OR this.codIng = 1 ) "
                + "AND "
                + "( :data <  this.vigenciaTrabalho )";
        DeclaracaoServidorUnb result = null;
        // The query is expected to match exactly one row. No row is turned into a validation
        // error. Several rows make getSingleResult throw NonUniqueResultException, which is not
        // caught here.
        EmsValidationException erro = new EmsValidationException();
        try {
            result = (DeclaracaoServidorUnb) this.getEntityManager().createQuery(sql)
                    .setParameter("codPessoa", pessoa.getCodigoPessoa())
                    .setParameter("data", new Date())
                    .getSingleResult();
        } catch (NoResultException nre) {
            erro.addError("Resultado não encontrado.");
            throw erro;
        }
        return result;
    }

}
