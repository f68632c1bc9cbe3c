/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30200;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class CtmInternacaoResumoGuia {
    private CabecalhoGuia cabecalhoGuia;
    private DadosAutorizacao dadosAutorizacao;
    private DadosInternacao dadosInternacao;
    private ProcedimentosExecutados procedimentosExecutados;

    public CabecalhoGuia getCabecalhoGuia() { return cabecalhoGuia; }
    public void setCabecalhoGuia(CabecalhoGuia value) { this.cabecalhoGuia = value; }
    public DadosAutorizacao getDadosAutorizacao() { return dadosAutorizacao; }
    public void setDadosAutorizacao(DadosAutorizacao value) { this.dadosAutorizacao = value; }
    public DadosInternacao getDadosInternacao() { return dadosInternacao; }
    public void setDadosInternacao(DadosInternacao value) { this.dadosInternacao = value; }
    public ProcedimentosExecutados getProcedimentosExecutados() { return procedimentosExecutados; }
    public void setProcedimentosExecutados(ProcedimentosExecutados value) { this.procedimentosExecutados = value; }

    public static class CabecalhoGuia {
        private String numeroGuiaPrestador;

        public String getNumeroGuiaPrestador() { return numeroGuiaPrestador; }
        public void setNumeroGuiaPrestador(String value) { this.numeroGuiaPrestador = value; }
    }

    public static class DadosAutorizacao {
        private XMLGregorianCalendar dataAutorizacao;

        public XMLGregorianCalendar getDataAutorizacao() { return dataAutorizacao; }
        public void setDataAutorizacao(XMLGregorianCalendar value) { this.dataAutorizacao = value; }
    }

    public static class DadosInternacao {
        private XMLGregorianCalendar dataInicioFaturamento;
        private XMLGregorianCalendar dataFinalFaturamento;

        public XMLGregorianCalendar getDataInicioFaturamento() { return dataInicioFaturamento; }
        public void setDataInicioFaturamento(XMLGregorianCalendar value) { this.dataInicioFaturamento = value; }
        public XMLGregorianCalendar getDataFinalFaturamento() { return dataFinalFaturamento; }
        public void setDataFinalFaturamento(XMLGregorianCalendar value) { this.dataFinalFaturamento = value; }
    }

    public static class ProcedimentosExecutados {
        private List<CtProcedimentoExecutadoInt> procedimentoExecutado;

        public List<CtProcedimentoExecutadoInt> getProcedimentoExecutado() {
            if (procedimentoExecutado == null) procedimentoExecutado = new ArrayList<CtProcedimentoExecutadoInt>();
            return procedimentoExecutado;
        }
    }
}
