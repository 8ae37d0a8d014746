package com.garnodor.mwmv43;

import java.util.LinkedList;

public class WS_RecuperaParametrosResultData extends WS_ResultData {

	private LinkedList<CuadrillaData> cuadrillas;
	private LinkedList<MovilData> moviles;
	private LinkedList<UsuarioData> ayudantes;
	private LinkedList<EtiquetaData> etiquetas;
	private LinkedList<TipoReclamoData> tiposreclamo;
	private LinkedList<SectorDerivacionData> sectoresderivacion;
	private LinkedList<TipoCierreData> tiposcierre;
	
	public WS_RecuperaParametrosResultData() {
	}

	public LinkedList<CuadrillaData> getCuadrillas() {
		return cuadrillas;
	}
	
	public LinkedList<MovilData> getMoviles() {
		return moviles;
	}

	public LinkedList<TipoCierreData> getTiposcierre() {
		return tiposcierre;
	}
	
	public LinkedList<UsuarioData> getAyudantes() {
		return ayudantes;
	}

	public LinkedList<EtiquetaData> getEtiquetas() {
		return etiquetas;
	}
	
	public LinkedList<TipoReclamoData> getTiposReclamo() {
		return tiposreclamo;
	}
	
	public LinkedList<SectorDerivacionData> getSectoresDerivacion() {
		return sectoresderivacion;
	}
	
	public void setCuadrillas(LinkedList<CuadrillaData> cuadrillas) {
		this.cuadrillas = cuadrillas;
	}
	
	public void setMoviles(LinkedList<MovilData> moviles) {
		this.moviles = moviles;
	}

	public void setTiposcierre(LinkedList<TipoCierreData> tiposcierre) {
		this.tiposcierre = tiposcierre;
	}
	
	public void setAyudantes(LinkedList<UsuarioData> ayudantes) {
		this.ayudantes = ayudantes;
	}

	public void setEtiquetas(LinkedList<EtiquetaData> etiquetas) {
		this.etiquetas = etiquetas;
	}
	
	public void setTiposReclamo(LinkedList<TipoReclamoData> tiposreclamo) {
		this.tiposreclamo = tiposreclamo;
	}
	
	public void setSectoresDerivacion(LinkedList<SectorDerivacionData> sectoresderivacion) {
		this.sectoresderivacion = sectoresderivacion;
	}
		
	/**
	 * Returns true when all nine positions were read, regardless of the server's result code.
	 */
	static public boolean ProcesarResultadoUDP(WS_RecuperaParametrosResultData oData, String sRespuesta) {
		boolean bResultado = false;
		
		byte[] iSepLin = new byte[1];
	    iSepLin[0] = 31;
	    String sSepLin = new String(iSepLin);
		String[] stCampos = sRespuesta.split(sSepLin,-1);
		try {
			// Unlike the start reply, the lists are parsed even when the result code is not 0, so
			// every reply must carry all nine fields, at least eight separators, or reading a
			// missing index throws.
			oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
			oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
			oData.setCuadrillas(WS_ResponseData.parseCuadrillasUDP(1, stCampos[2]));
			oData.setMoviles(WS_ResponseData.parseMovilesUDP(1,stCampos[3]));
			// Index order puts tiposcierre at 4, before ayudantes at 5, which differs from the
			// order in which the fields are declared.
			oData.setTiposcierre(WS_ResponseData.parseTiposCierreUDP(1, stCampos[4]));
			oData.setAyudantes(WS_ResponseData.parseUsuariosUDP(1, stCampos[5]));
			oData.setEtiquetas(WS_ResponseData.parseEtiquetasUDP(1,stCampos[6]));
			oData.setTiposReclamo(WS_ResponseData.parseTiposReclamoUDP(1,stCampos[7]));
			oData.setSectoresDerivacion(WS_ResponseData.parseSectoresDerivacionUDP(1,stCampos[8]));
			bResultado = true;
		}
		catch(Exception oEx) {
			// Any failure, including an exception inside one list parser, returns false with the
			// lists read before it already set.
			oEx.printStackTrace();
		}
		
    	return bResultado;
	}
}
