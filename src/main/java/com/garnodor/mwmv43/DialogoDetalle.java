/*
 * Shows a full-screen detail view of the claim held in the parent activity's goReclamo. It fills
 * the labels, the custom detail rows and the enabled state of the map, photo, audio and call
 * buttons. From the action-bar menu the logged crew can take, release or mark arrival on the
 * claim; each choice posts a delayed job that writes to goDB, fills the activity's gsRec* fields,
 * calls EnviarCambioTomadoPor and records a pending state when that returns nonzero, then
 * refreshes the list and calls VerificarTomado. ProcesarDatosMapa draws the claim and the other
 * devices on the activity's map layers, and CerrarDialogo re-sorts and refreshes the list before
 * dismissing.
 */
package com.garnodor.mwmv43;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Every action here reads or changes fields held on the parent MWMV43Activity (claim, crew id,
 * database, map layers, list), so dialog and activity share one set of state rather than passing
 * values around.
 */
public class DialogoDetalle extends Dialog
{

	/**
	 * Parent activity, cast from the constructor's Context; all shared state and helpers are
	 * reached through it.
	 */
	private MWMV43Activity oPadre;

	//METODO CONSTRUCTOR
	public DialogoDetalle(Context oPadre_In) 
	{
		// The fullscreen flag and the action-bar feature below must be set before setContentView,
		// because Android rejects requestWindowFeature once content has been added.
		super(oPadre_In, android.R.style.Theme_Light);
		
		//PANTALLA COMPLETA CON ACTION BAR
		this.getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
			
		// The cast throws ClassCastException if the Context is not an MWMV43Activity.
		oPadre = (MWMV43Activity) oPadre_In;
		// The dialog shows whichever claim the activity holds at construction; reassigning the
		// activity's goReclamo later does not change this dialog's claim, though edits to the same
		// object are shared.
		goReclamo = oPadre.goReclamo;
		// glIdReclamo is the id later passed to the CambiarEstadoPendiente* calls when the online
		// send returns nonzero.
		oPadre.glIdReclamo = goReclamo.getIdReclamo();
		
		//VERIFICAMOS SI EL TIPO DE RECLAMO PERMITE BTN DE CIERRE
		String sClave = goReclamo.getClave();
    	// bCierreActivado becomes true when the claim's Clave equals the Clave of any entry in
    	// goParsedTipoCierreData, stopping at the first match; with an empty list it stays false,
    	// and the Horario, Acción and Cambiar estado items stay hidden and are ignored by
    	// onMenuItemSelected.
    	for(TipoCierreData oIter : oPadre.goParsedTipoCierreData)
    	{
    		if(sClave.compareTo(oIter.getClave()) == 0)
    		{
    			bCierreActivado = true;
    			break;
    		}
    	}
		
		// Concatenating with an empty string turns the real claim number into the title text.
		this.setTitle("" +goReclamo.getIdReclamoReal());
    	
    	//CARGAMOS EL LAYOUT DEFINIDO PARA ESTA PANTALLA
		this.setContentView(R.layout.dialogo_detalle);
			    
		//RECUPERAMOS LOS DETALLES ESTATICOS Y FIJOS
		//LABEL - TOMADO POR
		//	- SI EL RECLAMO ESTA TOMADO
		//    + POR LA CUADRILLA LOGGEADA: AZUL
		//    + POR OTRA CUADRILLA: ROJO, CON EL NOMBRE DE LA CUADRILLA
		//  - SI EL RECLAMO NO ESTA TOMADO, HIDDEN
		Typeface oFontBold= oPadre.goFontBold;
		Typeface oFont= oPadre.goFont;
		LinkedList<DetPersonalizadosData> oDetPersonalizados = new LinkedList<DetPersonalizadosData>();
		
		// Kept as a field because VerificarTomado rewrites its text, colour and visibility after
		// each take, release or arrival.
		lblTomadoPor = (TextView)findViewById(R.id.lblTomadoPorDet);
		lblTomadoPor.setTypeface(oFont);
		
		// RAZON SOCIAL / NOMBRE
		TextView lblRazonSocialDet = (TextView)findViewById(R.id.lblRazonSocialDet);
		lblRazonSocialDet.setTypeface(oFont);
		// The value view for the business name has the layout id txtDetPersonalizado.
		TextView txtRazonSocialDet = (TextView)findViewById(R.id.txtDetPersonalizado);
		txtRazonSocialDet.setText(goReclamo.getRazonSocial());
		txtRazonSocialDet.setTypeface(oFontBold);
		
		//DOMICILIO
		TextView lblDomicilioDet = (TextView)findViewById(R.id.lblDomicilioDet);
		lblDomicilioDet.setTypeface(oFont);
		TextView txtDomicilioDet = (TextView)findViewById(R.id.txtDomicilioDet);
		txtDomicilioDet.setText(goReclamo.getDomicilio());
		txtDomicilioDet.setTypeface(oFontBold);
		
		//IMAGEN MAPA
		//  - SI EL RECLAMO TIENE UBICACION: ENABLE
		//  - SI EL RECLAMO NO TIENE UBICACION: DISABLE
		ImageView imgMapaDet = (ImageView)findViewById(R.id.imgMapaDet);
		// The click checks the coordinates again; a claim whose latitude and longitude are both
		// zero only gets a toast.
		imgMapaDet.setOnClickListener(new View.OnClickListener() 
	   	{				
			@Override
			public void onClick(View v) 
			{
				//CAMBIAMOS DE PANTALLA
				if(goReclamo.getLatitud() == 0 && goReclamo.getLongitud() == 0)
				{
					Toast.makeText(oPadre, "Ubicación no disponible.", Toast.LENGTH_SHORT).show();	
				}
				else
				{
					Toast.makeText(oPadre, "Preparando mapa. Espere...", Toast.LENGTH_SHORT).show();
					
					//HANDLER PARA RECARGAR EL MAPA
					Handler handler1 = new Handler();
		    	      // The work runs 50 ms later on the UI thread's queue, after this click
		    	      // handler has returned and the toast has been queued.
		    	      handler1.postDelayed(new Runnable() 
		    	      {
		    	         public void run() 
		    	         {
		    	        	 // When gbMapaCargado is false the maps are created and the screen
		    	        	 // switched first, and ProcesarDatosMapa is posted another 50 ms later
		    	        	 // so it runs after that setup has been processed; when the map is
		    	        	 // already loaded it runs at once.
		    	        	 if(oPadre.gbMapaCargado == false)
				        	 {
				        		//INICIALIZAMOS LOS ELEMENTOS NECESARIOS PARA EL MAPA
					 			oPadre.CrearMapas();				 			
					            oPadre.ActivarPantalla(7);
					            
					            //HANDLER PARA CARGAR LOS DATOS
					            Handler handler2 = new Handler();
				    	        handler2.postDelayed(new Runnable() 
				    	         {
				    	            public void run() 
				    	            {
				    	            	 ProcesarDatosMapa();
				    	            }                
				    	         }, 50);
				        	 }
				        	 else
				        	 {
				        		 ProcesarDatosMapa();
				        	 }
		    	         }                
		    	      }, 50);      
				}
			} 
		}); 
		// onTouchGeneral swaps the button's drawable while it is pressed; returning false leaves
		// the event unconsumed, so the click listener still fires.
		imgMapaDet.setOnTouchListener(new View.OnTouchListener() 
	   	{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				oPadre.onTouchGeneral(v, event, R.drawable.ubicar_activo, 
	    				R.drawable.ubicar_on);
				
				return false;
			}
	   	});
		// The image is enabled only when both coordinates are nonzero; for example latitude -34.6
		// with longitude 0 gets ubicar_off and setEnabled(false), so its click listener never
		// runs.
		if(goReclamo.getLatitud() != 0 && goReclamo.getLongitud() != 0)
		{
			imgMapaDet.setImageResource(R.drawable.ubicar_on);
			imgMapaDet.setEnabled(true);
		}
		else
		{
			imgMapaDet.setImageResource(R.drawable.ubicar_off);
			imgMapaDet.setEnabled(false);
		}
		
		//FECHA
		TextView lblFechaDet = (TextView)findViewById(R.id.lblFechaDet);
		lblFechaDet.setTypeface(oFont);
		TextView txtFechaDet = (TextView)findViewById(R.id.txtFechaDet);
		txtFechaDet.setText(goReclamo.getFechaRecibido());
		txtFechaDet.setTypeface(oFontBold);
		
		//LOCALIDAD
		TextView lblLocalidadDet = (TextView)findViewById(R.id.lblLocalidadDet);
		lblLocalidadDet.setTypeface(oFont);
		TextView txtLocalidadDet = (TextView)findViewById(R.id.txtLocalidadDet);
		txtLocalidadDet.setText(goReclamo.getLocalidad());
		txtLocalidadDet.setTypeface(oFontBold);
		
		//PRIORIDAD
		TextView lblPrioridadDet = (TextView)findViewById(R.id.lblPrioridadDet);
		lblPrioridadDet.setTypeface(oFont);
		TextView txtPrioridadDet = (TextView)findViewById(R.id.txtPrioridadDet);
		txtPrioridadDet.setText(goReclamo.getPrioridad());
		txtPrioridadDet.setTypeface(oFontBold);
		
		//MOTIVO
		TextView lblMotivoDet = (TextView)findViewById(R.id.lblMotivoDet);
		lblMotivoDet.setTypeface(oFont);
		TextView txtMotivoDet = (TextView)findViewById(R.id.txtMotivoDet);
		txtMotivoDet.setText(goReclamo.getMotivo());
		txtMotivoDet.setTypeface(oFontBold);
				
		//OBSERVACIONES
		TextView lblObservacionesDet = (TextView)findViewById(R.id.lblObservacionesDet);
		lblObservacionesDet.setTypeface(oFont);
		TextView txtObservacionesDet = (TextView)findViewById(R.id.txtObservacionesDet);
		txtObservacionesDet.setText(goReclamo.getObservaciones());
		txtObservacionesDet.setTypeface(oFontBold);
		
		//TIPO MENSAJE
		TextView lblTipoMensajeDet = (TextView)findViewById(R.id.lblTipoMensajeDet);
		lblTipoMensajeDet.setTypeface(oFont);
		TextView txtTipoMensajeDet = (TextView)findViewById(R.id.txtTipoMensajeDet);
		txtTipoMensajeDet.setText(goReclamo.getTipoMensaje());
		txtTipoMensajeDet.setTypeface(oFontBold);
		
		//SUMINISTRO
		TextView lblSuministroDet = (TextView)findViewById(R.id.lblSuministroDet);
		lblSuministroDet.setTypeface(oFont);
		TextView txtSuministroDet = (TextView)findViewById(R.id.txtSuministroDet);
		txtSuministroDet.setText(goReclamo.getSuministro());
		txtSuministroDet.setTypeface(oFontBold);
		
		//ORIGEN
		TextView lblOrigenDet = (TextView)findViewById(R.id.lblOrigenDet);
		lblOrigenDet.setTypeface(oFont);
		TextView txtOrigenDet = (TextView)findViewById(R.id.txtOrigenDet);
		txtOrigenDet.setText(goReclamo.getOrigen());
		txtOrigenDet.setTypeface(oFontBold);
		
		//LINEA - DETALLES PERSONALIZADOS
		
		// ITERACION DE PARAMETROS DETALLE
 		LinearLayout llDetPers = (LinearLayout)findViewById(R.id.llDetPersonal);
 		oDetPersonalizados = goReclamo.getDetPersonalizados();
 		
		LayoutInflater vi = (LayoutInflater) oPadre.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Rows are added in list order; an empty list adds nothing and leaves the container empty.
		for(int i=0; i<oDetPersonalizados.size(); i++) 
		{
			final DetPersonalizadosData oDet = oDetPersonalizados.get(i);
			
			// Inflating with a null parent returns the row's root LinearLayout unattached; addView
			// below attaches it.
			LinearLayout llDetPersonalizados = (LinearLayout) vi.inflate(R.layout.det_personalizados, null);
						
			TextView tvEtiqueta = (TextView)llDetPersonalizados.findViewById(R.id.lblItemDetPersonalizado);
			tvEtiqueta.setTypeface(oFont);
			tvEtiqueta.setText(oDet.getRowTitle());
			
			TextView txtItemDetPersonalizado = (TextView)llDetPersonalizados.findViewById(R.id.txtItemDetPersonalizado);
			txtItemDetPersonalizado.setTypeface(oFontBold);
			txtItemDetPersonalizado.setText(oDet.getRowDetails());
			
			// Each row is adjusted with the 1330–1339 pair before it is added, the same pair given
			// to Receptor for llDetPers below.
			oPadre.goUtiLay.AjustarControlesLayout(llDetPersonalizados, 1330, 1339);
			llDetPers.addView(llDetPersonalizados);
		}
		
		//LOS DETALLES MUTABLES SON:
    	//LABELS
		TextView lblFotoDet = (TextView)findViewById(R.id.lblFotoDet);
		lblFotoDet.setTypeface(oFontBold);
		TextView lblMensajeDet = (TextView)findViewById(R.id.lblMensajeDet);
		lblMensajeDet.setTypeface(oFontBold);
		TextView lblLlamarDet = (TextView)findViewById(R.id.lblLlamarDet);
		lblLlamarDet.setTypeface(oFontBold);
		
		//BOTON FOTO
		//  - SI EXISTEN FOTOS DE ESTE RECLAMO: ENABLE
		//  - EN CASO CONTRARIO: DISABLE
		ImageButton cmdFotoDet = (ImageButton)findViewById(R.id.cmdFotoDet);
		// The photo button is enabled only when getFotos() is nonzero; the click handler checks
		// again before opening DialogoFoto through CargarFotos.
		if(goReclamo.getFotos() == 0)
		{
			cmdFotoDet.setImageResource(R.drawable.ver_imagen_off);
			cmdFotoDet.setEnabled(false);
		}
		else
		{
			cmdFotoDet.setImageResource(R.drawable.ver_imagen_on);
			cmdFotoDet.setEnabled(true);
		}
		// Same pressed-drawable swap as the map image, returning false so onClick still runs.
		cmdFotoDet.setOnTouchListener(new View.OnTouchListener() 
	   	{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				oPadre.onTouchGeneral(v, event, R.drawable.ver_imagen_activo, 
	    				R.drawable.ver_imagen_on);
				
				return false;
			}
	   	});
		cmdFotoDet.setOnClickListener(new View.OnClickListener() 
	   	{				
			@Override
			public void onClick(View v) 
			{
				//MOSTRAMOS LAS FOTOS
				if(goReclamo.getFotos() != 0)
				{
					CargarFotos();
				}
			} 
		});
		
		//BOTON MENSAJE
		//  - SI EXISTEN MENSAJES DE ESTE RECLAMO: ENABLE
		//  - EN CASO CONTRARIO: DISABLE
		ImageButton cmdMensajeDet = (ImageButton)findViewById(R.id.cmdMensajeDet);
		// The recording button follows the same rule with getGrabaciones(), opening DialogoAudio
		// through CargarAudio.
		if(goReclamo.getGrabaciones() == 0)
		{
			cmdMensajeDet.setImageResource(R.drawable.escuchar_off);
			cmdMensajeDet.setEnabled(false);
		}
		else
		{
			cmdMensajeDet.setImageResource(R.drawable.escuchar_on);
			cmdMensajeDet.setEnabled(true);
		}
		cmdMensajeDet.setOnTouchListener(new View.OnTouchListener() 
	   	{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				oPadre.onTouchGeneral(v, event, R.drawable.escuchar_activo, 
	    				R.drawable.escuchar_on);
				
				return false;
			}
	   	});
		cmdMensajeDet.setOnClickListener(new View.OnClickListener() 
	   	{				
			@Override
			public void onClick(View v) 
			{
				//REPRODUCIMOS LAS GRABACIONES
				if(goReclamo.getGrabaciones() != 0)
				{
					CargarAudio();
				}
			} 
		});
		
		//BOTON LLAMAR
		//  - SI EXISTE DATOS EN ORIGEN: ENABLE
		//  - EN CASO CONTRARIO: DISABLE
		ImageButton cmdLlamarDet = (ImageButton)findViewById(R.id.cmdLlamarDet);
		// The call button is disabled when Origen is empty or contains '@'; any other Origen
		// value, such as a digit string, enables it.
		if(goReclamo.getOrigen().compareTo("") == 0)
		{
			cmdLlamarDet.setImageResource(R.drawable.llamar_off);
			cmdLlamarDet.setEnabled(false);
		}
		else if(goReclamo.getOrigen().contains("@"))
		{
			cmdLlamarDet.setImageResource(R.drawable.llamar_off);
			cmdLlamarDet.setEnabled(false);
		}
		else
		{
			cmdLlamarDet.setImageResource(R.drawable.llamar_on);
			cmdLlamarDet.setEnabled(true);
		}
		cmdLlamarDet.setOnTouchListener(new View.OnTouchListener() 
	   	{
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				oPadre.onTouchGeneral(v, event, R.drawable.llamar_activo, 
	    				R.drawable.llamar_on);
				
				return false;
			}
	   	});
		cmdLlamarDet.setOnClickListener(new View.OnClickListener() 
	   	{				
			@Override
			public void onClick(View v) 
			{
				// Asks for confirmation through DialogoBase with code 11; LlamadoTel in this class
				// places the call when given true.
				DialogoBase oDialogoBase = new DialogoBase(oPadre, 11, R.drawable.mwmv4_ico, "Llamar a cliente", "¿Desea llamar al tel:" + goReclamo.getOrigen() + " ?");
				oDialogoBase.show();
			} 
		});
		
		//LISTENER PARA QUE AL PRESIONAR VOLVER EN EL CELULAR NOS DEVUELVA AL LISTADO
		this.setOnCancelListener(new OnCancelListener() 
		{
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				// The back key cancels the dialog; CerrarDialogo then refreshes the list and
				// screen before dismissing.
				CerrarDialogo();
			}
		});
		this.setOnDismissListener(new OnDismissListener() 
		{
			@Override
			public void onDismiss(DialogInterface dialog) 
			{
				CerrarDialogo();
			}
		});
		
		// Root view of the detail layout, adjusted with the 1250–1329 pair.
		frmMain = (ViewGroup)findViewById(R.id.frmDetalle);
		
		//AJUSTAMOS EL LAYOUT CORRESPONDIENTE
		int[] iDesdes = {1250,1330};
		// iDesdes, iHastas and oViews are parallel arrays: index 0 pairs frmMain with 1250–1329
		// and index 1 pairs llDetPers with 1330–1339.
		int[] iHastas = {1329,1339};
		ViewGroup[] oViews = {frmMain, llDetPers};
		// frmMain is adjusted here, while the llDetPers rows were adjusted one by one in the loop
		// above.
		oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesdes[0], iHastas[0]);
		// Receptor gets the activity, this dialog and both view/range pairs, and ActivarReceptor
		// is called right after it is built.
		oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
		oReceptor.ActivarReceptor();
		
		//VERIFICAMOS SI EL RECLAMO ESTA TOMADO
		VerificarTomado();
	}
	//FIN METODO CONSTRUCTOR
	
	public void CerrarDialogo()
	{
		// If no order has been chosen, the default becomes iPrioridad descending; gbOrdenado stays
		// true afterwards, so a later user choice is not overwritten here.
		if(!oPadre.gbOrdenado)
		{
			oPadre.gbOrdenado = true;
			oPadre.gsOrdenCampo = "iPrioridad";
			oPadre.gsOrdenDireccion = "DESC";
		}
		
		// The list is filtered before the adapter is reassigned, so the adapter shows the filtered
		// result; screen 2 is then shown and giTimerActualizacion set to 1 before dismissing.
		oPadre.FiltrarReclamos();
		oPadre.AsignarAdapterReclamos();
		oPadre.ActivarPantalla(2);	
		oPadre.giTimerActualizacion = 1;
		this.dismiss();
	}
	
	/**
	 * Builds the take/release/arrival choices from the claim's current state and shows them as an
	 * AlertDialog; a claim taken by another crew returns without showing anything.
	 */
	public void MostrarMenuAccion()
	{
		int iTema = android.R.style.Theme_Panel;
		// Theme_Panel gives a plain panel; row colours are set in getView below.
		AlertDialog.Builder oBuilder = new AlertDialog.Builder(oPadre, iTema);
		
		String[] sCampos;
		// For example, an empty TomadoPor gives TOMAR, LLEGADA, separator, Cancelar. TomadoPor
		// equal to gsIdCuadrilla with Llegada empty gives LIBERAR, LLEGADA, separator, Cancelar,
		// and with Llegada set LLEGADA is left out.
		if(goReclamo.getTomadoPor().isEmpty() == false)
		{
			//MOSTRAMOS EL VALOR DE LLEGADA SOLO SI EL RECLAMO ESTA TOMADO POR LA CUADRILLA LOGGEADA
			//SOLO EL MISMO QUE LO TOMO PUEDE LIBERAR
			if(goReclamo.getTomadoPor().matches(oPadre.gsIdCuadrilla) == false)
				return;
			
			//YA TENEMOS EL LLEGADA?
			if(goReclamo.getLlegada().compareTo("") == 0)
			{
				//NO, LO MOSTRAMOS
				sCampos = new String[]{ 
						"LIBERAR RECLAMO",
						"LLEGADA A DESTINO",
						"-",
						"Cancelar",				
				};
			}
			else
			{
				//SI, NO LO MOSTRAMOS
				sCampos = new String[]{ 
						"LIBERAR RECLAMO",
						"-",
						"Cancelar",				
				};
			}
		}
		else
		{
			//EL RECLAMO NO ESTA TOMADO
			sCampos = new String[]{ 
					"TOMAR RECLAMO",
					"LLEGADA A DESTINO",
					"-",
					"Cancelar",				
			};
		}
		oBuilder.setTitle("Seleccione Acción");			
		
		ArrayAdapter<String> oAdapter = new ArrayAdapter<String>(oPadre, android.R.layout.simple_list_item_1, sCampos)
			{
				@Override
				public View getView(int position, View convertView, ViewGroup parent) 
				{
					// User super class to create the View
					View v = super.getView(position, convertView, parent);
					TextView oTxt = (TextView) v;
					oTxt.setTextColor(Color.BLACK);
					
					// A '-' item is drawn as a 2 px blue bar; it still takes clicks, but no branch
					// below handles it, so tapping it or Cancelar only closes the menu.
					if(oTxt.getText().toString().compareTo("-") == 0)
					{
						//SEPARADOR
						v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
						v.setBackgroundColor(Color.rgb(0,153,255));
					}
					else
					{
						// Real options get the 1530 size adjustment and a light grey background;
						// text is black on every row.
						oPadre.goUtiLay.AjustarControlPorId(oTxt, 1530);
						v.setBackgroundColor(Color.rgb(242, 242, 242));
					}

					
					return v;
				}
			};
			oBuilder.setAdapter(oAdapter, new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int pos) 
				{
					try
					{
						ListView lw = ((AlertDialog)dialog).getListView();
						// The chosen label is read back from the list and matched by prefix, so a
						// renamed option must keep its TOMAR, LIBERAR or LLEGADA start.
						String sOpcion = lw.getItemAtPosition(pos).toString();
						
						if(sOpcion.startsWith("TOMAR"))
						{
							// The progress dialog is closed inside VerificarTomado, which every
							// outcome calls. The 200 ms
							// delay lets this menu close and the progress dialog appear before the
							// database work runs on the UI thread.
							oPadre.CrearProgressDialog();
					    	Handler oHand = new Handler();
					    	oHand.postDelayed(new Runnable() 
					    	{
					              public void run() 
					              {
					            	//TOMAR EL RECLAMO
									if(oPadre.goDB.CambiarTomadoPor(goReclamo.getIdReclamo(), oPadre.gsIdCuadrilla) != 0)
								    {
									    // A nonzero return from CambiarTomadoPor counts as
									    // failure: an info dialog is shown and VerificarTomado
									    // repaints from the unchanged claim.
									    DialogoBase oDlg = new DialogoBase(oPadre, 32, R.drawable.mwmv4_ico, "Info", "No se pudo tomar el Reclamo");
										oDlg.show();	
										VerificarTomado();
								    }
					            	else
					            	{
					            		// Only gsRecTomados carries this claim's id and the other
					            		// two are cleared before EnviarCambioTomadoPor is called.
					            		oPadre.gsRecTomados = String.valueOf(goReclamo.getIdReclamo());
					            		oPadre.gsRecLiberados = "";
					            		oPadre.gsRecLlegada = "";
					            		//EJECUTAMOS ACTUALIZACION ONLINE DEL TOMADO POR
					            		if(oPadre.EnviarCambioTomadoPor() != 0)
					            		{
					            			// A nonzero result from the online send marks the
					            			// claim as pending-taken in goDB, using glIdReclamo
					            			// from the constructor; the local claim is updated
					            			// either way.
					            			oPadre.goDB.CambiarEstadoPendienteTomado("" + oPadre.glIdReclamo);
					            		}
					            		// The in-memory claim is updated after the database write,
					            		// so VerificarTomado paints the own-crew label.
					            		goReclamo.setTomadoPor(oPadre.gsIdCuadrilla);
					            		oPadre.FiltrarReclamos();
										oPadre.AsignarAdapterReclamos();
					        			VerificarTomado();
					            	}	
					              }
					    	}, 200);
						}
						else if(sOpcion.startsWith("LIBERAR"))
						{
							oPadre.CrearProgressDialog();
					    	Handler oHand = new Handler();
					    	oHand.postDelayed(new Runnable() 
					    	{
					              public void run() 
					              {
					            	//LIBERAR EL RECLAMO
					            	  if(oPadre.goDB.CambiarLiberado(goReclamo.getIdReclamo())!= 0)
								    {
									    // Release mirrors take: a failure shows a dialog, and a
									    // success fills only gsRecLiberados.
									    DialogoBase oDlg = new DialogoBase(oPadre, 32, R.drawable.mwmv4_ico, "Info", "No se pudo liberar el Reclamo");
										oDlg.show();	
										VerificarTomado();
								    }
					            	else
					            	{
					            		oPadre.gsRecTomados = "";
					            		oPadre.gsRecLlegada = "";
					            		oPadre.gsRecLiberados = String.valueOf(goReclamo.getIdReclamo());
					            		
					            		if (oPadre.EnviarCambioTomadoPor() != 0)
					            		{
					            			// A failed send records pending-liberado; locally both
					            			// TomadoPor and Llegada are cleared, so
					            			// VerificarTomado hides the label.
					            			oPadre.goDB.CambiarEstadoPendienteLiberado("" + oPadre.glIdReclamo);
					            		}
					            		goReclamo.setTomadoPor("");
					            		goReclamo.setLlegada("");
					            		oPadre.FiltrarReclamos();
										oPadre.AsignarAdapterReclamos();
					        			VerificarTomado();
					            	}	
					              }
					    	}, 200);					
						}
						else if(sOpcion.startsWith("LLEGADA"))
						{
							oPadre.CrearProgressDialog();
					    	Handler oHand = new Handler();
					    	oHand.postDelayed(new Runnable() 
					    	{
					              // On an untaken claim, arrival first takes it with
					              // CambiarTomadoPor and then records arrival with CambiarLlegada,
					              // which runs only if the first call returned 0. On a taken claim
					              // only CambiarLlegada is called, since the menu offers LLEGADA
					              // there only to the taking crew.
					              public void run() 
					              {
					            	//VERIFICAMOS SI EL RECLAMO SE ENCUENTRA TOMADO:
					            	if(goReclamo.getTomadoPor().isEmpty())
					            	{
					            		//NO ESTA TOMADO, POR LO TANTO TAMBIEN FORZAMOS EL TOMADO
					            		if(oPadre.goDB.CambiarTomadoPor(goReclamo.getIdReclamo(), oPadre.gsIdCuadrilla) != 0)
									    {
						            		DialogoBase oDlg = new DialogoBase(oPadre, 32, R.drawable.mwmv4_ico, "Info", "No se pudo tomar el Reclamo");
											oDlg.show();	
											VerificarTomado();
									    }
					            		//TOMAMOS EL RECLAMO, AHORA MARCAMOS QUE LLEGAMOS
					            		else if(oPadre.goDB.CambiarLlegada(goReclamo.getIdReclamo(), oPadre.gsIdCuadrilla) != 0)
									    {
										    DialogoBase oDlg = new DialogoBase(oPadre, 32, R.drawable.mwmv4_ico, "Info", "No se pudo marcar la llegada al Reclamo");
											oDlg.show();	
											VerificarTomado();
									    }
						            	else
						            	{
						            		// Both gsRecTomados and gsRecLlegada carry the id
						            		// because take and arrival happen together; a failed
						            		// send records only the pending-taken state.
						            		oPadre.gsRecTomados = String.valueOf(goReclamo.getIdReclamo());
						            		oPadre.gsRecLiberados = "";
						            		oPadre.gsRecLlegada = String.valueOf(goReclamo.getIdReclamo());
						            		//EJECUTAMOS ACTUALIZACION ONLINE DEL TOMADO POR
						            		if(oPadre.EnviarCambioTomadoPor() != 0)
						            		{
						            			oPadre.goDB.CambiarEstadoPendienteTomado("" + oPadre.glIdReclamo);
						            		}
						            		goReclamo.setTomadoPor(oPadre.gsIdCuadrilla);
						            		// Llegada is set to the crew id, which VerificarTomado
						            		// compares with gsIdCuadrilla to show '<< LLEGADA >>'.
						            		goReclamo.setLlegada(oPadre.gsIdCuadrilla);
						            		oPadre.FiltrarReclamos();
											oPadre.AsignarAdapterReclamos();
						        			VerificarTomado();
						            	}	
					            	}
					            	else
					            	{
						            	//MARCAMOS QUE LLEGAMOS
					            		if(oPadre.goDB.CambiarLlegada(goReclamo.getIdReclamo(), oPadre.gsIdCuadrilla) != 0)
									    {
										    DialogoBase oDlg = new DialogoBase(oPadre, 32, R.drawable.mwmv4_ico, "Info", "No se pudo marcar la llegada al Reclamo");
											oDlg.show();	
											VerificarTomado();
									    }
						            	else
						            	{
						            		oPadre.gsRecTomados = "";
						            		oPadre.gsRecLiberados = "";
						            		// Only gsRecLlegada carries the id; a failed send
						            		// records pending-llegada.
						            		oPadre.gsRecLlegada = String.valueOf(goReclamo.getIdReclamo());
						            		
						            		if (oPadre.EnviarCambioTomadoPor() != 0)
						            		{
						            			oPadre.goDB.CambiarEstadoPendienteLlegada("" + oPadre.glIdReclamo);
						            		}
						            		goReclamo.setLlegada(oPadre.gsIdCuadrilla);
						            		oPadre.FiltrarReclamos();
											oPadre.AsignarAdapterReclamos();
						        			VerificarTomado();
						            	}
					            	}
					              }
					    	}, 200);
						}
					}
					catch (Exception e)
					{
						
					}					
					
					// Runs right after the job is posted, so the menu closes before the delayed
					// database work starts; any exception thrown above is caught and this line
					// still runs.
					dialog.dismiss();
				}				
			});
			AlertDialog oDlg = oBuilder.create();
			oDlg.show();
	}
	
	/**
	 * Repaints lblTomadoPor and the menu item visibility from goReclamo's TomadoPor and Llegada,
	 * then closes and clears the activity's progress dialog even if painting threw.
	 */
	public void VerificarTomado()
	{
		try
		{
			// With gsIdCuadrilla 'C7': TomadoPor 'C7' and Llegada 'C7' gives blue '<< LLEGADA >>'.
			// TomadoPor 'C7' and Llegada empty gives blue '<< TOMADO >>'. TomadoPor 'C9' and
			// Llegada 'C9' gives red '<< LLEGADA C9 >>', and an empty TomadoPor hides the label.
			if(goReclamo.getTomadoPor().isEmpty() == false)
			{
				//EL RECLAMO ESTA TOMADO
				if(goReclamo.getTomadoPor().matches(oPadre.gsIdCuadrilla))
				{
					//EL RECLAMO ESTA TOMADO POR LA CUADRILLA LOGGEADA
					//HABILITAMOS LOS MENUS
					lblTomadoPor.setVisibility(View.VISIBLE);
					lblTomadoPor.setBackgroundColor(Color.BLUE);
					lblTomadoPor.setTextColor(Color.WHITE);
					// The menu fields stay null until onCreateOptionsMenu runs, and the
					// constructor calls this method before the dialog is shown, hence the null
					// checks.
					if(mnuHorarios != null)
						mnuHorarios.setVisible(true);
					if(mnuAccion != null)
						mnuAccion.setVisible(true);
					if(mnuCambiarEstado != null)
						mnuCambiarEstado.setVisible(true);
					
					//VALIDAMOS QUE EL RECLAMO SE ENCUENTRE EN LLEGADA
					if(goReclamo.getLlegada().isEmpty() == false)
					{
						if(goReclamo.getLlegada().matches(oPadre.gsIdCuadrilla))
						{
							//MARCAMOS QUE LLEGAMOS
							lblTomadoPor.setText(" << LLEGADA >> ");
						}
						else
						{
							//MARCAMOS SOLO TOMADO
							lblTomadoPor.setText(" << TOMADO >> ");
						}
					}
					else
					{
						lblTomadoPor.setText(" << TOMADO >> ");
					}
				}
				else
				{
					//EL RECLAMO ESTA TOMADO POR OTRA CUADRILLA
					//DESACTIVAMOS LOS MENUS
					lblTomadoPor.setVisibility(View.VISIBLE);
					// The taking crew's id is shown, and this text is replaced by the LLEGADA form
					// only when Llegada equals that same crew.
					lblTomadoPor.setText(" << Tomado por " + goReclamo.getTomadoPor() + " >> ");
					
					//VALIDAMOS QUE EL RECLAMO SE ENCUENTRE EN LLEGADA PARA ES CUADRILLA
					if(goReclamo.getLlegada().isEmpty() == false)
					{
						if(goReclamo.getLlegada().matches(goReclamo.getTomadoPor()))
						{
							//MARCAMOS LA LLEGADA DE ESA CUADRILLA
							lblTomadoPor.setText(" << LLEGADA " + goReclamo.getTomadoPor() + " >> ");
						}
					}
					
					lblTomadoPor.setBackgroundColor(Color.RED);
					lblTomadoPor.setTextColor(Color.WHITE);
					if(mnuHorarios != null)
						mnuHorarios.setVisible(false);
					if(mnuAccion != null)
						mnuAccion.setVisible(false);
					if(mnuCambiarEstado != null)
						mnuCambiarEstado.setVisible(false);
				}
			}
			else
			{
				//EL RECLAMO NO ESTA TOMADO				
				lblTomadoPor.setVisibility(View.GONE);
				
				//HABILITAMOS LOS MENUS
				if(mnuHorarios != null)
					mnuHorarios.setVisible(true);
				if(mnuAccion != null)
					mnuAccion.setVisible(true);
				if(mnuCambiarEstado != null)
					mnuCambiarEstado.setVisible(true);
			}
		}
		catch(Exception oEx)
		{
			oEx.printStackTrace();
		}
		
		//DISMISS PROGRESSDIALOG
		if(oPadre.goPrg != null)
		{
			// Nulling goPrg after dismissing it makes later calls, such as the constructor's, skip
			// this step.
			oPadre.goPrg.dismiss();
			oPadre.goPrg = null;
		}
	}
	
	/**
	 * Stores the menu, styles the action bar and shows the three action items only when
	 * bCierreActivado is true and the claim is untaken or taken by the logged crew.
	 */
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {
		this.mnuMenu = menu;
		
		try
	  	{
			// Styling errors are printed and ignored, so the menu is still inflated below.
			ActionBar oActionBar = this.getActionBar();
			oActionBar.setBackgroundDrawable(oPadre.getResources().getDrawable(R.drawable.barra_menu));
			oActionBar.setIcon(R.drawable.menu_reclamos);
			oActionBar.setDisplayShowTitleEnabled(false);
			oActionBar.setDisplayShowTitleEnabled(true);
		}
		catch(Exception oEx)
		{
			oEx.printStackTrace();
		}
		
		//CARGAMOS EL MENUS
		MenuInflater oInflater = oPadre.getMenuInflater();
		oInflater.inflate(R.menu.dialogo_detalle_menu, menu);
		
		mnuHorarios = mnuMenu.findItem(R.id.mnuDialogoDetalleHorario);
		mnuAccion = mnuMenu.findItem(R.id.mnuDialogoDetalleAccion);
		mnuCambiarEstado = mnuMenu.findItem(R.id.mnuDialogoDetalleCambiarEstado);
		mnuSalir = mnuMenu.findItem(R.id.mnuDialogoDetalleSalir);
		// The items start hidden, so a claim taken by another crew, or one whose Clave matched no
		// closure type, keeps Horario, Acción and Cambiar estado hidden.
		if(mnuHorarios != null)
			mnuHorarios.setVisible(false);
		if(mnuAccion != null)
			mnuAccion.setVisible(false);
		if(mnuCambiarEstado != null)
			mnuCambiarEstado.setVisible(false);
		
		if(bCierreActivado)
		{
			if(goReclamo.getTomadoPor().isEmpty() == false)
			{
				//EL RECLAMO ESTA TOMADO
				if(goReclamo.getTomadoPor().matches(oPadre.gsIdCuadrilla))
				{
					//EL RECLAMO ESTA TOMADO POR LA CUADRILLA LOGGEADA
					//HABILITAMOS LOS MENUS
					if(mnuHorarios != null)
						mnuHorarios.setVisible(true);
					if(mnuAccion != null)
						mnuAccion.setVisible(true);
					if(mnuCambiarEstado != null)
						mnuCambiarEstado.setVisible(true);
				}
			}
			else
			{
				//EL RECLAMO NO ESTA TOMADO				
				//HABILITAMOS LOS MENUS
				if(mnuHorarios != null)
					mnuHorarios.setVisible(true);
				if(mnuAccion != null)
					mnuAccion.setVisible(true);
				if(mnuCambiarEstado != null)
					mnuCambiarEstado.setVisible(true);
			}
		}
		
		// Returning true lets the menu be displayed.
		return true;
	 }
		
	/**
	 * Returns false for any item it does not handle, so default menu processing continues.
	 */
	@Override
	 public boolean onMenuItemSelected(int featureId, MenuItem item)
	 {
		// Salir is checked before bCierreActivado so leaving always works. Receptor replaced the
		// dismiss listener, so CerrarDialogo is called here to refresh the list.
		if(item.getItemId() == R.id.mnuDialogoDetalleSalir)
	    {
	    	CerrarDialogo();
	    	return true;
	    }
		else if(bCierreActivado)
		{
	    	// Horario opens DialogoHorarioTrabajo, Acción opens MostrarMenuAccion and Cambiar
	    	// estado opens DialogoEstado.
	    	switch (item.getItemId()) 
	    	{
	    		case R.id.mnuDialogoDetalleHorario:	    			
	    			DialogoHorarioTrabajo oDlgHorarios = new DialogoHorarioTrabajo(oPadre);
	    			oDlgHorarios.show();
	    			return true;	    			
	    			
	    		case R.id.mnuDialogoDetalleAccion:
	    			//DEFINIMOS LO SIGUIENTE:
	    			//SI EL RECLAMO NO ESTA TOMADO
	    			//  - TOMAR
	    			//  - LLEGADA A DESTINO
	    			//SI EL RECLAMO YA ESTA TOMADO
	    			//  - LIBERAR
	    			MostrarMenuAccion();
	    			return true;
	    		
	    		case R.id.mnuDialogoDetalleCambiarEstado:
	    			if(!bCierreActivado)
	    				break;
	    			
	    			// Any previous DialogoEstado is dismissed, with errors ignored, and dropped,
	    			// so odlgEstado holds only the newest one.
	    			if(odlgEstado != null)
	    			{
	    				try
	    				{
	    					odlgEstado.dismiss();
	    				} catch (Exception e){}
	    				
	    				odlgEstado = null;
	    			}
	    			
	    			//CARGAMOS EL DIALOGO PARA PERMITIR SELECCIONAR EL CIERRE
	    			odlgEstado = new DialogoEstado(oPadre, goReclamo.getClave(), goReclamo.getFechaRecibido());
	    			odlgEstado.show();
	
	    			return true;		    			
	    			
	    		case R.id.mnuDialogoDetalleSalir:
	    			oPadre.ActivarPantalla(2);
	    			oPadre.giTimerActualizacion = 1;
	    			dismiss();
	    			return true;	    			
	    			
	    		default:
	    			break;
	    	}
		}
		
		return false;
	 }
		
	/**
	 * Centres the map options on the claim at zoom 17 and clears both overlay sets. It then adds
	 * the claim marker, the other devices and the own position, zooms to the claim and hides the
	 * detail dialog.
	 */
	public void ProcesarDatosMapa()
	{
		oPadre.ActivarPantalla(7);
    	double dLat = goReclamo.getLatitud();
        double dLon = goReclamo.getLongitud();
        String sPrio = goReclamo.getPrioridad();
        oPadre.gmapOptions.setCenter(dLat, dLon);
        oPadre.gmapOptions.setZoom(17);            
        oPadre.LimpiarOverlaysMovil();
        oPadre.LimpiarOverlays();
        Graphic oGraphic = null;
        Point oGeoPoint = null;
        Point oGeoPointMoviles = null;
        // == compares object identity of the two spatial references: the same object means
        // coordinates are used as they are, otherwise the point is projected from gmapCoordSys to
        // the view's reference. Point takes x first, so longitude goes before latitude.
        if(oPadre.gmapCoordSys == oPadre.gmapView.getSpatialReference())
        {
        	oGeoPoint = new Point(dLon, dLat);
        }
        else 
    	{
    		oGeoPoint =(Point) GeometryEngine.project(new Point(dLon, dLat), 
    															oPadre.gmapCoordSys, oPadre.gmapView.getSpatialReference());
    	}
        
		Map<String, Object> attr = new HashMap<String, Object>();
		attr.put("Reclamo", goReclamo.getIdReclamoReal());
		attr.put("RazonSocial", goReclamo.getRazonSocial());
		attr.put("Domicilio", goReclamo.getDomicilio());
		attr.put("Prioridad", goReclamo.getPrioridad());
		// The marker colour follows the exact priority text: ELECTROD violet, URGENTE red, ALTA
		// blue, NORMAL green, and any other text, including other letter case, gray.
		if(sPrio.compareTo("ELECTROD") == 0)
		{
        	oGraphic = new Graphic(oGeoPoint, oPadre.gMarkerViolet, attr);
		}
		else if(sPrio.compareTo("URGENTE") == 0)
    	{
        	oGraphic = new Graphic(oGeoPoint, oPadre.gMarkerRed, attr);
    	}
    	else if(sPrio.compareTo("ALTA") == 0)
    	{
    		oGraphic = new Graphic(oGeoPoint, oPadre.gMarkerBlue, attr);
    	}
    	else if(sPrio.compareTo("NORMAL") == 0)
    	{
    		oGraphic = new Graphic(oGeoPoint, oPadre.gMarkerGreen, attr);
    	}
    	else
    	{
    		oGraphic = new Graphic(oGeoPoint, oPadre.gMarkerGray, attr);
    	}			    	
        oPadre.gmapGLayerReclamos.addGraphic(oGraphic);
        
        //RECORREMOS LOS MOVILES
        for(int i=0; i<oPadre.goParsedDispositivosData.size(); i++)
        {
        	// This phone's own entry (id equal to gsIdAndroid) is skipped, as is any device whose
        	// latitude or longitude is zero.
        	DispositivoData oMov = oPadre.goParsedDispositivosData.get(i);
        	
        	//OMITIMOS EL DISPOSITIVO PROPIO
        	if(oMov.getId().compareTo(oPadre.gsIdAndroid) == 0)
        		continue;
        	
        	dLat = oMov.getLatitud();
        	dLon = oMov.getLongitud();
        	
        	if(dLat == 0 || dLon == 0)
        		continue;
        	
        	if(oPadre.gmapCoordSys == oPadre.gmapView.getSpatialReference())
            {
        		oGeoPointMoviles = new Point(dLon, dLat);
            }
            else 
        	{
        		oGeoPointMoviles = (Point) GeometryEngine.project(new Point(dLon, dLat), 
    																oPadre.gmapCoordSys, oPadre.gmapView.getSpatialReference());
        	}
    		Map<String, Object> attr1 = new HashMap<String, Object>();
    		attr1.put("Cuadrilla", oMov.getCuadrilla());
    		attr1.put("Usuario", oMov.getOperario());
    		attr1.put("Movil", oMov.getPatente());
    		
        	// DESCONECTADO gives the logout marker; otherwise a last position older than 10
        	// minutes (for example 11) gives the timeout marker, and 10 or fewer the normal one. A
        	// null Estado gives the normal marker without checking age.
        	if(oMov.getEstado() != null)
        	{
        		if(oMov.getEstado().compareTo("DESCONECTADO") == 0)
        		{
        			oGraphic = new Graphic(oGeoPointMoviles, oPadre.gMarkerMovilesLogout, attr1);
        		}
        		else if(oMov.getMinutosUltimaPosicion() > 10)
        		{
        			oGraphic = new Graphic(oGeoPointMoviles, oPadre.gMarkerMovilesTimeout, attr1);
        		}
        		else
        		{
        			oGraphic = new Graphic(oGeoPointMoviles, oPadre.gMarkerMoviles, attr1);
        		}
        	}
        	else
        	{
        		oGraphic = new Graphic(oGeoPointMoviles, oPadre.gMarkerMoviles, attr1);
        	}
        	
        	//AGREGAMOS EL PUNTO AL GRAPHICLAYER PARA EL MOVIL
        	oPadre.gmapGLayerMoviles.addGraphic(oGraphic);
        }

        //AGREGAMOS LA POSICION DEL MOVIL
        if(oPadre.goGeoPoint != null)
		{
        	// The own position goes on its own layer, with no attributes, and only when goGeoPoint
        	// is set.
        	oGraphic = new Graphic(oPadre.goGeoPoint, oPadre.gMarkerMovil);
            oPadre.gmapGLayerMovil.addGraphic(oGraphic);
		}
        // zoomTo uses the projected claim point, so the final view is centred on the claim at
        // gdblFactorZoom.
        oPadre.gmapView.zoomTo(oGeoPoint, (float) oPadre.gdblFactorZoom);
    	// After the redraw request, the detail dialog is hidden rather than dismissed; hide does
    	// not fire OnDismissListener, so CerrarDialogo does not run and the dialog can be shown
    	// again.
    	oPadre.gmapView.invalidate();
    	
    	//OCULTAMOS EL DETALLE DEL RECLAMO
    	oPadre.godlgDetalle.hide();
	}
	
	/**
	 * Places a phone call to the claim's Origen through ACTION_CALL when bLlamar is true, and does
	 * nothing for false; ACTION_CALL requires the CALL_PHONE permission.
	 */
	public void LlamadoTel(boolean bLlamar)
	{
		if(bLlamar)
		{
			Intent oCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + goReclamo.getOrigen()));
			oPadre.startActivity(oCall);
		}
	}
	
	/**
	 * Shows a no-data-connection error through the activity's MostrarError, tagged with this class
	 * and method name.
	 */
	public void SinConexion() 
	{
		oPadre.MostrarError("No hay conexión de datos" + "\nIntente más tarde", "DialogoDetalle-SinConexion");
	}
	
	/**
	 * Private and reached only from the message button, after getGrabaciones() was checked to be
	 * nonzero.
	 */
	private void CargarAudio()
    {
		DialogoAudio oDlgAudio = new DialogoAudio(oPadre, goReclamo);
		oDlgAudio.show();
    }
	
	/**
	 * Private and reached only from the photo button, after getFotos() was checked to be nonzero.
	 */
	private void CargarFotos()
    {
		DialogoFoto oDlgFoto = new DialogoFoto(oPadre, goReclamo);
		oDlgFoto.show();
    }
	
	//VARIABLES GLOBALES
	public ReclamoData goReclamo;
	boolean bConConexion = false;
	public String sUsuario = "";
	public int iTextHeight = 50;
	/**
	 * The last DialogoEstado opened from the menu, kept so the next one can dismiss it first.
	 */
	public DialogoEstado odlgEstado;
	/**
	 * Set in the constructor from the closure-type match and not changed anywhere else in this
	 * class.
	 */
	public boolean bCierreActivado = false;
	
	//ELEMENTOS DE DISEÑO
	public TextView lblTomadoPor;
	public ViewGroup frmMain;
	/**
	 * The menu and item references stay null until onCreateOptionsMenu fills them.
	 */
	public Menu mnuMenu;
	public MenuItem mnuAccion;
	public MenuItem mnuHorarios;
	public MenuItem mnuCambiarEstado;
	public MenuItem mnuSalir;
	
	//RECEPTOR
	public Receptor oReceptor;
}
