/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30201;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Keeps only the guide number, authorization date and procedure list, with no JAXB annotations.
 * The schema-generated class carries more guide data and those annotations.
 */
public class CtoGuiaOdontologia {
    private String numeroGuiaPrestador;
    private XMLGregorianCalendar dataAutorizacao;
    private List<ProcedimentosExecutados> procedimentosExecutados;

    public String getNumeroGuiaPrestador() { return numeroGuiaPrestador; }
    public void setNumeroGuiaPrestador(String value) { this.numeroGuiaPrestador = value; }
    public XMLGregorianCalendar getDataAutorizacao() { return dataAutorizacao; }
    public void setDataAutorizacao(XMLGregorianCalendar value) { this.dataAutorizacao = value; }

    public List<ProcedimentosExecutados> getProcedimentosExecutados() {
        if (procedimentosExecutados == null) procedimentosExecutados = new ArrayList<ProcedimentosExecutados>();
        return procedimentosExecutados;
    }

    public static class ProcedimentosExecutados {
        private CtProcedimentoDados procSolic;
        private XMLGregorianCalendar dataRealizacao;

        public CtProcedimentoDados getProcSolic() { return procSolic; }
        public void setProcSolic(CtProcedimentoDados value) { this.procSolic = value; }
        public XMLGregorianCalendar getDataRealizacao() { return dataRealizacao; }
        public void setDataRealizacao(XMLGregorianCalendar value) { this.dataRealizacao = value; }
    }
}
