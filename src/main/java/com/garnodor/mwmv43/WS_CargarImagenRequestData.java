package com.garnodor.mwmv43;

public class WS_CargarImagenRequestData {
	private String 
		asIdAndroid = "",
		asVersionGic = "",
		asIdReclamo = "",
		asIdFoto = "",
		asArchivo = "",
		asLatitud = "0",
		asLongitud = "0";
	private byte[] oImagen = new byte[0];

	public void setIdAndroid(String sIDAndroid) {
		asIdAndroid = sIDAndroid;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	public void setIdReclamo(String sIdReclamo) {
		asIdReclamo = sIdReclamo;
	}

	public void setIdFoto(String sIdFoto) {
		asIdFoto = sIdFoto;
	}

	public void setArchivo(String sArchivo) {
		asArchivo = sArchivo;
	}

	public void setLatitud(String sLatitud) {
		asLatitud = sLatitud;
	}

	public void setLongitud(String sLongitud) {
		asLongitud = sLongitud;
	}

	public void setImagen(byte[] oImagen_In) {
		oImagen = oImagen_In;
	}

	/**
	 * El transporte agrega los bytes de la imagen a continuacion del texto.
	 */
	public byte[] getImagen() {
		return oImagen;
	}

	/**
	 * Termina en 0x1F y lleva el largo de la imagen, porque los bytes van pegados al texto.
	 */
	public String getUDPRequest() {
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asIdReclamo + sSepLin + asIdFoto +
				sSepLin + asArchivo + sSepLin + asLatitud + sSepLin + asLongitud + sSepLin +
				oImagen.length + sSepLin;
	}

	public int getContenido() {
		return 13;
	}
}
