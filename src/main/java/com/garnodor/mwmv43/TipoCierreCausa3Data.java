/*
 * Third level of the close-type cause tree: besides the close type, a clave and its own id, it
 * records the first- and second-level parent cause ids and holds the list of fourth-level causes
 * under it. All text fields start empty and toString returns the id.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class TipoCierreCausa3Data
{
	private int _iPosicion = 0;
	private String idtipocierre = "";
	private String clave = "";
	private String idtipocierrecausa = "";
	private String idtipocierrecausa2 = "";
	private String id = "";
	private LinkedList<TipoCierreCausa4Data> causas4 = new LinkedList<TipoCierreCausa4Data>();
  
  //Constructors
	public TipoCierreCausa3Data() {
    //Nothing to do here
	}
  
	/**
	 * Stores sClave, sIdTipoCierre, sId2 as the second-level parent id and sId3 as this cause's
	 * id; the first-level parent id stays empty until setIdTipoCierreCausa is called.
	 */
	public TipoCierreCausa3Data(String sIdTipoCierre, String sClave, String sId, String sId2, String sId3) {
    setClave(sClave);
    setIdTipoCierre(sIdTipoCierre);
    setIdTipoCierreCausa2(sId2);
    setId(sId3);
  }
  
  public void setPosicion(int iPos) {
  	this._iPosicion = iPos;
  }
  
  public int getPosicion() {
	  return this._iPosicion;
  }
  
  public void setId(String sId) {
  	this.id = sId;
  }
  
  public String getId() {
	  return this.id;
  }
 
  public void setClave(String sClave) {
    this.clave = sClave;
  }
  
  public String getClave() {
    return this.clave;
  }
  
  public void setIdTipoCierre(String sIdTipoCierre) {
  	this.idtipocierre = sIdTipoCierre;
  }
  
  public String getIdTipoCierre() {
	  return this.idtipocierre;
  }
  
  public void setIdTipoCierreCausa(String sIdTipoCierreCausa) {
  	this.idtipocierrecausa = sIdTipoCierreCausa;
  }
  
  public String getIdTipoCierreCausa() {
	  return this.idtipocierrecausa;
  }
  
  public void setIdTipoCierreCausa2(String sIdTipoCierreCausa2) {
  	this.idtipocierrecausa2 = sIdTipoCierreCausa2;
  }
  
  public String getIdTipoCierreCausa2() {
	  return this.idtipocierrecausa2;
  }
  
  /**
   * Keeps the caller's list reference, so causes added to that list afterwards belong to this one.
   */
  public void setTipoCierreCausas4(LinkedList<TipoCierreCausa4Data> tiposcierrecausas4) {
    this.causas4 = tiposcierrecausas4;
  }
  
  public LinkedList<TipoCierreCausa4Data> getTipoCierreCausas4() {
    return this.causas4;
  }
  
  @Override
  public String toString(){
	  return this.id;
  }
}
