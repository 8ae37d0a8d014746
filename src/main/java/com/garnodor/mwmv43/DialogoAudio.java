/*
 * Shows a dialog that plays the audio message of one reclamo. The constructor first calls
 * CargarArchivoAudio, which uses a cached mp3 named after the reclamo id or fetches and writes one
 * through the web service, and leaves sArchivo empty when neither works. Only then does the
 * constructor build a MediaPlayer and prepare it on that file; an empty path or any exception
 * hides the play and stop buttons and, 500 ms later, cancels the dialog and opens an error dialog.
 * The buttons, the cancel listener and onCompletion all share oMediaPlayer, which is nulled
 * whenever it is released, and play builds a new player when it finds null.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class DialogoAudio extends Dialog implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
	// Utilidades ...
	public MWMV43Activity oPadre;
	/**
	 * Lets the anonymous Runnables below reach the dialog, since this inside them refers to the
	 * Runnable.
	 */
	public DialogoAudio oDlgAudio = this;

	// Media Player y datos 
	public MediaPlayer oMediaPlayer;
	public String sArchivo;
	public ReclamoData goReclamo;

	// Vistas de la ventana ...
	public TextView lblMensaje;
	public Button cmdStop;
	public Button cmdPlayPause;
	public ViewGroup frmMain;

	// Receptor de eventos ...
	public Receptor oReceptor;

	@SuppressWarnings("deprecation")
	public DialogoAudio(Context oPadre_In, final ReclamoData oReclamo_In) {
	    super(oPadre_In, R.style.fondo_ventana);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.oPadre = (MWMV43Activity) oPadre_In;
	    this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    this.setContentView(R.layout.dialogo_audio);

	    this.goReclamo = oReclamo_In;

	    // Cargo el archivo ...

    	CargarArchivoAudio(oReclamo_In);
    	
	    // sArchivo is already set by the load call above; the player setup further down reads it,
	    // so that call must stay before it.
	    this.lblMensaje = (TextView) findViewById(R.id.lblMensaje);
	    this.lblMensaje.setTypeface(this.oPadre.goFontBold);
	    this.lblMensaje.setText("Preparando audio. Espere...");
	    
	    this.cmdStop = (Button) findViewById(R.id.cmdStop);
	    // Stop starts disabled because the constructor only prepares the player; nothing plays
	    // until Play is pressed.
	    this.cmdStop.setEnabled(false);

	    this.cmdStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The player is released and dropped only while it is playing. A paused player is
				// kept, and the next play press calls start on it.
				if (oMediaPlayer != null) {
					if (oMediaPlayer.isPlaying()) {
						oMediaPlayer.stop();
						oMediaPlayer.release();
						oMediaPlayer = null;
					}
					cmdStop.setEnabled(false);
					cmdPlayPause.setText("Iniciar");
					cmdPlayPause.setEnabled(true);
				}				
			}
		});
	    
	    this.cmdPlayPause = (Button) findViewById(R.id.cmdPlayPause);
	    this.cmdPlayPause.setEnabled(true);
	    this.cmdPlayPause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trace: the first press finds the player prepared in the constructor and not
				// playing, so it starts and the button reads Pausar. A second press pauses it and
				// shows Continuar. After Stop or completion has released the player, the next
				// press takes the else branch.
				if (oMediaPlayer != null) {
					cmdStop.setEnabled(true);
					
					if (oMediaPlayer.isPlaying()) {
						oMediaPlayer.pause();
						cmdPlayPause.setText("Continuar");
					} else {
						oMediaPlayer.start();
						cmdPlayPause.setText("Pausar");
					}
					
				} else {
					// Builds a new player on the same cached file, prepared synchronously and
					// started right away.
					oMediaPlayer = new MediaPlayer();
					oMediaPlayer.setOnPreparedListener(DialogoAudio.this);
					oMediaPlayer.setOnCompletionListener(DialogoAudio.this);

					try {
			            File oArch = new File(sArchivo);
			            FileInputStream oFIS = new FileInputStream(oArch);
			            FileDescriptor oFD = oFIS.getFD();
			            oMediaPlayer.setDataSource(oFD);
			            oFIS.close();

			            oMediaPlayer.prepare();
			            oMediaPlayer.start();
			            
			            cmdPlayPause.setText("Pausar");
			            cmdStop.setEnabled(true);
					} catch (Exception oEx) {
						oEx.printStackTrace();
					}
				}
			}
		});
	    
	    // Stops only when playing but always releases, so a prepared or paused player is freed
	    // before the dialog closes.
	    Button cmdAceptar = (Button) findViewById(R.id.cmdAceptar);
	    cmdAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (oMediaPlayer != null) {
					if (oMediaPlayer.isPlaying()){
						oMediaPlayer.stop();
					}
					
					oMediaPlayer.release();
					oMediaPlayer = null;
				}
				dismiss();
			}
		});
	    // Returning false leaves the touch unconsumed, so the click listener above still runs
	    // after onTouchGeneral handles the touch.
	    cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
		 		oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on,R.drawable.aceptar_off);
				return false;
			}
		});

	    // Any cancel, including the delayed one posted on a load error, takes the same release
	    // path as Aceptar.
	    this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (oMediaPlayer != null) {
					if (oMediaPlayer.isPlaying()) {
						oMediaPlayer.stop();
					}

					oMediaPlayer.release();
					oMediaPlayer = null;
				}

				dismiss();
			}
		});
	    
        try {
            oMediaPlayer = new MediaPlayer();
            oMediaPlayer.setOnPreparedListener(this);
            oMediaPlayer.setOnCompletionListener(this);

            if (sArchivo.compareTo("") == 0) {
				// Posted 500 ms later because the dialog is still being built. The cancel, which
				// also releases the player, and the error dialog happen after the constructor
				// returns.
				Handler oHand = new Handler();
				oHand.postDelayed(new Runnable() {
					@Override
					public void run() {
						oDlgAudio.cancel();
						DialogoBase oDlgBase = new DialogoBase(
				    			oPadre,
				    			2,
				    			R.drawable.mwmv4_ico, 
				    			"Error",
				    			"Error reproduciendo AUDIO"
				    			);
				    	oDlgBase.show();
					}
				}, 500);
				// Hidden right away so Play cannot be pressed on an empty path during the 500 ms
				// before the cancel.
				this.lblMensaje.setText("Error cargando mensaje.");
				this.cmdPlayPause.setVisibility(View.INVISIBLE);
				this.cmdStop.setVisibility(View.INVISIBLE);
			}
			else {
	            // Prepared synchronously here so the first Play press can start the existing
	            // player directly.
	            File oArch = new File(sArchivo);
	            FileInputStream oFIS = new FileInputStream(oArch);
	            FileDescriptor oFD = oFIS.getFD();
	            oMediaPlayer.setDataSource(oFD);
	            oFIS.close();

	            oMediaPlayer.prepare();
			}
        }
        catch (Exception e) {
			// Any failure while opening or preparing ends the same way as a missing file. The
			// dialog is cancelled after 500 ms and an error dialog opens.
			Handler oHand = new Handler();
			oHand.postDelayed(new Runnable() {
				@Override
				public void run() {
					oDlgAudio.cancel();
					DialogoBase oDlgBase = new DialogoBase(
			    			oPadre,
			    			2,
			    			R.drawable.mwmv4_ico, 
			    			"Error",
			    			"Error reproduciendo AUDIO"
			    			);
			    	oDlgBase.show();
				}
			}, 500);

        	this.lblMensaje.setText("Error cargando mensaje.");
        	this.cmdPlayPause.setVisibility(View.INVISIBLE);
        	this.cmdStop.setVisibility(View.INVISIBLE);
        }

        // Each array holds one entry, matching the single view group in oViews; the same range is
        // applied at once and also handed to the Receptor.
        int[] iDesdes = { 1200 };
		int[] iHastas = { 1219 };
        this.frmMain = (ViewGroup) findViewById(R.id.frmAudio);
		ViewGroup[] oViews = { this.frmMain };
		oPadre.goUtiLay.AjustarControlesLayout(this.frmMain, iDesdes[0], iHastas[0]);
		// Creo y activo el receptor
		this.oReceptor = new Receptor(this.oPadre, this, this.oPadre.goUtiLay, oViews, iDesdes, iHastas);
		this.oReceptor.ActivarReceptor();
	}

	/**
	 * Example: reclamo id 1234 maps to gsPath_Imagenes + "/1234.mp3". An existing file is used
	 * without any request. Otherwise the request carries the Android id, the reclamo id as text
	 * and the installed version code, and the reply's bytes are written only when
	 * EsperarLeerWebHTTP3UDP returns true.
	 */
	public void CargarArchivoAudio(final ReclamoData oReclamo_In) {
		
		// Si existe el archivo en local -> Va a tener el nombre "IDRECLAMO.mp3"
		this.sArchivo = this.oPadre.gsPath_Imagenes +  "/" + oReclamo_In.getIdReclamo() + ".mp3";
    	File oArchivo = new File(this.sArchivo);
    	if(!oArchivo.exists()) {

    		// On any exception the path is cleared and the file deleted, so a partly written file
    		// is not taken as cached on the next open.
    		try {
	        	WS_RecuperarAudioRequestData oReq = new WS_RecuperarAudioRequestData();
	        	oReq.setIdAndroid(this.oPadre.gsIdAndroid);
	        	oReq.setIdReclamo(""+oReclamo_In.getIdReclamo());
	        	oReq.setVersionGic(this.oPadre.goApkInstalada.getVersionCode());

				WS_BodyData oBody = new WS_BodyData(this.oPadre);
				WS_EnvelopeData oEnv = new WS_EnvelopeData();
				oEnv.setBody(oBody);

				WebServiceHTTP3UDP oHTTPUDP = new WebServiceHTTP3UDP(this.oPadre, oEnv, true);
				oBody.setWS_RecuperarAudioRequest(oReq, oHTTPUDP.goBytesRespuestaUDP);
				oHTTPUDP.execute();

				if (this.oPadre.EsperarLeerWebHTTP3UDP(oHTTPUDP)) {
					WS_RecuperarAudioResultData oResu = oEnv.getBody().getWS_RecuperarAudioResponse().getWS_RecuperarAudioResult();

					oArchivo.createNewFile();
					FileOutputStream oFOS = new FileOutputStream(oArchivo);
					oFOS.write(oResu.getAudio());
					oFOS.close();
					// A reply with no audio leaves no cache file behind.
					if (oArchivo.length() == 0) { sArchivo = ""; oArchivo.delete(); }
				}
				else sArchivo = "";

	    	}
        	catch(Exception e) { this.sArchivo = ""; oArchivo.delete(); }
    	}
	}
	
	/**
	 * Releases the field's player and nulls it, so the next Play press goes through the branch
	 * that builds a new one.
	 */
	@Override
	public void onCompletion(MediaPlayer oMP) {
		oMediaPlayer.release();
		oMediaPlayer = null;

		this.cmdStop.setEnabled(false);
		this.cmdPlayPause.setEnabled(true);
		this.cmdPlayPause.setText("Iniciar");
	}

	/**
	 * Labels the message with getIdReclamoReal, not the getIdReclamo value used for the file name.
	 */
	@Override
	public void onPrepared(MediaPlayer oMP) {
		this.lblMensaje.setText("Mensaje de reclamo : " + goReclamo.getIdReclamoReal());		
	}
}
