/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30200;

import java.util.ArrayList;
import java.util.List;

import javax.xml.datatype.XMLGregorianCalendar;

public class CtmHonorarioIndividualGuia {
    private CabecalhoGuia cabecalhoGuia;
    private XMLGregorianCalendar dataEmissaoGuia;
    private DadosInternacao dadosInternacao;
    private ProcedimentosRealizados procedimentosRealizados;

    public CabecalhoGuia getCabecalhoGuia() { return cabecalhoGuia; }
    public void setCabecalhoGuia(CabecalhoGuia value) { this.cabecalhoGuia = value; }
    public XMLGregorianCalendar getDataEmissaoGuia() { return dataEmissaoGuia; }
    public void setDataEmissaoGuia(XMLGregorianCalendar value) { this.dataEmissaoGuia = value; }
    public DadosInternacao getDadosInternacao() { return dadosInternacao; }
    public void setDadosInternacao(DadosInternacao value) { this.dadosInternacao = value; }
    public ProcedimentosRealizados getProcedimentosRealizados() { return procedimentosRealizados; }
    public void setProcedimentosRealizados(ProcedimentosRealizados value) { this.procedimentosRealizados = value; }

    public static class CabecalhoGuia {
        private String numeroGuiaPrestador;

        public String getNumeroGuiaPrestador() { return numeroGuiaPrestador; }
        public void setNumeroGuiaPrestador(String value) { this.numeroGuiaPrestador = value; }
    }

    public static class DadosInternacao {
        private XMLGregorianCalendar dataInicioFaturamento;
        private XMLGregorianCalendar dataFimFaturamento;

        public XMLGregorianCalendar getDataInicioFaturamento() { return dataInicioFaturamento; }
        public void setDataInicioFaturamento(XMLGregorianCalendar value) { this.dataInicioFaturamento = value; }
        public XMLGregorianCalendar getDataFimFaturamento() { return dataFimFaturamento; }
        public void setDataFimFaturamento(XMLGregorianCalendar value) { this.dataFimFaturamento = value; }
    }

    public static class ProcedimentosRealizados {
        private List<CtProcedimentoExecutadoHonorIndiv> procedimentoRealizado;

        public List<CtProcedimentoExecutadoHonorIndiv> getProcedimentoRealizado() {
            if (procedimentoRealizado == null) procedimentoRealizado = new ArrayList<CtProcedimentoExecutadoHonorIndiv>();
            return procedimentoRealizado;
        }
    }
}
