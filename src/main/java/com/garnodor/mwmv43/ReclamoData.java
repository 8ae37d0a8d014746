/*
 * Holds one reclamo record as a Serializable bean, and most of its setters just store a value. A
 * few setters derive extra state: setPrioridad maps the priority text to a numeric rank, and
 * setFechaRecibido builds a sortable copy of the received date. setFotos splits a comma-separated
 * photo id list and counts the pieces, and setCierreFecha falls back to a default on null. The
 * razon social and cliente accessors read and write the same field.
 */
package com.garnodor.mwmv43;

import java.io.Serializable;
import java.util.LinkedList;

public class ReclamoData implements Serializable {

	private int _iPosicion=0;
	private long idReclamo=0;
	private long idReclamoReal=0;
	private String sCliente="";
	/**
	 * Starts as BAJA, but iPrioridadInterna stays 0 until setPrioridad is called, because the rank
	 * is only computed there.
	 */
	private String sPrioridad="BAJA";
	private int iPrioridadInterna=0;
	private int iPrioridadNivel=0;
	private String sTipoMensaje="";
	private String sFechaRecibido="";
	private String sFechaRecibidoInterna="";
	private String sSuministro="";
	private String sLocalidad="";
	private String sDomicilio="";
	private String sClave="";
	private String sMotivo="";
	private String sObservaciones="";
	private String sOrigen="";
	private String sEstado="";
	private double dLatitud=0;
	private double dLongitud=0;
	private int iFotos=0;
	/**
	 * Raw photo id text as passed to setFotos. sFotos and iFotos are derived from it, so change
	 * them only through setFotos to keep all three consistent.
	 */
	private String sFotosId="";
	private int iGrabaciones=0;
	private int iMensajes=0;

	private int iPendiente=0;

	private String sCierreProvisorio="0";
	private String sCierreProvisorioTipoReclamo="";
	private String sCierreProvisorioSectorDerivacion="";
	private String sCierreProvisorioPrioridad="";
	
	/**
	 * This default matches the null fallback in setCierreFecha, so change both together.
	 */
	private String sCierreFecha = "2016-01-01 00:00";
	private double dCierreLatitud = 0;
	private double dCierreLongitud = 0;
    private double dCierreVelocidad = 0;
    private double dCierreRumbo = 0;
    private String sCierreTipoRed = "";
    private int iCierreNivelSenial = 0;
	private double _dDistancia=0;
	/**
	 * Public, and replaced wholesale by setDetPersonalizados, so code still holding the old list
	 * reference stops seeing this record's list after that call.
	 */
	public LinkedList<DetPersonalizadosData> detpersonalizados=new LinkedList<DetPersonalizadosData>();
	private String sCausa="";
	private String sCausa2="";
	private String sCausa3="";
	private String sCausa4="";
	private MWMV43Activity oPadre;
	private String sTomado="";
	private int iPendienteTomado=0;
	private int iPendienteLiberado=0;
	private int iInsistencias;
	private String[] sFotos;
	private String sLlegada="";
	private String sFechaLlegada="";
	private int iPendienteLlegada=0;
	
	private String sHorarioInicial="";
	private String sHorarioFinal="";
	private String sHorarioEnviado="";

	
	/**
	 * Fixed so that already serialized instances still deserialize after compatible field changes,
	 * as long as this value is left unchanged.
	 */
	private static final long serialVersionUID = 1169485404011907124L;
	
	/**
	 * Replaces the list already created by the field initializer with another empty one, so a new
	 * record starts with no detail entries.
	 */
	public ReclamoData(){
		this.detpersonalizados=new LinkedList<DetPersonalizadosData>();
		
	};
	
	public void setPosicion(int iPos_In){

		this._iPosicion=iPos_In;

	};

	public int getPosicion(){
		return _iPosicion;

	};

	
	public long getIdReclamo(){
		return idReclamo;
	}

	public void setIdReclamo(long _idReclamo_In){
		this.idReclamo=_idReclamo_In;
	}
	
	public long getIdReclamoReal(){
		return idReclamoReal;
	}

	public void setIdReclamoReal(long _idReclamoReal_In){
		this.idReclamoReal=_idReclamoReal_In;
	}

	public String getRazonSocial(){
		return sCliente;
	}

	public void setRazonSocial(String _sRazonSocial_In){
		this.sCliente=_sRazonSocial_In;
	}
	
	public String getCliente(){
		return sCliente;
	}

	public void setCliente(String _sRazonSocial_In){
		this.sCliente=_sRazonSocial_In;
	}
	

	public String getPrioridad(){
		return sPrioridad;
	}

	public int getPrioridadInterna(){
		return this.iPrioridadInterna;
	}

	
	/**
	 * Uses an exact, case-sensitive match: BAJA gives 1, NORMAL 2, ALTA 4, URGENTE 5 and ELECTROD
	 * 6. Any other text, including lowercase spellings, gives 0, and 3 is never produced. A null
	 * argument throws NullPointerException at the first compareTo.
	 */
	public void setPrioridad(String _sPrioridad_In){
		this.sPrioridad=_sPrioridad_In;
		
		if (this.sPrioridad.compareTo("BAJA")==0){
			this.iPrioridadInterna=1;
		} else if (this.sPrioridad.compareTo("NORMAL")==0){
			this.iPrioridadInterna=2;
		} else if (this.sPrioridad.compareTo("ALTA")==0){
			this.iPrioridadInterna=4;
		} else if (this.sPrioridad.compareTo("URGENTE")==0){
			this.iPrioridadInterna=5;
		} else if (this.sPrioridad.compareTo("ELECTROD")==0){
			this.iPrioridadInterna=6;
		} else {
			this.iPrioridadInterna=0;
		}
	}

	public String getTipoMensaje(){
		return sTipoMensaje;
	}

	public void setTipoMensaje(String _sTipoMensaje_In){
		this.sTipoMensaje=_sTipoMensaje_In;
	}

	public String getFechaRecibido(){
		return sFechaRecibido;
	}

	public String getFechaRecibidoInterna(){
		return sFechaRecibidoInterna;
	}
	
	// dd/MM/yyyy HH:mm:ss -> yyyyMMddHH:mm:ss
	public void setFechaRecibido(String _sFechaRecibido_In){
		this.sFechaRecibido=_sFechaRecibido_In;
		// Rearranges fixed character positions: year from 6 to 9, month from 3 to 4, day from 0 to
		// 1, then time from 11 to 18. The result is year, month, day and time joined, so plain
		// string comparison follows time order. Input shorter than 19 characters throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException. The raw text is
		// stored on the previous line, so it keeps the new value even when this line throws.
		this.sFechaRecibidoInterna=_sFechaRecibido_In.substring(6, 10)+_sFechaRecibido_In.substring(3, 5)+_sFechaRecibido_In.substring(0, 2)+_sFechaRecibido_In.substring(11,19);
	}

	
	public String getSuministro(){
		return sSuministro;
	}

	public void setSuministro(String _sSuministro_In){
		this.sSuministro=_sSuministro_In;
	}


	public String getLocalidad(){
		return sLocalidad;
	}

	public void setLocalidad(String _sLocalidad_In){
		this.sLocalidad=_sLocalidad_In;
	}


	public String getDomicilio(){
		return sDomicilio;
	}

	public void setDomicilio(String _sDomicilio_In){
		this.sDomicilio=_sDomicilio_In;
	}

	public LinkedList<DetPersonalizadosData> getDetPersonalizados(){
		return this.detpersonalizados;
	}

	public void setDetPersonalizados(LinkedList<DetPersonalizadosData> _oDetPersonalizados_In){

		// Copies the elements into a fresh list, so later adds or removes on the caller's list do
		// not affect this record, though the element objects themselves are shared. A null
		// argument throws NullPointerException at size().
		this.detpersonalizados=new LinkedList<DetPersonalizadosData>();
		for (int i=0;i<_oDetPersonalizados_In.size();i++){
			this.detpersonalizados.add(_oDetPersonalizados_In.get(i));
		}
		
	}

	
	public String getClave(){
		return sClave;
	}

	public void setClave(String _sClave_In){
		this.sClave=_sClave_In;
	}

	

	
	

	public String getMotivo(){
		return sMotivo;
	}

	public void setMotivo(String _sMotivo_In){
		this.sMotivo=_sMotivo_In;
	}

	public String getObservaciones(){
		return sObservaciones;
	}

	public void setObservaciones(String _sObservaciones_In){
		this.sObservaciones=_sObservaciones_In;
	}

	
	
	public String getOrigen(){
		return sOrigen;
	}

	public void setOrigen(String _sOrigen_In){
		this.sOrigen=_sOrigen_In;
	}

	public int getPrioridadNivel(){
		return iPrioridadNivel;
	}

	public void setPrioridadNivel(int _iPrioridadNivel_In){
		this.iPrioridadNivel=_iPrioridadNivel_In;
	}

	public String getEstado(){
		return sEstado;
	}

	public void setEstado(String _sEstado_In){
		this.sEstado=_sEstado_In;
	}

	public String getTomadoPor(){
		return sTomado;
	}

	public void setTomadoPor(String _sTomado_In){
		this.sTomado=_sTomado_In;
	}

	
	
	public double getLatitud(){
		return dLatitud;
	}
	
	public void setLatitud(double dLatitud_In){
		this.dLatitud=dLatitud_In;
	}

	public double getLongitud(){
		return dLongitud;
	}
	
	public void setLongitud(double dLongitud_In){
		this.dLongitud=dLongitud_In;
	}

	public MWMV43Activity getPadre() {
		return oPadre;
	}

	public void setPadre(MWMV43Activity oPadre) {
		this.oPadre = oPadre;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getInsistencias(){
		return iInsistencias;
	}
	public void setInsistencias(int _iInsistencias_In){
		this.iInsistencias=_iInsistencias_In;
	}
	
	public String getCierreProvisorio() {
		return sCierreProvisorio;
	}

	public void setCierreProvisorio(String sCierreProvisorio) {
		this.sCierreProvisorio = sCierreProvisorio;
	}
	
	public String getCierreProvisorioTipoReclamo() {
		return sCierreProvisorioTipoReclamo;
	}

	public void setCierreProvisorioTipoReclamo(String sCierreProvisorioTipoReclamo) {
		this.sCierreProvisorioTipoReclamo = sCierreProvisorioTipoReclamo;
	}
	
	public String getCierreProvisorioSectorDerivacion() {
		return sCierreProvisorioSectorDerivacion;
	}

	public void setCierreProvisorioSectorDerivacion(String sCierreProvisorioSectorDerivacion) {
		this.sCierreProvisorioSectorDerivacion = sCierreProvisorioSectorDerivacion;
	} 	
	
	public String getCierreProvisorioPrioridad() {
		return sCierreProvisorioPrioridad;
	}

	public void setCierreProvisorioPrioridad(String sCierreProvisorioPrioridad) {
		this.sCierreProvisorioPrioridad = sCierreProvisorioPrioridad;
	}
	
	
	public int getFotos(){
		return iFotos;
	}
	
	public void setFotos(String _sFotos_In){
		this.sFotosId=_sFotos_In;
		// An empty string yields no photos and a null array; a null argument throws
		// NullPointerException here.
		if (sFotosId.compareTo("")==0){
		    this.iFotos=0;
			this.sFotos=null;
		} else {
			// split drops trailing empty pieces, so "a,b" and "a,b," both give two ids. An empty
			// piece in the middle is kept and counted, so "a,,b" gives three.
			this.sFotos=_sFotos_In.split(",");
			this.iFotos=this.sFotos.length;
		}
	}

	public String getIdFoto(int iFoto){
		// Any index outside 0 to iFotos-1, including every index when there are no photos, returns
		// an empty string instead of throwing.
		if (iFoto>=0 && iFoto<iFotos){
			return this.sFotos[iFoto];
		} else {
			return "";
		}
	}

	public String getIdFotos(){
		// With exactly one photo this returns the split piece rather than the raw text, so "a,"
		// comes back as "a". With two or more photos the raw text is returned unchanged, trailing
		// commas included.
		if (iFotos==0){
			return "";
		} else if (iFotos==1){
			return this.sFotos[0];
		} else {
			return sFotosId;
		}
	}
	
	
	public void setGrabaciones(int _iGrabaciones){
		this.iGrabaciones=_iGrabaciones;
	}

	public int getGrabaciones(){
		return this.iGrabaciones;
	}
	
	public void setMensajes(int _iMensajes){
		this.iMensajes=_iMensajes;
	}

	public int getMensajes(){
		return this.iMensajes;
	}

	public void setPendiente(int _iPendiente_In){
		iPendiente=_iPendiente_In;
	}

	public int getPendiente(){
		return iPendiente;
	}

	public void setPendienteTomado(int _iPendienteTomado_In){
		iPendienteTomado=_iPendienteTomado_In;
	}

	public int getPendienteTomado(){
		return iPendienteTomado;
	}

	public void setPendienteLiberado(int _iPendienteLiberado_In){
		iPendienteLiberado=_iPendienteLiberado_In;
	}

	public int getPendienteLiberado(){
		return iPendienteLiberado;
	}

	
	public void setDistancia(double dDistancia){
		// Only stores the given value; nothing in this class computes it from the coordinates.
		this._dDistancia=dDistancia;
	}

	public double getDistancia(){
		return this._dDistancia;
	}


	public String getCausa() {
		return sCausa;
	}

	public void setCausa(String _sCausa_In) {
		this.sCausa = _sCausa_In;
	}

	public String getCausa2() {
		return sCausa2;
	}

	public void setCausa2(String _sCausa_In) {
		this.sCausa2 = _sCausa_In;
	}

	public String getCausa3() {
		return sCausa3;
	}

	public void setCausa3(String _sCausa_In) {
		this.sCausa3 = _sCausa_In;
	}

	public String getCausa4() {
		return sCausa4;
	}

	public void setCausa4(String _sCausa_In) {
		this.sCausa4 = _sCausa_In;
	}
	public String getLlegada() {
		return sLlegada;
	}

	public void setLlegada(String _sLlegada_In) {
		this.sLlegada = _sLlegada_In;
	}

	public String getFechaLlegada() {
		return sFechaLlegada;
	}

	public void setFechaLlegada(String _sFechaLlegada_In) {
		this.sFechaLlegada = _sFechaLlegada_In;
	}


	public void setPendienteLlegada(int _iPendienteLlegada_In){
		iPendienteLlegada=_iPendienteLlegada_In;
	}

	public int getPendienteLlegada(){
		return iPendienteLlegada;
	}

	public String getHorarioInicial() {
		return sHorarioInicial;
	}

	public void setHorarioInicial(String sHorarioInicial_In) {
		this.sHorarioInicial = sHorarioInicial_In;
	}

	public String getHorarioFinal() {
		return sHorarioFinal;
	}

	public void setHorarioFinal(String sHorarioFinal_In) {
		this.sHorarioFinal = sHorarioFinal_In;
	}

	public String getHorarioEnviado() {
		return sHorarioEnviado;
	}

	public void setHorarioEnviado(String sHorarioEnviado_In) {
		this.sHorarioEnviado = sHorarioEnviado_In;
	}

	public String getCierreFecha() {
		return sCierreFecha;
	}

	public void setCierreFecha(String sCierreFecha) {
		// Null falls back to the same default as the field's initial value, so getCierreFecha
		// never returns null; an empty string is stored as is.
		this.sCierreFecha = sCierreFecha != null ? sCierreFecha : "2016-01-01 00:00";
	}

	public double getCierreLatitud() {
		return dCierreLatitud;
	}

	public void setCierreLatitud(double dCierreLatitud) {
		this.dCierreLatitud = dCierreLatitud;
	}

	public double getCierreLongitud() {
		return dCierreLongitud;
	}

	public void setCierreLongitud(double dCierreLongitud) {
		this.dCierreLongitud = dCierreLongitud;
	}

	public double getCierreVelocidad() {
		return dCierreVelocidad;
	}

	public void setCierreVelocidad(double dCierreVelocidad) {
		this.dCierreVelocidad = dCierreVelocidad;
	}

	public double getCierreRumbo() {
		return dCierreRumbo;
	}

	public void setCierreRumbo(double dCierreRumbo) {
		this.dCierreRumbo = dCierreRumbo;
	}

	public String getCierreTipoRed() {
		return sCierreTipoRed;
	}

	public void setCierreTipoRed(String sCierreTipoRed) {
		this.sCierreTipoRed = sCierreTipoRed;
	}

	public int getCierreNivelSenial() {
		return iCierreNivelSenial;
	}

	public void setCierreNivelSenial(int iCierreNivelSenial) {
		this.iCierreNivelSenial = iCierreNivelSenial;
	}
}
