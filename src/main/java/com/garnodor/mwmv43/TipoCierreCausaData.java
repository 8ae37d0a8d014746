/*
 * Top level of the close-type cause tree: a cause under one close type, with a clave, its own id
 * and the list of second-level causes beneath it; toString returns the id.
 */
package com.garnodor.mwmv43;

import java.util.LinkedList;

public class TipoCierreCausaData
{
	private int _iPosicion = 0;
	private String idtipocierre = "";
	private String clave = "";
	private String id = "";
	private LinkedList<TipoCierreCausa2Data> causas2 = new LinkedList<TipoCierreCausa2Data>();
	
	//Constructors
	public TipoCierreCausaData() {
	  //Nothing to do here
	}
 
	/**
	 * Stores only sId and sIdTipoCierre; the clave stays empty until setClave is called.
	 */
	public TipoCierreCausaData(String sIdTipoCierre, String sClave, String sId) {
    setId(sId);
    setIdTipoCierre(sIdTipoCierre);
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
  
  /**
   * Keeps the caller's list reference, so each TipoCierreCausa2Data added to it afterwards is part
   * of this cause.
   */
  public void setTipoCierreCausas2(LinkedList<TipoCierreCausa2Data> tiposcierrecausas2) {
    this.causas2 = tiposcierrecausas2;
  }
  
  public LinkedList<TipoCierreCausa2Data> getTipoCierreCausas2() {
    return this.causas2;
  }
  
  @Override
  public String toString(){
		return this.id;
  }
}
