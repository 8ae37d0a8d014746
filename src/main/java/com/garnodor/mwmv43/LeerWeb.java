/*
 * Downloads one URL to a file on a background thread in up to three attempts, while a progress
 * dialog on the UI thread shows how far it has got. The constructor marks the parent activity as
 * reading and turns its timer flag off. doInBackground writes the bytes, spots a server reply that
 * starts with ERROR, keeps small XML replies as text, and for a ZIP counts its entries and
 * uncompressed size into fields of the parent. The worker waits on lValorMostrado, which
 * onProgressUpdate sets, so the bar can catch up before the task ends. onPostExecute closes the
 * dialog and hands ZIP results back to the parent.
 */
package com.garnodor.mwmv43;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LeerWeb extends AsyncTask<Void, Integer, Boolean>{

	/**
	 * Set true when a run starts, and cleared by an I/O failure or when the parent is offline and
	 * bForzar is not set.
	 */
	public boolean bConConexion = false;
	public String sURL = "";
	public MWMV43Activity oPadre;
	public String sArchivo;
	public String sPath;
	public Context oContexto;
	public DialogoBase oDlgBase;
	/**
	 * After a run this is the server's ERROR text, the message from a third failed attempt, or
	 * empty once a download passed the ERROR check; it holds "OK" only while the worker waits for
	 * the bar.
	 */
	public String sMensajeError = "";
	public boolean bForzar = false;
	/**
	 * Decoded text of an XML reply, filled only when the announced size is under 8193 bytes.
	 */
	public String sRecibido = "";
	public int iBytesLeidos=0;
	public int iBytesTotal=0;
	public String sMensaje="";
	/**
	 * Last progress value drawn on the UI thread; the worker reads it to wait until the bar shows
	 * the end.
	 */
	public long lValorMostrado = 0;
	
	/**
	 * Sets the parent's bLeyendo before any work starts; doInBackground clears it again on each
	 * way out.
	 */
	public LeerWeb(MWMV43Activity oContexto_In, String sURL_In, String sPath_In, String sArchivo_In, boolean bForzar_In)
	{
		this.oPadre = oContexto_In;
		this.oPadre.gbTimerActivo = false;
		this.oContexto = oContexto_In;
		this.sURL = sURL_In;
		this.sPath = sPath_In;
		this.sArchivo = sArchivo_In;
		this.bForzar = bForzar_In;
		this.oPadre.bLeyendo = true;
	}	
	
	@Override
	protected void onPreExecute() {
		try
		{
			if (sArchivo.contains(".xml")==false)
			{
				// Only non-XML downloads get a dialog, and its title uses the name up to the first
				// dot, so datos.zip shows datos. Without a dialog, progress updates change
				// nothing.
				oDlgBase = new DialogoBase(this.oPadre, 3, R.drawable.actualizar_on, "Accediendo a servidor - " + sArchivo.split("\\.")[0], "Espere...");
				oDlgBase.show();
			}
		}
		catch (Exception oEx)
		{
			System.out.println(oEx.toString());
			this.bConConexion = false;
			this.oDlgBase = null;
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected Boolean doInBackground(Void... params) {
		this.sRecibido = "";
		this.bConConexion = true;
		// With no connection in the parent, the task returns false at once unless bForzar is set.
		if (this.oPadre.gbConConexion || this.bForzar)
		{
			int iIntentos = 0;
			while (iIntentos<3)
			{
				try
				{
					File dirFile = new File(this.sPath);
					// Creates the target folder and any missing parents before the file is opened.
					dirFile.mkdirs();
					File oFileDestino = new File(this.sPath, this.sArchivo);
					
					URL url = new URL(this.sURL);
				    URLConnection ucon = url.openConnection();
				    ucon.setConnectTimeout(10000);
				    ucon.setReadTimeout(100000);
				    if (oFileDestino.getName().toLowerCase().endsWith(".xml")==true)
				    {
				    	ucon.setRequestProperty("charset","utf-8"); 
				    }
				    InputStream is = ucon.getInputStream();
				    
				    // An empty or unknown length counts as a failed attempt and goes straight to
				    // the next try; the attempt count is raised here because continue skips the
				    // increment at the end of the loop.
				    if (ucon.getContentLength()<1)
				    {
				    	is.close();
				    	iIntentos = iIntentos + 1;
				    	continue;
				    }
				    
				    BufferedInputStream bis = new BufferedInputStream(is);

					this.iBytesTotal = ucon.getContentLength();
					if (this.iBytesTotal==0) this.iBytesTotal = bis.available();
					if (this.iBytesTotal==0) this.iBytesTotal = 1024;
					byte[] oBuffer = new byte[65536];
			        this.sRecibido = "";
					if (oFileDestino.exists())
					{
						oFileDestino.delete();
					}
					FileOutputStream fos = new FileOutputStream(oFileDestino);

					this.sRecibido = "";
					this.sMensajeError = "";
					// Each attempt counts its own bytes, and a connection that answers is connected
					// again after an earlier attempt failed.
					this.iBytesLeidos = 0;
					this.bConConexion = true;
					int iByte;
					int iSeguir = 1;
					// Reading stops at the announced length, at end of stream, or once an ERROR
					// reply has been found.
					while ((this.iBytesLeidos < this.iBytesTotal) && (iSeguir==1))
					{
						iByte=bis.read(oBuffer);
			            if (iByte>0)
			            {
			            	fos.write(oBuffer, 0, iByte);
			            	this.iBytesLeidos = this.iBytesLeidos + iByte;
			            	if (this.iBytesLeidos > 4)
			            	{
				            	if (this.sMensajeError.compareTo("")==0)
				            	{
				            		// Checked once per attempt, as soon as more than four bytes
				            		// have arrived: a reply starting with ERROR keeps its first
				            		// chunk as text and ends the read, and anything else is marked
				            		// OK.
				            		this.sMensajeError = new String(oBuffer, 0, 5);
				            		if (this.sMensajeError.compareTo("ERROR")==0)
					            	{
				            			this.sMensajeError = new String(oBuffer, 0, iByte, "UTF-8"); 
				            			iSeguir=0;
					            	}
				            		else
				            		{
				            			this.sMensajeError = "OK";
				            		}
				            	}
				            	
				            	// Small XML replies are also kept as text, one decoded chunk at a
				            	// time.
				            	if ((this.iBytesTotal < 8193) && (iByte>0) && (iSeguir==1))
				            	{
					            	if (oFileDestino.getName().toLowerCase().endsWith(".xml")==true)
					            	{
					            		this.sRecibido = this.sRecibido + new String(oBuffer, 0, iByte, "UTF-8"); 
					            	}
				            	}
			            	}
			            	
			            	// If the server sends more than it announced, the total grows with it
			            	// so the bar never passes 100%.
			            	if (this.iBytesLeidos > this.iBytesTotal) this.iBytesTotal=this.iBytesLeidos;
			            	publishProgress(this.iBytesLeidos,this.iBytesTotal);
			            }
			            else
			            {
			            	if (iByte<0)
			            	{
			            		break;
			            	}
			            }
					}
					fos.close();

					if (this.iBytesTotal>0)
					{
						publishProgress(this.iBytesLeidos,this.iBytesTotal);
					}
					
					// Only after a download that passed the check: the worker yields up to 100
					// times so onProgressUpdate can reach the final value, then clears the marker
					// so that an empty message means success.
					if (this.sMensajeError.compareTo("OK")==0)
					{
						int iCiclos = 0;						
						while ((this.lValorMostrado < this.iBytesTotal) && (iCiclos<100))
						{
						    try
						    {
								Thread.yield();
							}
						    catch (Exception oEx)
						    {
							}
							iCiclos++;
						}
						this.sMensajeError = "";
					}
					
					bis.close();
					is.close();

					// A ZIP is read back to count its entries and add up their sizes in the
					// parent. Progress uses a fixed scale of 20 steps, so a 30-entry archive sits
					// at 20 of 20 from its 20th entry on.
					if (oFileDestino.getName().toLowerCase().endsWith(".zip")==true)
					{
						this.sMensaje="Verificando archivos...";
						this.lValorMostrado = 0;
						// A first value of zero makes onProgressUpdate show sMensaje instead of a
						// percentage, which also keeps it from dividing by zero.
						publishProgress(0,0);
						publishProgress(0,20);
						FileInputStream fin = new FileInputStream(oFileDestino);
						ZipInputStream zin = new ZipInputStream(fin);
						ZipEntry ze = null;
						this.oPadre.giBytesTotalExpandidoAct = 0;
						this.oPadre.giArchivosTotalExpandidoAct = 0;
						this.iBytesLeidos = 0;
						this.iBytesTotal = 20;
						while ((ze = zin.getNextEntry()) != null)
						{
							this.oPadre.giArchivosTotalExpandidoAct++;
							this.iBytesLeidos++;
							if (this.iBytesLeidos>this.iBytesTotal) this.iBytesLeidos = this.iBytesTotal;
			            	publishProgress(this.iBytesLeidos, this.iBytesTotal);
							zin.closeEntry();
							// The size is known once the entry has been read, also when it comes
							// after the data.
							this.oPadre.giBytesTotalExpandidoAct += ze.getSize();
							try
							{
								Thread.yield();
							}
							catch (Exception oEx){}
						}
						zin.close();
						fin.close();
						
						int iCiclos = 0;						
						while ((this.lValorMostrado < this.iBytesTotal) && (iCiclos<100))
						{
						    try
						    {
								Thread.yield();
							}
						    catch (Exception oEx)
						    {}
							iCiclos++;
						}
					}
					
					this.oPadre.bLeyendo = false;
					// True means the attempt ran to the end without an exception; an ERROR reply
					// also returns true, and callers tell it apart by sMensajeError.
					return true;
				}
				catch (IOException oIOEx)
				{
					this.bConConexion = false;
					System.out.println(oIOEx.toString());
					// Only the third attempt (iIntentos 2) leaves a message, so earlier failures
					// retry without one.
					if (iIntentos>1) this.sMensajeError = "ERROR 1: Se encontro un problema al intentar conectar con el servidor, chequee que tenga conexión y vuelva a intentarlo.";
				}
				catch (Exception oEx)
				{
					System.out.println(oEx.toString());
					if (iIntentos>1) this.sMensajeError = "ERROR 2: Se encontro un problema al intentar conectar con el servidor, chequee que tenga conexión y vuelva a intentarlo.";
				}
				iIntentos = iIntentos + 1;
			}
			// Reached only after all three attempts failed.
			this.oPadre.bLeyendo = false;
			return false;
		}
		else
		{
			this.bConConexion = false;
			this.oPadre.bLeyendo = false;
			return false;
		}
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		if (this.oDlgBase!=null)
		{
			if (values[0]==0)
			{
				this.oDlgBase.setMensaje(this.sMensaje);
			}
			else
			{
				try
				{
					this.lValorMostrado = values[0];
					// The product is taken as a long so large files cannot overflow an int: 512
					// bytes of 2048 gives 51200 / 2048 = 25.
					int iPorc = (int) ((((long)values[0]*100)/(long)values[1]) & 0xFF);
					this.oDlgBase.setValorBarra(iPorc);
				}
				catch (Exception oEx)
				{
					System.out.println(oEx.toString());
				}
			}
		}
	}	 	
	
	@Override
	protected void onPostExecute(Boolean bResult) {
		CerrarDialogo();
		if (this.sArchivo.toLowerCase().endsWith(".zip"))
		{
			//-- Verifico el resultado de la operacion
			this.oPadre.AsignarResultadosDescargarZip(this, this.sPath, this.sArchivo);
		}
	}
	
	public void setMensaje(String sTitulo, String sMensaje)
	{
		 if (sTitulo.compareTo("")!=0) this.oDlgBase.setTitle(sTitulo);
		 this.oDlgBase.setMensaje(sMensaje);
	}
	
	public void CerrarDialogo()
	{
		if (this.oDlgBase!=null)
		{
			this.oDlgBase.dismiss();
			this.oDlgBase = null;
		}
	}
}
