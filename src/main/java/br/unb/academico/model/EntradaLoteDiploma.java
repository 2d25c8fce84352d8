/*
 * Maps one row of TB_EntradaLoteDiploma to a JPA entity holding a request id, an alumatricula
 * value, a template id, optional signed XML text, a status code and a certificate identifier.
 * Because @Id sits on a field, the provider reads and writes the fields directly, so the getters
 * and setters serve application code only and carry no logic.
 */
package br.unb.academico.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BDSiac.dbo.TB_EntradaLoteDiploma")
public class EntradaLoteDiploma {
	
	/**
	 * IDENTITY lets the database assign the key during the insert, so the field is null on a new
	 * instance until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ELDCodigo", nullable = false, insertable = true, updatable = true)
	private Integer codigoDiploma;

	@Column(name = "ELDRequestId", nullable = false, insertable = true, updatable = true)
	private Integer requestId;
	
	@Column(name = "ELDAlumatricula", nullable = false, insertable = true, updatable = true)
	private Integer alumatricula;
    
	/**
	 * Nullable, so a row can be inserted before signed XML content is set; status and certificate
	 * identifier are likewise optional, unlike requestId, alumatricula and templateId.
	 */
	@Column(name = "ELDSignedXmlContent", nullable = true, insertable = true, updatable = true)
	private String signedXmlContent;

	@Column(name = "ELDTemplateId", nullable = false, insertable = true, updatable = true)
	private Integer templateId;

	@Column(name = "ELDStatus", nullable = true, insertable = true, updatable = true)
	private Integer status;
	
	@Column(name = "ELDCertificateIdentifier", nullable = true, insertable = true, updatable = true)
	private String certificateIdentifier;
	
	
	public Integer getCodigoDiploma() {
		return codigoDiploma;
	}

	public void setCodigoDiploma(Integer codigoDiploma) {
		this.codigoDiploma = codigoDiploma;
	}

	public Integer getRequestId() {
		return requestId;
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public Integer getAlumatricula() {
		return alumatricula;
	}

	public void setAlumatricula(Integer alumatricula) {
		this.alumatricula = alumatricula;
	}

	public String getSignedXmlContent() {
		return signedXmlContent;
	}

	public void setSignedXmlContent(String signedXmlContent) {
		this.signedXmlContent = signedXmlContent;
	}

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCertificateIdentifier() {
		return certificateIdentifier;
	}

	public void setCertificateIdentifier(String certificateIdentifier) {
		this.certificateIdentifier = certificateIdentifier;
	}

	
	
}
