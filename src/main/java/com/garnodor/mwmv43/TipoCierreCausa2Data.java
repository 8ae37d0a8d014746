/*
 * Second level of a close-type cause tree: it carries the id of its close type and of its parent
 * cause, a clave, its own id, and the list of third-level causes below it. toString gives the id,
 * so a rendered list shows ids.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class TipoCierreCausa2Data
{
	private int _iPosicion = 0;
	private String idtipocierre = "";
	private String clave = "";
	private String idtipocierrecausa = "";
	private String id = "";
	private LinkedList<TipoCierreCausa3Data> causas3 = new LinkedList<TipoCierreCausa3Data>();
  
	//Constructors
	public TipoCierreCausa2Data() {
	  //Nothing to do here
	}
 
	/**
	 * Stores sClave, sIdTipoCierre and sId2 as this cause's id; the parent cause id keeps its
	 * empty default until setIdTipoCierreCausa is called.
	 */
	public TipoCierreCausa2Data(String sIdTipoCierre, String sClave, String sId, String sId2) {
    setClave(sClave);
    setIdTipoCierre(sIdTipoCierre);
    setId(sId2);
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
  
  /**
   * Stores the caller's list itself, so later edits to it show here.
   */
  public void setTipoCierreCausas3(LinkedList<TipoCierreCausa3Data> tiposcierrecausa3) {
    this.causas3 = tiposcierrecausa3;
  }
  
  public LinkedList<TipoCierreCausa3Data> getTipoCierreCausas3() {
    return this.causas3;
  }
  
  @Override
  public String toString(){
	  return this.id;
  }
}
