/*
 * Reads and updates Inscricao records through the "service_context" EntityManager, which
 * getEntityManager gives to inherited EmsRepository operations such as findById and update. Two
 * queries list registrations by SIAPE string or by person code. incrementarRecursos and
 * decrementarRecursos load one registration, adjust its InsItensRecurso counter and set its
 * situation code from SituacaoInscricaoEnum. They then persist it with update and return what
 * update returns.
 */
package br.unb.academico.infra.sipic;

import br.erlangms.EmsRepository;
import br.unb.academico.model.sipic.Inscricao;
import br.unb.academico.model.sipic.SituacaoInscricaoEnum;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

/**
 * Repositório da entidade Inscricao
 *
 */
@Repository
public class InscricaoRepository extends EmsRepository<Inscricao> {

    @PersistenceContext(unitName = "service_context")
    public EntityManager serviceContext;

    @Override
    public EntityManager getEntityManager() {
        return serviceContext;
    }

    @Override
    public Class<Inscricao> getClassOfModel() {
        return Inscricao.class;
    }

    public List<Inscricao> buscarPorSiape(String siape) {
        StringBuilder SQL = new StringBuilder("Select this from Inscricao this WHERE");
        SQL.append(" InsSiape =:insSiape");
        return getEntityManager().createQuery(SQL.toString()).setParameter("insSiape", siape).getResultList();
    }

    public List<Inscricao> buscarPorCodigoPessoa(Integer codigoPessoa) {
        StringBuilder SQL = new StringBuilder("Select this from Inscricao this WHERE");
        SQL.append(" InsPesCodigoPessoa =:pcodigoPessoa");
        return getEntityManager().createQuery(SQL.toString()).setParameter("pcodigoPessoa", codigoPessoa).getResultList();
    }

    public Inscricao incrementarRecursos(Integer id) {
        Inscricao ins = this.findById(id);
        // Each call adds one item and marks the registration ComRecurso. For example, a count of 2
        // becomes 3.
        int recursos = ins.getInsItensRecurso();
        recursos++;
        ins.setInsItensRecurso(recursos);
        if (ins.getSituacao() != SituacaoInscricaoEnum.ComRecurso.getCodigo()) {
            ins.setSituacao(SituacaoInscricaoEnum.ComRecurso.getCodigo());
        }
        return this.update(ins);
    }

    public Inscricao decrementarRecursos(Integer id) {
        Inscricao ins = this.findById(id);
        int recursos = ins.getInsItensRecurso();
        // The guard keeps the counter from dropping below zero: 1 becomes 0, while 0 stays 0.
        if (ins.getInsItensRecurso() > 0) {
            recursos--;
            ins.setInsItensRecurso(recursos);
        }
        // Reaching zero, or already being at zero, sets the situation to Avaliada. With 3 items
        // the count drops to 2 and the situation stays as it was.
        if (ins.getInsItensRecurso() == 0) {
            ins.setSituacao(SituacaoInscricaoEnum.Avaliada.getCodigo());
        }
        return this.update(ins);
    }

}
