/* Stand-in for the class generated from ANS's TISS schemas, which no registry serves: a plain data class
 * with the members that the validators call. */
package br.gov.ans.tiss.nucleo;

import java.util.ArrayList;
import java.util.List;

public class MensagemTiss {
    private MensagemTISS30201 mensagemTISS30201;
    private MensagemTISS30200 mensagemTISS30200;

    public MensagemTISS30201 getMensagemTISS30201() { return mensagemTISS30201; }
    public void setMensagemTISS30201(MensagemTISS30201 value) { this.mensagemTISS30201 = value; }
    public MensagemTISS30200 getMensagemTISS30200() { return mensagemTISS30200; }
    public void setMensagemTISS30200(MensagemTISS30200 value) { this.mensagemTISS30200 = value; }

    public static class MensagemTISS30201 {
        private PrestadorParaOperadora prestadorParaOperadora;

        public PrestadorParaOperadora getPrestadorParaOperadora() { return prestadorParaOperadora; }
        public void setPrestadorParaOperadora(PrestadorParaOperadora value) { this.prestadorParaOperadora = value; }

        public static class PrestadorParaOperadora {
            private LoteGuias loteGuias;

            public LoteGuias getLoteGuias() { return loteGuias; }
            public void setLoteGuias(LoteGuias value) { this.loteGuias = value; }

            public static class LoteGuias {
                private GuiasTISS guiasTISS;

                public GuiasTISS getGuiasTISS() { return guiasTISS; }
                public void setGuiasTISS(GuiasTISS value) { this.guiasTISS = value; }

                public static class GuiasTISS {
                    private List<br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia> guiaSPSADT;
                    private List<br.gov.ans.tissnet.ws.v30201.CtmInternacaoResumoGuia> guiaResumoInternacao;
                    private List<br.gov.ans.tissnet.ws.v30201.CtmHonorarioIndividualGuia> guiaHonorarios;
                    private List<br.gov.ans.tissnet.ws.v30201.CtmConsultaGuia> guiaConsulta;
                    private List<br.gov.ans.tissnet.ws.v30201.CtoGuiaOdontologia> guiaOdonto;

                    public List<br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia> getGuiaSPSADT() {
                        if (guiaSPSADT == null) guiaSPSADT = new ArrayList<br.gov.ans.tissnet.ws.v30201.CtmSpSadtGuia>();
                        return guiaSPSADT;
                    }

                    public List<br.gov.ans.tissnet.ws.v30201.CtmInternacaoResumoGuia> getGuiaResumoInternacao() {
                        if (guiaResumoInternacao == null) guiaResumoInternacao = new ArrayList<br.gov.ans.tissnet.ws.v30201.CtmInternacaoResumoGuia>();
                        return guiaResumoInternacao;
                    }

                    public List<br.gov.ans.tissnet.ws.v30201.CtmHonorarioIndividualGuia> getGuiaHonorarios() {
                        if (guiaHonorarios == null) guiaHonorarios = new ArrayList<br.gov.ans.tissnet.ws.v30201.CtmHonorarioIndividualGuia>();
                        return guiaHonorarios;
                    }

                    public List<br.gov.ans.tissnet.ws.v30201.CtmConsultaGuia> getGuiaConsulta() {
                        if (guiaConsulta == null) guiaConsulta = new ArrayList<br.gov.ans.tissnet.ws.v30201.CtmConsultaGuia>();
                        return guiaConsulta;
                    }

                    public List<br.gov.ans.tissnet.ws.v30201.CtoGuiaOdontologia> getGuiaOdonto() {
                        if (guiaOdonto == null) guiaOdonto = new ArrayList<br.gov.ans.tissnet.ws.v30201.CtoGuiaOdontologia>();
                        return guiaOdonto;
                    }
                }
            }
        }
    }

    public static class MensagemTISS30200 {
        private PrestadorParaOperadora prestadorParaOperadora;

        public PrestadorParaOperadora getPrestadorParaOperadora() { return prestadorParaOperadora; }
        public void setPrestadorParaOperadora(PrestadorParaOperadora value) { this.prestadorParaOperadora = value; }

        public static class PrestadorParaOperadora {
            private LoteGuias loteGuias;

            public LoteGuias getLoteGuias() { return loteGuias; }
            public void setLoteGuias(LoteGuias value) { this.loteGuias = value; }

            public static class LoteGuias {
                private GuiasTISS guiasTISS;

                public GuiasTISS getGuiasTISS() { return guiasTISS; }
                public void setGuiasTISS(GuiasTISS value) { this.guiasTISS = value; }

                public static class GuiasTISS {
                    private List<br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia> guiaSPSADT;
                    private List<br.gov.ans.tissnet.ws.v30200.CtmInternacaoResumoGuia> guiaResumoInternacao;
                    private List<br.gov.ans.tissnet.ws.v30200.CtmHonorarioIndividualGuia> guiaHonorarios;
                    private List<br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia> guiaConsulta;
                    private List<br.gov.ans.tissnet.ws.v30200.CtoGuiaOdontologia> guiaOdonto;

                    public List<br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia> getGuiaSPSADT() {
                        if (guiaSPSADT == null) guiaSPSADT = new ArrayList<br.gov.ans.tissnet.ws.v30200.CtmSpSadtGuia>();
                        return guiaSPSADT;
                    }

                    public List<br.gov.ans.tissnet.ws.v30200.CtmInternacaoResumoGuia> getGuiaResumoInternacao() {
                        if (guiaResumoInternacao == null) guiaResumoInternacao = new ArrayList<br.gov.ans.tissnet.ws.v30200.CtmInternacaoResumoGuia>();
                        return guiaResumoInternacao;
                    }

                    public List<br.gov.ans.tissnet.ws.v30200.CtmHonorarioIndividualGuia> getGuiaHonorarios() {
                        if (guiaHonorarios == null) guiaHonorarios = new ArrayList<br.gov.ans.tissnet.ws.v30200.CtmHonorarioIndividualGuia>();
                        return guiaHonorarios;
                    }

                    public List<br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia> getGuiaConsulta() {
                        if (guiaConsulta == null) guiaConsulta = new ArrayList<br.gov.ans.tissnet.ws.v30200.CtmConsultaGuia>();
                        return guiaConsulta;
                    }

                    public List<br.gov.ans.tissnet.ws.v30200.CtoGuiaOdontologia> getGuiaOdonto() {
                        if (guiaOdonto == null) guiaOdonto = new ArrayList<br.gov.ans.tissnet.ws.v30200.CtoGuiaOdontologia>();
                        return guiaOdonto;
                    }
                }
            }
        }
    }
}
