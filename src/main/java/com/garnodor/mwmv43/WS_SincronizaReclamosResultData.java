/*
 * Carries the reply to a claim-synchronisation request. Besides the shared result code and error
 * text, it holds a reception date and lists of new claims, removals, updates, devices and
 * messages. Its static ProcesarResultadoUDP splits a 0x1F-separated reply. Only when the result
 * code is 0 does it pass fields 2 to 7 to WS_ResponseData helpers that build each list. Otherwise
 * the date and lists keep whatever they held before the call.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class WS_SincronizaReclamosResultData extends WS_ResultData{
    private String fecha_recepcion = "";
    /**
     * ProcesarResultadoUDP never writes this field; it changes only through setReclamos.
     */
    private String reclamos; //Cadena con reclamos
    /**
     * Each list starts empty, so the getters on a new instance return a list rather than null. The
     * setters replace a list by reference, and the getters hand out that same object, so changes a
     * caller makes show up here.
     */
    private LinkedList<ReclamoData> altas = new LinkedList<ReclamoData>();
    private LinkedList<String> bajas = new LinkedList<String>();
    private LinkedList<ReclamoData> actualizaciones = new LinkedList<ReclamoData>();
    private LinkedList<DispositivoData> dispositivos = new LinkedList<DispositivoData>();
    private LinkedList<MensajeData> mensajes = new LinkedList<MensajeData>();

    /**
     * @return the reclamos
     */
    public String getReclamos() {
        return reclamos;
    }

    /**
     * @param sReclamos reclamos to set
     */
    public void setReclamos(String sReclamos) {
        this.reclamos = sReclamos;
    }

    public void setFechaRecepcion(String fecha_recepcion){
        this.fecha_recepcion = fecha_recepcion;
    }

    public void setAltas(LinkedList<ReclamoData> lAltas){
        this.altas = lAltas;
    }

    public void setBajas(LinkedList<String> lBajas){
        this.bajas = lBajas;
    }

    public void setActualizaciones(LinkedList<ReclamoData> lActualizaciones){
        this.actualizaciones = lActualizaciones;
    }

    public void setDispositivos(LinkedList<DispositivoData> lDispositivos){
        this.dispositivos = lDispositivos;
    }

    public void setMensajes(LinkedList<MensajeData> lMensajes){
        this.mensajes = lMensajes;
    }

    public String getFechaRecepcion(){
        return fecha_recepcion;
    }

    public LinkedList<ReclamoData> getAltas(){
        return this.altas;
    }

    public LinkedList<String> getBajas(){
        return this.bajas;
    }

    public LinkedList<ReclamoData> getActualizaciones(){
        return this.actualizaciones;
    }

    public LinkedList<DispositivoData> getDispositivos(){
        return this.dispositivos;
    }

    public LinkedList<MensajeData> getMensajes(){
        return this.mensajes;
    }

    //metodo que procesa los campos de respuesta
    public static boolean ProcesarResultadoUDP(WS_SincronizaReclamosResultData oData, String sRespuesta){
        boolean bResultado = false;
        byte[] iSepLin = {0x1F};
        String sSepLin = new String(iSepLin);
        String[] stCampos;

        // With limit -1, trailing empty fields are kept, so a code-0 reply yields all eight slots
        // even when the last lists are empty. A reply with fewer slots throws inside the try.
        stCampos = sRespuesta.split(sSepLin,-1);
        try{
            oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
            oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
            // For a non-zero code only the first two fields are read, so an error reply may carry
            // just those.
            if(oData.getResultado() == 0){//solo en caso de resultado OK
                oData.setFechaRecepcion(WS_ResponseData.parseStringUDP(stCampos[2]));
                oData.setAltas(WS_ResponseData.parseReclamosUDP(1, stCampos[3]));
                oData.setBajas(WS_ResponseData.parseBajasUDP(1, stCampos[4]));
                oData.setActualizaciones(WS_ResponseData.parseActualizacionesUDP(1, stCampos[5]));
                oData.setDispositivos(WS_ResponseData.parseDispositivosUDP(1, stCampos[6]));
                oData.setMensajes(WS_ResponseData.parseMensajesUDP(1, stCampos[7]));
            }
            // Reached for non-zero codes as well. True means the reply parsed, not that the server
            // reported success; getResultado tells that.
            bResultado = true;
        }catch (Exception oEx){
            oEx.printStackTrace();
        }
        return bResultado;
    }
}
