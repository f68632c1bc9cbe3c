/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30200;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds only the header, authorization, request and executed-procedure parts, as bare getters and
 * setters with no checks. The class xjc generates from the TISS schema has many more fields and
 * JAXB annotations that fix namespace and element order, so binding this class with JAXB is not
 * held to the schema's layout.
 */
public class CtmSpSadtGuia {
    private CabecalhoGuia cabecalhoGuia;
    private DadosAutorizacao dadosAutorizacao;
    private DadosSolicitacao dadosSolicitacao;
    private ProcedimentosExecutados procedimentosExecutados;

    public CabecalhoGuia getCabecalhoGuia() { return cabecalhoGuia; }
    public void setCabecalhoGuia(CabecalhoGuia value) { this.cabecalhoGuia = value; }
    public DadosAutorizacao getDadosAutorizacao() { return dadosAutorizacao; }
    public void setDadosAutorizacao(DadosAutorizacao value) { this.dadosAutorizacao = value; }
    public DadosSolicitacao getDadosSolicitacao() { return dadosSolicitacao; }
    public void setDadosSolicitacao(DadosSolicitacao value) { this.dadosSolicitacao = value; }
    public ProcedimentosExecutados getProcedimentosExecutados() { return procedimentosExecutados; }
    public void setProcedimentosExecutados(ProcedimentosExecutados value) { this.procedimentosExecutados = value; }

    public static class CabecalhoGuia {
        private String guiaPrincipal;
        private String numeroGuiaPrestador;

        public String getGuiaPrincipal() { return guiaPrincipal; }
        public void setGuiaPrincipal(String value) { this.guiaPrincipal = value; }
        public String getNumeroGuiaPrestador() { return numeroGuiaPrestador; }
        public void setNumeroGuiaPrestador(String value) { this.numeroGuiaPrestador = value; }
    }

    public static class DadosAutorizacao {
        private XMLGregorianCalendar dataAutorizacao;

        public XMLGregorianCalendar getDataAutorizacao() { return dataAutorizacao; }
        public void setDataAutorizacao(XMLGregorianCalendar value) { this.dataAutorizacao = value; }
    }

    public static class DadosSolicitacao {
        private XMLGregorianCalendar dataSolicitacao;

        public XMLGregorianCalendar getDataSolicitacao() { return dataSolicitacao; }
        public void setDataSolicitacao(XMLGregorianCalendar value) { this.dataSolicitacao = value; }
    }

    public static class ProcedimentosExecutados {
        private List<CtProcedimentoExecutadoSadt> procedimentoExecutado;

        public List<CtProcedimentoExecutadoSadt> getProcedimentoExecutado() {
            if (procedimentoExecutado == null) procedimentoExecutado = new ArrayList<CtProcedimentoExecutadoSadt>();
            return procedimentoExecutado;
        }
    }
}
