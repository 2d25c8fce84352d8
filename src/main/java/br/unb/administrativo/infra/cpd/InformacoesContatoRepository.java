/*
 * Stores and queries contact records through the EntityManager of the service_context persistence
 * unit, which the inherited repository reaches via getEntityManager; buscaContatoRepetido checks
 * whether another record already uses the same matricula or cpf.
 */
package br.unb.administrativo.infra.cpd;

import br.erlangms.EmsRepository;
import br.unb.administrativo.model.cpd.InformacoesContato;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;

@Repository
public class InformacoesContatoRepository extends EmsRepository<InformacoesContato> {
	 

	@PersistenceContext(unitName = "service_context")
	public EntityManager serviceContext;

	public EntityManager getEntityManager() {
		return serviceContext;  
	}

	public Class<InformacoesContato> getClassOfModel() {
		return InformacoesContato.class;	 
	}
	
	/**
	 * Returns true when no other record matches, so true means the contact is not a duplicate.
	 */
	public Boolean buscaContatoRepetido(InformacoesContato informacoesContato) 
	{
		StringBuilder sql = new StringBuilder("Select infCont from InformacoesContato infCont WHERE ");
		
		sql.append(" id <> :id  ");
		// With a null id, id <> NULL is unknown in SQL, so the Or leaves only the matricula/cpf
		// test; with an id, the record itself is excluded from the match.
		sql.append(informacoesContato.getId() != null ? " And " : " Or " );
		sql.append(" (matricula = "  + ":matricula or cpf = "  + ":cpf ) ");
 

		final List<InformacoesContato> informacoesContatoExistente = getEntityManager()
				.createQuery(sql.toString())
				.setParameter("id"         	  , informacoesContato.getId())
				.setParameter("matricula"  	  , informacoesContato.getMatricula())
				.setParameter("cpf"  		  , informacoesContato.getCpf())
		        .getResultList();

		if (informacoesContatoExistente.isEmpty()) {
			return true;
		}
		return false;
	}
}
