/*
 * Builds the login dialog on top of the MWMV43Activity that created it. It styles the user and
 * password fields and both buttons, sizes the layout through goUtiLay and starts a Receptor for
 * device keys. Accept copies the typed user and password into fields of the activity and rejects
 * empty values. It then builds a device description string and wraps the credentials in a request,
 * a body and an envelope that it hands to WebServiceHTTP3UDP. Cancel marks the activity as running
 * without login and asks it to close the dialog. The constructor needs a context that is an
 * MWMV43Activity, or the cast throws.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class DialogoLogin  extends Dialog {
	/**
	 * Owning activity, cast from the constructor context; the handlers read its fonts and write
	 * the login values into its fields instead of keeping them here.
	 */
	private MWMV43Activity oPadre;

	public TextView lblUsuario;
	public EditText txtUsuario;
	public TextView lblClave;
	public EditText txtClave;
	public Button cmdAceptar;
	public Button cmdCancelar; 
	public ViewGroup frmMain;
	public Receptor oReceptor;
	public DialogoBase oDlgBase;
	boolean bConConexion=false;
	public String sUsuario = "";

	public DialogoLogin(Context context) {
		super(context, R.style.fondo_ventana);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		oPadre = (MWMV43Activity) context;
		this.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
		setContentView(R.layout.dialogo_login);
		
		TextView lblTitulo = (TextView) findViewById(R.id.lblTitulo);
		if (lblTitulo != null) {
			// The title view is optional in the layout; when it is present it shows the version
			// name reported by goApkInstalada.
			lblTitulo.setText("Ingreso    (Ver:"+oPadre.goApkInstalada.getVersionName()+")");
		}

		lblUsuario = (TextView) findViewById(R.id.lblUsuario);
		lblUsuario.setTypeface(oPadre.goFont);
		txtUsuario = (EditText) findViewById(R.id.txtUsuario);
		txtUsuario.setTypeface(oPadre.goFont);
		
		lblClave = (TextView) findViewById(R.id.lblClave);
		lblClave.setTypeface(oPadre.goFont);
		txtClave = (EditText) findViewById(R.id.txtClave);
		txtClave.setTypeface(oPadre.goFont);

		cmdAceptar = (Button) findViewById(R.id.cmdAceptar);
		cmdAceptar.setTypeface(oPadre.goFont);
		cmdAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Both buttons are disabled first, and only the two empty-input branches turn them
				// back on, so on the valid path they stay disabled while the request is sent.
				cmdAceptar.setEnabled(false);
				// cmdCancelar is assigned further down in the constructor; this code runs only on
				// click, after that assignment has happened.
				cmdCancelar.setEnabled(false);

				boolean bValido = true;
				
				// 1) Validar complestitud de datos.
				oPadre.gsIdUsuario = txtUsuario.getText().toString();
				oPadre.gsUsuarioClave = txtClave.getText().toString();

				// The test is for exactly empty text, so a user or password of only spaces passes.
				// The user is checked first: with both fields empty, only the user message appears
				// and focus goes to that field.
				if (oPadre.gsIdUsuario.compareTo("")==0) {
					cmdAceptar.setEnabled(true);
					cmdCancelar.setEnabled(true);

					bValido = false;
					Toast.makeText(oPadre, "USUARIO incorrecto", Toast.LENGTH_LONG).show();
					txtUsuario.requestFocus();
				} else if (oPadre.gsUsuarioClave.compareTo("")==0) {
					cmdAceptar.setEnabled(true);
					cmdCancelar.setEnabled(true);
					
					bValido = false;
					Toast.makeText(oPadre, "Ingrese CLAVE", Toast.LENGTH_LONG).show();
					txtClave.requestFocus();
				}
				
				if (bValido) {
					// Builds a single line describing the device from maker, model, OS release,
					// screen size class, density and pixel height and width, e.g. ending in
					// "/Alto: 1920/Ancho: 1080"; the size and density labels keep a trailing
					// space.
					oPadre.gsDetalleDispositivo = "Emp:"+ Build.MANUFACTURER;
					oPadre.gsDetalleDispositivo += "/Model:"+Build.MODEL;
					oPadre.gsDetalleDispositivo += "/OS:"+Build.VERSION.RELEASE;

					DisplayMetrics dm = new DisplayMetrics();
					oPadre.getWindowManager().getDefaultDisplay().getMetrics(dm);
					int iAlto = dm.heightPixels;
					int iAncho = dm.widthPixels;
					
					// The size bits of screenLayout are masked out and compared with each size
					// constant; any value outside the four, such as undefined, gives UNKNOWN.
					if ((oPadre.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
						oPadre.gsDetalleDispositivo += "/Pantalla:LARGE " ;
				    } else if ((oPadre.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) { 
				    	oPadre.gsDetalleDispositivo += "/Pantalla:XLARGE " ;
				    } else if ((oPadre.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) { 
				    	oPadre.gsDetalleDispositivo += "/Pantalla:NORMAL " ;
				    } else if ((oPadre.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) { 
				    	oPadre.gsDetalleDispositivo += "/Pantalla:SMALL " ;
				    } else { 
				    	oPadre.gsDetalleDispositivo += "/Pantalla:UNKNOWN " ;
				    } 

					DisplayMetrics metrics = new DisplayMetrics();
					oPadre.getWindowManager().getDefaultDisplay().getMetrics(metrics);
					int densityDpi = metrics.densityDpi;
					// Only low, medium and high density get a label; any other value, e.g. 480, is
					// written as "/Densidad:UNKNOWN 480".
					if (densityDpi==DisplayMetrics.DENSITY_HIGH) {
						oPadre.gsDetalleDispositivo += "/Densidad:ALTA "+String.valueOf(densityDpi);
					} else if (densityDpi==DisplayMetrics.DENSITY_MEDIUM) {
						oPadre.gsDetalleDispositivo += "/Densidad:MEDIA "+String.valueOf(densityDpi);
					} else if (densityDpi==DisplayMetrics.DENSITY_LOW) {
						oPadre.gsDetalleDispositivo += "/Densidad:BAJA "+String.valueOf(densityDpi);
					} else {
						oPadre.gsDetalleDispositivo += "/Densidad:UNKNOWN "+String.valueOf(densityDpi);
					}
					oPadre.gsDetalleDispositivo += "/Alto: "+String.valueOf(iAlto);
					oPadre.gsDetalleDispositivo += "/Ancho: "+String.valueOf(iAncho);

					// 2) Llenar datos para autenticación login.
					// Request.
					WS_LoginUsuarioRequestData oReq = new WS_LoginUsuarioRequestData();
					// The request carries the activity's Android id, the installed version code,
					// and the user and password just read from the fields.
					oReq.setIdAndroid(oPadre.gsIdAndroid);
					oReq.setVersionGic(oPadre.goApkInstalada.getVersionCode());
					oReq.setUsuario(oPadre.gsIdUsuario);
					oReq.setClave(oPadre.gsUsuarioClave);

					// Body.
					WS_BodyData oBody = new WS_BodyData(oPadre);
					oBody.setWS_LoginUsuarioRequest(oReq);

					// Armar Envelope de envío.
					WS_EnvelopeData oEnv = new WS_EnvelopeData();
					oEnv.setBody(oBody);
					
					// 3) Enviar a server para autenticar login.
					WebServiceHTTP3UDP oHTTPUDP = new WebServiceHTTP3UDP(oPadre, oEnv, false);
					oHTTPUDP.execute();
				}
			}  
		});
		
		cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so the button still handles it and
				// onClick fires; onTouchGeneral gets the _on and _off images.
				oPadre.onTouchGeneral(v, event,R.drawable.aceptar_on,R.drawable.aceptar_off);
				return false;
			}
		});

		cmdCancelar = (Button) findViewById(R.id.cmdCancelar);
		cmdCancelar.setTypeface(oPadre.goFont);
		cmdCancelar.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View arg0) {
				// The flag is set before CerrarDialogoLogin runs, so that call already sees it as
				// true.
				oPadre.gbSinLogin = true;
				oPadre.CerrarDialogoLogin(false);
			}  
		});

		cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				oPadre.onTouchGeneral(v, event,R.drawable.cancelar_on,R.drawable.cancelar_off);
				return false;
			}
		});

		// Because of setCancelable(false) below, back and outside touches do not cancel, so this
		// listener only runs if cancel() is called in code.
		this.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				oPadre.CerrarDialogoLogin(false);
				dismiss();
			}
		});
		setCancelable(false);
		
		///////////////////////////////
		// Ajustar el Layout al tamanño de la pantalla (Medida en DPI logicos).
		this.frmMain =  (ViewGroup) findViewById(R.id.frmLogin);
		// Kept as one-element arrays, the same shape as oViews, because Receptor takes arrays;
		// AjustarControlesLayout only gets the first element.
		final int[] iDesdes = {1000};
		final int[] iHastas = {1039};
		
		oPadre.goUtiLay.AjustarControlesLayout(this.frmMain, iDesdes[0], iHastas[0]);
		
		// Activar Receptor de teclas del devie
		ViewGroup[] oViews = {this.frmMain};
		// Created after the layout is adjusted, using this dialog and the same range.
		this.oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
		this.oReceptor.ActivarReceptor();
		
	}
}
