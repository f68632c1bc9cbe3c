/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tissnet.ws.v30200;

import javax.xml.datatype.XMLGregorianCalendar;

public class CtmConsultaGuia {
    private CabecalhoConsulta cabecalhoConsulta;
    private DadosAtendimento dadosAtendimento;

    public CabecalhoConsulta getCabecalhoConsulta() { return cabecalhoConsulta; }
    public void setCabecalhoConsulta(CabecalhoConsulta value) { this.cabecalhoConsulta = value; }
    public DadosAtendimento getDadosAtendimento() { return dadosAtendimento; }
    public void setDadosAtendimento(DadosAtendimento value) { this.dadosAtendimento = value; }

    public static class CabecalhoConsulta {
        private String numeroGuiaPrestador;

        public String getNumeroGuiaPrestador() { return numeroGuiaPrestador; }
        public void setNumeroGuiaPrestador(String value) { this.numeroGuiaPrestador = value; }
    }

    public static class DadosAtendimento {
        private XMLGregorianCalendar dataAtendimento;

        public XMLGregorianCalendar getDataAtendimento() { return dataAtendimento; }
        public void setDataAtendimento(XMLGregorianCalendar value) { this.dataAtendimento = value; }
    }
}
