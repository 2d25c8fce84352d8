/*
 * Builds the "nada consta" (no-debt) declaration for a tenant as a PDF. The CPF or CNPJ sent in
 * the request is looked up in the tenant repository and then in the debts repository. The result
 * is a one-line text saying whether debts are on record, plus the server date and time. Both
 * values go into a GenericoVO map, which is rendered through a Jasper template.
 */
package br.unb.administrativo.service.sgi;

import br.erlangms.EmsUtil;
import br.erlangms.EmsValidationException;
import br.erlangms.IEmsRequest;
import br.unb.administrativo.infra.AdministrativoInfra;
import br.unb.util.GenericoVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

/*
 * Esta classe gera a declaração de nada consta dos inquilinos.
 */ 
@Service
public class InquilinoService {

    /**
     * The map filled by getObjNadaConsta becomes the report data, so the template can read the
     * keys "dataHora" and "textoNadaConsta". The call returns the PDF bytes.
     */
    public byte[] buscaNadaConstaPdf(IEmsRequest request) {
        GenericoVO objNadaConsta = this.getObjNadaConsta(request);
        return EmsUtil.printPdf(objNadaConsta.getObjGenerico(), null, "/relatorios/NadaConstaSGP.jasper", this);
    }

    private GenericoVO getObjNadaConsta(IEmsRequest request) {
        String cpf = "";
        String cnpj = "";
        String idBuscaEntrada = "";
        String idBusca = "";
        String texto = "";
        // The same raw input feeds both the tenant lookup and the later debts lookup.
        idBuscaEntrada = request.getProperty("cpfcnpj").toString();
        List<GenericoVO> ObjInquilino = AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilino(idBuscaEntrada);
        GenericoVO objNadaConsta = new GenericoVO();
        // The date and time are formatted separately and joined, giving text like "05/03/2024 às
        // 14:07:09".
        String dataHora = dataHoraServidor("dd/MM/yyyy") + " às " + dataHoraServidor("HH:mm:ss");
        objNadaConsta.getObjGenerico().put("dataHora", dataHora);
        if (ObjInquilino != null && ObjInquilino.size() > 0) {
            cpf = ObjInquilino.get(0).getObjGenerico().get("CPF").toString();
            cnpj = ObjInquilino.get(0).getObjGenerico().get("CGC").toString();
            // CPF wins over CGC. When the first row has both empty, the declaration is refused
            // with a validation exception instead of printing a blank id.
            idBusca = ((!cpf.isEmpty()) ? cpf : cnpj);
            if (idBusca.isEmpty()) {
                throw new EmsValidationException("Sem vínculo CPF ou CNPJ para o Id do inquilino.");
            } else {
                // Debts are searched by the raw input, not by the resolved idBusca. Any returned
                // row produces the "CONSTA débitos" wording.
                List<GenericoVO> ObjInquilinoDividas = AdministrativoInfra.getInstance().getInquilinoRepository().getObjInquilinoDividas(idBuscaEntrada);
                if (ObjInquilinoDividas != null && ObjInquilinoDividas.size() > 0) {
                    texto = this.resolveTextoNadaConsta(idBusca, true);
                    objNadaConsta.getObjGenerico().put("textoNadaConsta", texto);
                } else {
                    texto = this.resolveTextoNadaConsta(idBusca, false);
                    objNadaConsta.getObjGenerico().put("textoNadaConsta", texto);
                }
            }
        } else {
            // No tenant was found, so the text is built from the input itself. The suffix follows
            // the label that resolveCPFCNPJ chose: 11 characters give "CPF", 14 give "CNPJ", and
            // any other length gives "parâmetro".
            texto = "NADA CONSTA no " + resolveCPFCNPJ(idBuscaEntrada);
            texto = texto + ". Obs.: Não existem vínculos nas bases da SGP para o";
            if (texto.contains("CPF")) {
                texto = texto + " CPF informado";
            } else if (texto.contains("CNPJ")) {
                texto = texto + " CNPJ informado";
            } else {
                texto = texto + " parâmetro informado";
            }
            objNadaConsta.getObjGenerico().put("textoNadaConsta", texto);
        }
        return objNadaConsta;
    }

    /**
     * An empty id returns an empty string. The caller never passes one, because it throws first.
     */
    private String resolveTextoNadaConsta(String idBusca, boolean consta) {
        String retorno = "";
        if (!idBusca.isEmpty()) {
            retorno = this.resolveCPFCNPJ(idBusca);
            if (consta) {
                retorno = "CONSTA débitos no " + retorno;
            } else {
                retorno = "NADA CONSTA no " + retorno;
            }
        }
        return retorno;
    }

    /**
     * The document type is chosen purely by length: 11 is treated as CPF and 14 as CNPJ. If
     * formatting throws, the unformatted value is kept, so the label is still added. Any other
     * length is prefixed with "nº: " unchanged.
     */
    private String resolveCPFCNPJ(String idBusca) {
        String retorno = "";
        if (idBusca.length() == 11) {
            try {
                retorno = EmsUtil.formatarString(idBusca, "###.###.###-##");
            } catch (Exception e) {
                e.printStackTrace();
                retorno = idBusca;
            }
            retorno = "CPF nº: " + retorno;
        } else if (idBusca.length() == 14) {
            try {
                retorno = EmsUtil.formatarString(idBusca, "##.###.###/####-##");
            } catch (Exception e) {
                e.printStackTrace();
                retorno = idBusca;
            }
            retorno = "CNPJ nº: " + retorno;
        } else {
            retorno = "nº: " + idBusca;
        }
        return retorno;
    }

    /**
     * Uses the server's current time and default time zone. A new SimpleDateFormat is made on each
     * call, so no formatter instance is shared between threads.
     */
    private String dataHoraServidor(String formato) {
        Date data = new Date();
        SimpleDateFormat spd = new SimpleDateFormat(formato);
        return spd.format(data);
    }

}
