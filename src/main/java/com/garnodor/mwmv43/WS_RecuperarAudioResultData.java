package com.garnodor.mwmv43;

import android.util.Base64;

public class WS_RecuperarAudioResultData extends WS_ResultData {

	/**
	 * Shared by every instance: building a new object replaces it, so each object must be parsed
	 * before the next one is constructed.
	 */
	public static byte[] goBytesRespuestaUDPPadre;

	private int iLargoArchivo;
    private byte[] oAudio;
    
	public WS_RecuperarAudioResultData(MWMV43Activity oPadre_In, byte[] oBytes_In) {
		iLargoArchivo = 0;
		goBytesRespuestaUDPPadre = oBytes_In;
	}
	
	public void setLargoArchivo(int iLargoArchivo) {
		this.iLargoArchivo = iLargoArchivo;
	}

	public int getLargoArchivo() {
		return iLargoArchivo;
	}
	
	public byte[] getAudio() {
		return oAudio;
	}
	
	public void setAudio(String sAudio) {
    	oAudio = Base64.decode(sAudio, Base64.DEFAULT);
	}
	
	/**
	 * Copies iLargo bytes starting at iDesde. A length running past the end of oAudioIn throws
	 * ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
	 */
	public void setAudioUDP(byte[] oAudioIn, int iDesde, int iLargo) {
		oAudio = new byte[iLargo];
		for (int i=0;i<iLargo;i++) {
			oAudio[i] = oAudioIn[iDesde+i];
		}
	}
	
	static public boolean ProcesarResultadoUDP(WS_RecuperarAudioResultData oData, String sRespuesta) {
		boolean bResultado = false;
		
		byte[] iSepLin = new byte[1];
	    iSepLin[0] = 31;
	    String sSepLin = new String(iSepLin);
		String[] stCampos = sRespuesta.split(sSepLin,-1);

		try {
			//Primero analizo los campos y luego leo el largo y el audio desde el buffer de bytes recibido
			oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
			oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
			if (oData.getResultado()==0) {
				try { //Pudo haber algún error de largo; se registra y la respuesta no vale
					oData.setLargoArchivo(WS_ResponseData.parseIntUDP(stCampos[2]));
					// Example: a length field of 500 copies bytes 16 to 515 of the shared buffer
					// into oAudio.
					oData.setAudioUDP(goBytesRespuestaUDPPadre, 16, oData.getLargoArchivo());	
				}
				catch(Exception oEx) {
					oEx.printStackTrace();
					return bResultado;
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
