/*
 * Parses the reply to an image request. ProcesarResultadoUDP reads the result, the error text and
 * the image length from the reply split as text, then copies that many bytes out of the raw reply
 * buffer kept by the constructor, and getImagenBitmap decodes them.
 */
package com.garnodor.mwmv43;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class WS_RecuperarImagenResultData extends WS_ResultData {

	private byte[] goBytesRespuestaUDPPadre;
	private int iLargoArchivo;
	private byte[] oImagen;

	public WS_RecuperarImagenResultData(MWMV43Activity oPadre_In, byte[] oBytes_In) {
		iLargoArchivo = 0;
		goBytesRespuestaUDPPadre = oBytes_In;
	}

	public void setLargoArchivo(int iLargoArchivo) {
		this.iLargoArchivo = iLargoArchivo;
	}

	public int getLargoArchivo() {
		return iLargoArchivo;
	}

	public void setImagenUDP(byte[] oImagenIn, int iDesde, int iLargo) {
		oImagen = new byte[iLargo];
		// Throws if iDesde plus iLargo runs past the source; the caller catches it.
		System.arraycopy(oImagenIn, iDesde, oImagen, 0, iLargo);
	}

	/**
	 * null cuando no llego imagen o no se puede decodificar.
	 */
	public Bitmap getImagenBitmap() {
		if (oImagen == null || oImagen.length == 0) return null;
		return BitmapFactory.decodeByteArray(oImagen, 0, oImagen.length);
	}

	static public boolean ProcesarResultadoUDP(WS_RecuperarImagenResultData oData, String sRespuesta) {
		boolean bResultado = false;
		byte []iSepLin = {0x1F};
		// Limit -1 keeps trailing empty fields, so an empty error text still gets its own slot.
		String[] stCampos = sRespuesta.split(new String(iSepLin), -1);

		try {
			//Primero analizo los campos y luego leo el largo y la imagen desde el buffer de bytes recibido
			oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
			oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
			if (oData.getResultado() == 0) {
				try {
					oData.setLargoArchivo(WS_ResponseData.parseIntUDP(stCampos[2]));
					// The image comes from offset 16 of the raw bytes, not from the split text. A
					// bad length is only logged and the reply still counts as parsed; only a
					// missing result or error field makes the method return false.
					oData.setImagenUDP(oData.goBytesRespuestaUDPPadre, 16, oData.getLargoArchivo());
				}
				catch(Exception oEx) {
					oEx.printStackTrace();
				}
			}
			bResultado = true;
		}
		catch(Exception oEx) {
			oEx.printStackTrace();
		}
		return bResultado;
	}
}
