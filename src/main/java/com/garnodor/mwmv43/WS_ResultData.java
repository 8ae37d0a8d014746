/*
 * Holds the outcome of one web-service call: a numeric result code, an error description, a
 * content number and a SOAP action string. getSoapElementResult turns a content number into the
 * name of the XML result element. The static ProcesarResultadoUDP fills an instance from a
 * datagram reply whose fields are separated by the 0x1F character. Subclasses read the same first
 * two fields and add their own.
 */
package com.garnodor.mwmv43;

public class WS_ResultData {

    private int resultado;
    private String errorDesc;
    /**
     * Starts at 0 until setContenido is called; 0 lies outside the 1 to 14 range that
     * getSoapElementResult maps to a name.
     */
    private int iContenido = 0;
    private String sSoapAction = "";

    /**
     * @return the resultado
     */
    public int getResultado() {
        return resultado;
    }

    /**
     * @param resultado the resultado to set
     */
    public void setResultado(int resultado) {
        this.resultado = resultado;
    }

    /**
     * @return the errorDesc
     */
    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * @param errorDesc the errorDesc to set
     */
    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public int getContenido() {
        return iContenido;
    }

    public void setContenido(int iContenido) {
        this.iContenido = iContenido;
    }

    public String getSoapAction() {
        return sSoapAction;
    }

    public void setSoapAction(String sAction) {
        sSoapAction = sAction;
    }

    /**
     * Works from the argument, not from the stored content number, so callers who want the stored
     * one pass getContenido(). Each number from 1 to 14 gives one element name; for example, 9
     * gives WS_SincronizaReclamosStrResult. Any other value matches no case, and the empty string
     * is returned.
     */
    public String getSoapElementResult(int iContenido) {
        String sElemento = "";

        switch (iContenido){
            case 1:
                sElemento = "WS_InicioResult";
                break;
            case 2:
                sElemento = "WS_RecuperaParametrosResult";
                break;
            case 3:
                sElemento = "WS_LoginUsuarioResult";
                break;
            case 4:
                sElemento = "WS_LoginCuadrillaResult";
                break;
            case 5:
                sElemento = "WS_LogoutResult";
                break;
            case 6:
                sElemento = "WS_CambiarEstadoResult";
                break;
            case 7:
                sElemento = "WS_ConfirmarReclamosResult";
                break;
            case 8:
                sElemento = "WS_EnviarTomadosResult";
                break;
            case 9:
                sElemento = "WS_SincronizaReclamosStrResult";
                break;
            case 10:
                sElemento = "WS_RecuperarImagenResult";
                break;
            case 11:
                sElemento = "WS_RecuperarAudioResult";
                break;
            case 12:
                sElemento = "WS_HorarioTrabajoResult";
                break;
            case 13:
                sElemento = "WS_CargarImagenResult";
                break;
            case 14:
                sElemento = "WS_enviarPosicionResult";
                break;
        }

        return sElemento;
    }

    public static boolean ProcesarResultadoUDP(WS_ResultData oData, String sRespuesta){
        boolean bResultado = false;
        byte[] iSepLin = {0x1F};
        String sSepLin = new String(iSepLin);
        String[] stCampos;

        // The -1 limit keeps trailing empty fields. With it, "5" followed by the separator splits
        // into two fields, "5" and "", so stCampos[1] exists. Without the limit, only one field
        // would remain.
        stCampos = sRespuesta.split(sSepLin,-1);
        // A reply with fewer than two fields, or an exception from a parse helper, lands in the
        // catch, and the method returns false. The result code may already be stored on oData by
        // then.
        try{
            oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
            oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
            bResultado = true;
        }catch (Exception oEx){
            oEx.printStackTrace();
        }
        return bResultado;
    }
}
