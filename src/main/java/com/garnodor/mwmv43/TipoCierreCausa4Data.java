/*
 * Leaf of the close-type cause tree: it holds no child list, only the close type, a clave, the ids
 * of its three ancestor causes and its own id, with toString returning that id.
 */
package com.garnodor.mwmv43;

public class TipoCierreCausa4Data
{
	/**
	 * Neither constructor sets the position, so it stays 0 until setPosicion is called.
	 */
	private int _iPosicion = 0;
	private String idtipocierre = "";
	private String clave = "";
	private String idtipocierrecausa = "";
	private String idtipocierrecausa2 = "";
	private String idtipocierrecausa3 = "";
	private String id = "";
  
  //Constructors
	public TipoCierreCausa4Data() {
    //Nothing to do here
	}
  
	/**
	 * This constructor fills every field except the position: sId, sId2 and sId3 become the
	 * first-, second- and third-level parent ids, and sId4 becomes this cause's own id.
	 */
	public TipoCierreCausa4Data(String sIdTipoCierre, String sClave, String sId, String sId2, String sId3, String sId4) {
    setClave(sClave);
    setIdTipoCierre(sIdTipoCierre);
    setIdTipoCierreCausa(sId);
    setIdTipoCierreCausa2(sId2);
    setIdTipoCierreCausa3(sId3);
    setId(sId4);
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
  
  public void setIdTipoCierreCausa3(String sIdTipoCierreCausa3) {
  	this.idtipocierrecausa3 = sIdTipoCierreCausa3;
  }
  
  public String getIdTipoCierreCausa3() {
	  return this.idtipocierrecausa3;
  }
  
  @Override
  public String toString(){
	  return this.id;
  }
}
