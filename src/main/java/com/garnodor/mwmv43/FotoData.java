/*
 * Describes one photo linked to a reclamo id: its file name, its coordinates, a sent marker held
 * as text that defaults to "0", and an optional loaded Bitmap. setArchivo strips ".jpg" and
 * ".JPG", so names are stored without that extension. Both loaders join sRuta and sArchivo to find
 * the file. CargarBitmap decodes the file, shrinks it and keeps the result in oBmp.
 * CargarBitmapFull returns the full-size image and does not store it.
 */
package com.garnodor.mwmv43;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class FotoData
{
	private long lIdFoto;
	private long lIdReclamo;
	private String sArchivo="";
	private double dLatitud=0;
	private double dLongitud=0;
	private String sEnviado="0";
	private Bitmap oBmp = null;
	
	public FotoData()
	{
	}

	public FotoData(long lIdReclamo_In,String sArchivo,Bitmap oBmp)
	{
		this.lIdReclamo = lIdReclamo_In;
		this.sArchivo = sArchivo;
		this.oBmp = oBmp;
	}

	
	public long getIdFoto() {
		return lIdFoto;
	}
	public void setIdFoto(long lIdFoto_In) {
		this.lIdFoto = lIdFoto_In;
	}
	
	public long getIdReclamo() {
		return lIdReclamo;
	}
	public void setIdReclamo(long lIdReclamo_In) {
		this.lIdReclamo = lIdReclamo_In;
	}
	
	public String getArchivo() {
		return sArchivo;
	}
	public void setArchivo(String sArchivo_In) {
		// replace removes every occurrence, not only a trailing one, so "a.jpg.jpg" becomes "a";
		// mixed case such as ".Jpg" is kept, and a null argument throws.
		this.sArchivo = sArchivo_In.replace(".jpg", "").replace(".JPG", "");
	}
	
	
	public double getLatitud() {
		return dLatitud;
	}
	public void setLatitud(double dLatitud_In) {
		this.dLatitud = dLatitud_In;
	}
	
	public double getLongitud() {
		return dLongitud;
	}
	public void setLongitud(double dLongitud_In) {
		this.dLongitud = dLongitud_In;
	}
	
	public String getEnviado() {
		return sEnviado;
	}
	
	public void setEnviado(String sEnviado_In) {
		this.sEnviado = sEnviado_In;
	}

	public Bitmap getBmp() {
		return oBmp;
	}
	
	public void setBmp(Bitmap oBmp) {
		this.oBmp = oBmp;
	}
	
	
	// Loads the image scaled down (in steps) until it fits within iAnchoImagen
	public boolean CargarBitmap(String sRuta,int iAnchoImagen)
	{
		if ( (sArchivo.compareTo("")==0) ) return false;
		
		File dirFile = new File(sRuta);
		// mkdirs creates the folder if it is missing, so a missing folder ends in the "file not
		// found" branch and returns false.
		dirFile.mkdirs();

		// The name is stripped again because the constructor stores sArchivo without stripping it.
		sArchivo = sArchivo.replace(".jpg", "");
    	sArchivo = sArchivo.replace(".JPG", "");
    	
		File oImagen = new File(sRuta , sArchivo);
		
		if(oImagen.exists())
		{
			Bitmap oBmpTemp = BitmapFactory.decodeFile(oImagen.getAbsolutePath());
			// An empty or unreadable file decodes to null, and is not a photo.
			if (oBmpTemp == null) return false;
			
			int iAnchoFoto = oBmpTemp.getWidth();
			int iAltoFoto = oBmpTemp.getHeight();		
			int iAnchoFinal = iAnchoFoto;
			int iAltoFinal = iAltoFoto;
			double dDivisor = 2;
			
			// Both sides are checked against iAnchoImagen. The divisor starts at 2 and grows by
			// 0.25, with 4.75 as the last one used. For example, 1000x750 with a limit of 800
			// becomes 500x375 on the first pass. 4000x3000 goes through 2000x1500, 1777x1333 and
			// on to 842x631, where the loop stops with the width still over 800.
			while( ( (iAnchoFinal>iAnchoImagen) || (iAltoFinal>iAnchoImagen)) && (dDivisor<5))
			{
				iAnchoFinal =(int) (iAnchoFoto / dDivisor);
				iAltoFinal = (int) (iAltoFoto / dDivisor);
				dDivisor = dDivisor + 0.25;
			}		
			// Filtering is turned on so the downscaled image comes out smoother, and the result
			// becomes oBmp.
			oBmp = Bitmap.createScaledBitmap(oBmpTemp,iAnchoFinal,iAltoFinal,true);
			oBmpTemp.recycle();
		}
		else
		{
			return false;
		}
	
		return true;
	}
	
	/**
	 * Returns the full-size decode, or null when the name is empty, the file is missing or the
	 * file cannot be decoded; oBmp is left untouched.
	 */
	public Bitmap CargarBitmapFull(String sRuta)
	{
		if ( (sArchivo.compareTo("")==0) ) return null;
		
		File dirFile = new File(sRuta);
		dirFile.mkdirs();

		// Unlike CargarBitmap, the name is used exactly as stored, with nothing stripped.
		File oImagen = new File(sRuta , sArchivo);
		
		if(oImagen.exists())
		{
			return BitmapFactory.decodeFile(oImagen.getAbsolutePath());
		}
		else
		{
			return null;
		}
	}
}
