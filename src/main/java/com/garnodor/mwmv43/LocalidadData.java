/*
 * Holds one locality as an id and a display name, plus a list position the caller may set.
 * toString returns only the name, so any text view of the object shows just the name.
 */
package com.garnodor.mwmv43;

public class  LocalidadData {

	 /**
	  * Stays 0 until setPosicion is called.
	  */
	 private int _iPosicion = 0;
     private String sId = "";
     private String sNombre = "";

     public LocalidadData() {  }

     public LocalidadData(String sId, String sNombre) {  
    	 this.setId(sId);
    	 this.setNombre(sNombre);
     }
 
     public void setPosicion(int iPos)
     {
    	 this._iPosicion = iPos;
     }
     public int getPosicion()
     {
    	 return this._iPosicion;
     }
      
     public void setId(String sId) {
    	 this.sId = sId;
     }
     public String getId() { return this.sId; }

     public void setNombre(String sNombre) {
    	 this.sNombre = sNombre;
     }
     public String getNombre() { return this.sNombre; }

     @Override
     public String toString() {
    	 return this.sNombre;
     }
}
