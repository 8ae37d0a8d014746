/*
 * Holds one message row: its id, date and time text, sender id and name, body, read flag, priority
 * code and validity date, plus a list position the adapter sets while drawing. Two getters fill
 * gaps: an empty priority reads as "I" and a null validity date reads as empty.
 */
package com.garnodor.mwmv43;

public class MensajeData {
	
	private int _iPosicion = 0;
	private String idMensaje;
	private String sFecha;
	private String sHora;
	private String sIdOrigen;
	private String sOrigen;
	private String sMensaje;
	private String sLeido;
	private String sPrioridad;
	private String sFechaValidez;

     /**
      * A message built this way starts unread ("0") with priority "I", and all its other strings
      * are empty.
      */
     public MensajeData() {
    	 this._iPosicion = 0;
    	 this.idMensaje = "";
    	 this.sFecha = "";
    	 this.sHora = "";
    	 this.sIdOrigen = "";
    	 this.sOrigen = "";
    	 this.sMensaje = "";
    	 this.sLeido = "0";
    	 this.sPrioridad = "I";
    	 this.sFechaValidez = "";
     }

     /**
      * Stores the values exactly as given, nulls included; the position stays 0.
      */
     public MensajeData(String sId_In, String sFecha_In, String sHora_In, String sIdOrigen_In, String sOrigen_In, String sMensaje_In, String sLeido_In, String sPrioridad_In, String sFechaValidez_In) {  
    	 this.idMensaje = sId_In;
    	 this.sFecha = sFecha_In;
    	 this.sHora = sHora_In;
    	 this.sIdOrigen = sIdOrigen_In;
    	 this.sOrigen = sOrigen_In;
    	 this.sMensaje = sMensaje_In;
    	 this.sLeido = sLeido_In;
    	 this.sPrioridad = sPrioridad_In;
    	 this.sFechaValidez = sFechaValidez_In;
    }
    
    public void setPosicion(int iPos)
    {
   	 this._iPosicion = iPos;
    }
    public int getPosicion()
    {
   	 return this._iPosicion;
    }

     public String getId() { return this.idMensaje; }
     public void setId(String sId_In) { this.idMensaje = sId_In; }

     public String getFecha() { return this.sFecha; }
     public void setFecha(String sFecha_In) { this.sFecha = sFecha_In; }

     public String getHora() { return this.sHora; }
     public void setHora(String sHora_In) { this.sHora = sHora_In; }

     public String getIdOrigen() { return this.sIdOrigen; }
     public void setIdOrigen(String sIdOrigen_In) { this.sIdOrigen = sIdOrigen_In; }
     
     public String getOrigen() { return this.sOrigen; }
     public void setOrigen(String sOrigen_In) { this.sOrigen = sOrigen_In; }
     
     public String getMensaje() { return this.sMensaje; }
     public void setMensaje(String sMensaje_In) { this.sMensaje = sMensaje_In; }
     
     public String getLeido() { return this.sLeido; }
     public void setLeido(String sLeido_In) { this.sLeido = sLeido_In; }
     
     /**
      * An empty priority is reported as "I", the same value the empty constructor uses.
      */
     public String getPrioridad() { return this.sPrioridad.compareTo("")==0 ? "I":this.sPrioridad; }
     public void setPrioridad(String sPrioridad_In) { this.sPrioridad = sPrioridad_In; }
     
     /**
      * This is the only getter that turns null into an empty string; the others return whatever
      * was stored.
      */
     public String getFechaValidez() { return this.sFechaValidez==null ? "":this.sFechaValidez; }
     public void setFechaValidez(String sFechaValidez_In) { this.sFechaValidez = sFechaValidez_In; }
}
