/*
 * Runs a modal dialog where the user picks a crew from a spinner and builds two working lists,
 * vehicles and helpers, from catalogues held by the parent activity. The add buttons open pickers
 * that offer only catalogue entries not yet chosen, and the delete buttons remove the single
 * checked row. After every change the list adapter is rebuilt over the same LinkedList. Accepting
 * writes the crew id and comma-joined ids and names into the parent's fields, then wraps a login
 * request in a body and envelope and sends it. Cancelling hands control back to the parent through
 * CerrarDialogoCuadrilla(false).
 */
package com.garnodor.mwmv43;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedList;

public class DialogoCuadrilla extends Dialog {
	
	public DialogoBase 	oDlgBase;
	boolean			bConConexion					= false;
	public String	sUsuario						= "";
	
	/**
	 * The constructor casts its Context to MWMV43Activity, so this dialog can only be built from
	 * that activity; any other context fails with a ClassCastException.
	 */
	private 		MWMV43Activity oPadre;
	
	/**
	 * Working selections: each holds the catalogue objects themselves, added by the pickers, shown
	 * by the adapters and read by Aceptar to build the comma-joined strings.
	 */
	public 			LinkedList<MovilData> oMoviles	= new LinkedList<MovilData>();
	public 			LinkedList<UsuarioData> oAyudantes	= new LinkedList<UsuarioData>();
	
	public TextView lblCuadrilla;
	public Spinner cboCuadrilla;
	public TextView lblMovil;
	public ListView lstMoviles;
	public Button cmdAgregarMovil;
	public Button cmdEliminarMovil;
	public TextView lblAyudante;
	public ListView lstAyudantes;
	public Button cmdAgregarAyudante;
	public Button cmdEliminarAyudante;
	public Button cmdAceptar;
	public Button cmdCancelar;
	
	public ViewGroup frmMain;
	public Receptor oReceptor;
	
	
	
	public DialogoCuadrilla(final Context oPadre_In) {
		super(oPadre_In, R.style.fondo_ventana);
		// Android requires requestWindowFeature before setContentView, so this call must stay
		// above the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		oPadre = (MWMV43Activity) oPadre_In;
		
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.dialogo_cuadrilla);
		
		lblCuadrilla = (TextView) findViewById(R.id.lblCuadrilla);
		lblCuadrilla.setTypeface(oPadre.goFont);
		cboCuadrilla = (Spinner) findViewById(R.id.cboCuadrilla);
		// The spinner is backed directly by the parent's crew catalogue, and each row's text comes
		// from the default ArrayAdapter rendering of a CuadrillaData item.
		ArrayAdapter<CuadrillaData> SpinnerAdapterCuadrilla = new ArrayAdapter<CuadrillaData>(oPadre, android.R.layout.simple_list_item_1, oPadre.goParsedCuadrillasData) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
		     	TextView txt = (TextView) v;
		     	txt.setTypeface(oPadre.goFontBold);
		     	txt.setTextColor(Color.BLACK);
		     	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
		     	return v;
		    };
		    public View getDropDownView(int position, View convertView, ViewGroup parent) {
				// This calls super.getView rather than super.getDropDownView, so the open list
				// reuses the closed spinner's row view and styling.
				View v = super.getView(position, convertView, parent);
		     	TextView txt = (TextView) v;
		     	txt.setTypeface(oPadre.goFontBold);
		     	txt.setTextColor(Color.BLACK);
		     	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
		     	return v;
		    };
		};
		cboCuadrilla.setAdapter(SpinnerAdapterCuadrilla);

		lblMovil = (TextView) findViewById(R.id.lblMovil);
		lblMovil.setTypeface(oPadre.goFont);
		lstMoviles = (ListView) findViewById(R.id.lstMoviles);
		// Single selection is done by hand: every row is unchecked, then the tapped row is
		// checked. invalidateViews makes getView run again, and the background highlight in
		// AsignarAdapterMoviles reads getCheckedItemPosition.
		lstMoviles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> oAdapter, View oView, int position, long lIdItem) {
				// Seleccion del item ListView
				// 1- Desactivar todo
				int iTope = oMoviles.size();
				for (int i = 0; i < iTope; i++) {
					lstMoviles.setItemChecked(i, false);
				}
				// 2- Activar item seleccionado
				lstMoviles.setItemChecked(position, true);
				lstMoviles.invalidateViews();
			}
		});
		// The list starts empty and is bound here; later changes rebind it through the same
		// method.
		AsignarAdapterMoviles();
		cmdAgregarMovil = (Button) findViewById(R.id.cmdAgregarMovil);
		cmdAgregarMovil.setTypeface(oPadre.goFont);
		cmdAgregarMovil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mostrar Moviles
				MostrarMoviles();
			}
		});
		// Returning false leaves the touch unconsumed, so the icon swap in onTouchGeneral runs and
		// the click listener still fires.
		cmdAgregarMovil.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_agregar_on, R.drawable.ico_agregar_off);
				return false;
			}
		});
		cmdEliminarMovil = (Button) findViewById(R.id.cmdEliminarMovil);
		cmdEliminarMovil.setTypeface(oPadre.goFont);
		cmdEliminarMovil.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Eliminar Movil seleccionado
				EliminarMovil();
			}
		});
		cmdEliminarMovil.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_cancelar_on, R.drawable.ico_cancelar_off);
				return false;
			}
		});
		
		lblAyudante = (TextView) findViewById(R.id.lblAyudante);
		lblAyudante.setTypeface(oPadre.goFont);
		lstAyudantes = (ListView) findViewById(R.id.lstAyudantes);
		// This uses the same manual single-selection scheme as the vehicle list, and its highlight
		// is drawn in AsignarAdapterAyudantes.
		lstAyudantes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> oAdapter, View oView, int position, long lIdItem) {
				// Seleccion del item ListView
				// 1- Desactivar todo
				int iTope = oAyudantes.size();
				for (int i = 0; i < iTope; i++) {
					lstAyudantes.setItemChecked(i, false);
				}
				// 2- Activar item seleccionado
				lstAyudantes.setItemChecked(position, true);
				lstAyudantes.invalidateViews();
			}
		});
		AsignarAdapterAyudantes();
		cmdAgregarAyudante = (Button) findViewById(R.id.cmdAgregarAyudante);
		cmdAgregarAyudante.setTypeface(oPadre.goFont);
		cmdAgregarAyudante.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mostrar Ayudantes
				MostrarAyudantes();
			}
		});
		cmdAgregarAyudante.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_agregar_on, R.drawable.ico_agregar_off);
				return false;
			}
		});
		cmdEliminarAyudante = (Button) findViewById(R.id.cmdEliminarAyudante);
		cmdEliminarAyudante.setTypeface(oPadre.goFont);
		cmdEliminarAyudante.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Eliminar Ayudante seleccionado
				EliminarAyudante();
			}
		});
		cmdEliminarAyudante.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_cancelar_on, R.drawable.ico_cancelar_off);
				return false;
			}
		});
		
		cmdAceptar = (Button) findViewById(R.id.cmdAceptar);
		cmdAceptar.setTypeface(oPadre.goFont);
		cmdAceptar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Boton Aceptar
				// Deshabilitar los controles
				cmdAceptar.setEnabled(false);
				cmdCancelar.setEnabled(false);
				boolean bValido = true;
				
				// 1- Cuadrilla
				try {
					// With an empty spinner getSelectedItem returns null, so getId throws and the
					// catch stores "" instead, which the check below treats as no crew.
					CuadrillaData oCuadr = (CuadrillaData) cboCuadrilla.getSelectedItem();
					oPadre.gsIdCuadrilla = oCuadr.getId();
				} catch (Exception e) {
					oPadre.gsIdCuadrilla = "";
				}
				// A missing crew only clears bValido. The vehicle and helper strings below are
				// still rebuilt, but no request is sent.
				if (oPadre.gsIdCuadrilla.compareTo("") == 0) {
					// Re HABILITA LOS CONTROLES
					cmdAceptar.setEnabled(true);
					cmdCancelar.setEnabled(true);
					bValido = false;
					Toast.makeText(oPadre, "Seleccione CUADRILLA", Toast.LENGTH_LONG).show();
					cboCuadrilla.requestFocus();
				}

				// 2- Moviles
				oPadre.gsIdMovil = "";
				oPadre.gsMovil = "";
				try {
					for (MovilData oMov : oMoviles) {
						if (oPadre.gsIdMovil.compareTo("") != 0) {
							oPadre.gsIdMovil += ",";
						}
						if (oPadre.gsMovil.compareTo("") != 0) {
							oPadre.gsMovil += ",";
						}
						oPadre.gsIdMovil = oPadre.gsIdMovil + oMov.getCodigo();
						oPadre.gsMovil = oPadre.gsMovil + oMov.getPatente();
					}
				} catch (Exception e) {
					// Only the id string is cleared on failure, and the request sends that id
					// string.
					oPadre.gsIdMovil = "";
				}
				
				// 3- Ayudantes
				oPadre.gsIdAyudante = "";
				oPadre.gsAyudante = "";
				// The helper ids and names use the same comma join as the vehicles. The id string
				// is sent as the operator list.
				for (UsuarioData oUsu : oAyudantes) {
					if (oPadre.gsIdAyudante.compareTo("") != 0) {
						oPadre.gsIdAyudante += ",";
					}
					if (oPadre.gsAyudante.compareTo("") != 0) {
						oPadre.gsAyudante += ",";
					}
					oPadre.gsIdAyudante = oPadre.gsIdAyudante + oUsu.getId();
					oPadre.gsAyudante = oPadre.gsAyudante + oUsu.getNombre();
				}

				if (bValido == true) {
					// Login Cuadrilla
					// 1- Ejecutar WebServiceHTTP3UDP
					WS_LoginCuadrillaRequestData oReq = new WS_LoginCuadrillaRequestData();
					oReq.setIdAndroid(oPadre.gsIdAndroid);
					oReq.setVersionGic(oPadre.goApkInstalada.getVersionCode());
					oReq.setCuadrilla(oPadre.gsIdCuadrilla);
					oReq.setJefeoperarios(oPadre.gsIdUsuario);
					oReq.setOperarios(oPadre.gsIdAyudante);
					oReq.setMoviles(oPadre.gsIdMovil);
					oReq.setFec(oPadre.goUtiLay.getFechaHora(null)[4]);
					// The four position fields are set only when both latitude and longitude are
					// non-zero; otherwise the request goes out without them.
					if (oPadre.gdLatitud != 0.0 && oPadre.gdLongitud != 0.0) {
						oReq.setLat("" + oPadre.gdLatitud);
						oReq.setLon("" + oPadre.gdLongitud);
						oReq.setVel("" + oPadre.gdVelocidad);
						oReq.setRum("" + oPadre.gdRumbo);
					}
					oReq.setTipoSenial(oPadre.gsTipoRed);
					// A negative signal strength is sent as "0", so the field is never negative.
					if (oPadre.giSignalStrength < 0) {
						oReq.setNivelSenial("0");
					} else {
						oReq.setNivelSenial("" + oPadre.giSignalStrength);
					}
		
					// The request must be nested in a body and then an envelope before
					// WebServiceHTTP3UDP can send it.
					WS_BodyData oBody = new WS_BodyData(oPadre);
					oBody.setWS_LoginCuadrillaRequest(oReq);
		
					WS_EnvelopeData oEnv = new WS_EnvelopeData();
					oEnv.setBody(oBody);
		
					WebServiceHTTP3UDP oHTTPUDP = new WebServiceHTTP3UDP(oPadre, oEnv, false);
					oHTTPUDP.execute();
				}
			}
		});
		cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_aceptar_on, R.drawable.ico_aceptar_off);
				return false;
			}
		});
		cmdCancelar = (Button) findViewById(R.id.cmdCancelar);
		cmdCancelar.setTypeface(oPadre.goFont);
		cmdCancelar.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View arg0) {
				// Boton Cancelar
            	oPadre.CerrarDialogoCuadrilla(false);
            }
    	});
		cmdCancelar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				oPadre.onTouchGeneral(v, evt, R.drawable.ico_cancelar_on, R.drawable.ico_cancelar_off);
				return false;
			}
		});
		
		// Because setCancelable(false) is applied below, Back and outside touches do not trigger
		// this. It runs only when cancel() is called in code, and it then closes through the
		// parent just as the Cancel button does.
		this.setOnCancelListener(new OnCancelListener() {
	        @Override
            public void onCancel(DialogInterface dialog) {
        		oPadre.CerrarDialogoCuadrilla(false);
        		dismiss();
            }
	    });
		
		frmMain = (ViewGroup) findViewById(R.id.frmCuadrilla);
		this.setCancelable(false);
		
		// The arrays are parallel, with one entry per view group. The same 1230–1249 range is
		// applied to frmMain right away and handed to the Receptor.
		int [] iDesdes = {1230};
		int [] iHastas = {1249};
		ViewGroup [] oViews = {frmMain};
		oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesdes[0], iHastas[0]);
		oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
		oReceptor.ActivarReceptor();
	}

	/**
	 * A row is removed only when exactly one is checked and its position is still inside the list,
	 * so a stale check after earlier removals is ignored. The adapter is then rebound so the list
	 * matches oMoviles.
	 */
	public void EliminarMovil() {
		// Elimina MOVIL seleccionado
		if (lstMoviles.getCheckedItemCount() == 1) {
			int iPos = lstMoviles.getCheckedItemPosition();
			if (iPos >= 0 && iPos < oMoviles.size()) {
				oMoviles.remove(iPos);
				AsignarAdapterMoviles();
			}
		}
	}

	/**
	 * This uses the same single-check and bounds rules as EliminarMovil, applied to the helper
	 * list.
	 */
	public void EliminarAyudante() {
		// Elimina AYUDANTE seleccionado
		if (lstAyudantes.getCheckedItemCount() == 1) {
			int iPos = lstAyudantes.getCheckedItemPosition();
			if (iPos >= 0 && iPos < oAyudantes.size()) {
				oAyudantes.remove(iPos);
				AsignarAdapterAyudantes();
			}
		}
	}
	
	/**
	 * A new adapter is built on each call over the live oMoviles list. getView replaces the
	 * default text with code and plate, so a vehicle with code "12" and plate "AB123" shows "12 -
	 * AB123". The checked row gets a light blue background and all others white; that color is set
	 * each time because recycled views keep their last background.
	 */
	public void AsignarAdapterMoviles() {
		// Asigna el Adapter al ListView pero ADAPTADO
		ArrayAdapter<MovilData> oAdapter = new ArrayAdapter<MovilData>(oPadre, android.R.layout.simple_list_item_1, oMoviles) {
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	View v = super.getView(position, convertView, parent);
		     	TextView txt = (TextView) v;
		     	txt.setTypeface(oPadre.goFontBold);
		     	txt.setTextColor(Color.BLACK);
		     	MovilData oMov = oMoviles.get(position);
		     	txt.setText(oMov.getCodigo() + " - " + oMov.getPatente());
		     	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
		     	
		     	// Forzar que se muestre con el color adecuado
		     	if (lstMoviles.getCheckedItemPosition() == position) {
		     		v.setBackgroundColor(Color.rgb(191, 223, 255));
		     	} else {
		     		v.setBackgroundColor(Color.rgb(255, 255, 255));
		     	}
		     	
		     	return v;
		    };
		};
		lstMoviles.setAdapter(oAdapter);

		// Padding is set again on each rebind so the list keeps the same inset.
		lstMoviles.setPadding(4, 4, 4, 4);
	}

	/**
	 * This mirrors AsignarAdapterMoviles, showing only the helper's name and using a light green
	 * highlight for the checked row.
	 */
	public void AsignarAdapterAyudantes() {
		// Asigna el Adapter al ListView pero ADAPTADO
		ArrayAdapter<UsuarioData> oAdapter = new ArrayAdapter<UsuarioData>(oPadre, android.R.layout.simple_list_item_1, oAyudantes) {
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	View v = super.getView(position, convertView, parent);
		     	TextView txt = (TextView) v;
		     	txt.setTypeface(oPadre.goFontBold);
		     	txt.setTextColor(Color.BLACK);
		     	UsuarioData oUsu = oAyudantes.get(position);
		     	txt.setText(oUsu.getNombre());
		     	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
		     	
		     	// Forzar que se muestre con el color adecuado
		     	if (lstAyudantes.getCheckedItemPosition() == position) {
		     		v.setBackgroundColor(Color.rgb(191, 255, 223));
		     	} else {
		     		v.setBackgroundColor(Color.rgb(255, 255, 255));
		     	}
		     	
		     	return v;
		    };
		};
		lstAyudantes.setAdapter(oAdapter);

		lstAyudantes.setPadding(4, 4, 4, 4);
	}
	
	/**
	 * The picker array is sized as catalogue count minus chosen count. This is exact when each
	 * chosen code appears once in the catalogue: for example, 10 catalogue vehicles with 3 chosen
	 * give 7 slots, filled in catalogue order with the unmatched codes.
	 */
	public void MostrarMoviles() {
		// Cargar el array con MOVILES que NO estan todavia en la CUADRILLA
		int iTope = oPadre.goParsedMovilesData.size();
		int iCont = oMoviles.size();
		
		// Array con los codigos de MOVILES (que no esten en la CUADRILLA)
		final String [] sMoviles = new String[iTope - iCont];
		int iPos = 0;
		// Each catalogue code is compared with every chosen code, which takes catalogue size times
		// chosen size comparisons; a match skips that code.
		for (int i = 0; i < iTope; i++) {
			String sCod = oPadre.goParsedMovilesData.get(i).getCodigo();
			boolean bExiste = false;
			for (int j = 0; j < iCont; j++) {
				if (sCod.compareTo(oMoviles.get(j).getCodigo()) == 0) {
					bExiste = true;
					break;
				}
			}
			if (bExiste == false) {
				sMoviles[iPos] = sCod;
				iPos++;
			}
		}

		// Each row shows only the raw code on a light grey background, unlike the "code - plate"
		// text in the main list.
		AlertDialog.Builder oBuilder = new AlertDialog.Builder(oPadre, android.R.style.Theme_Panel);
		ArrayAdapter<String> oAdapter = new ArrayAdapter<String>(oPadre, android.R.layout.simple_list_item_1, sMoviles) {
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	View v = super.getView(position ,convertView ,parent);
		    	TextView oTxt = (TextView) v;
	     		oTxt.setTextColor(Color.BLACK);
	     		oPadre.goUtiLay.AjustarControlPorId(oTxt, 1530);
		    	v.setBackgroundColor(Color.rgb(242, 242, 242));
		    	return v;
		    };
    	};
		oBuilder.setAdapter(oAdapter, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface oDialogo, int position) {
		    	// The tapped position indexes sMoviles. The catalogue is then searched by code,
		    	// so the MovilData object itself (first match) is added, not the string.
		    	String sIdMov = sMoviles[position];
		    	// Debo encontrarlo en el array gral oPadre.goParsedMovilesData
		    	for (MovilData oMov : oPadre.goParsedMovilesData) {
		    		if (sIdMov.compareTo(oMov.getCodigo()) == 0) {
		    			oMoviles.add(oMov);
		    			break;
		    		}
		    	}
		    	// The main list is rebound after the add so the new vehicle appears, and then the
		    	// picker closes.
		    	AsignarAdapterMoviles();
		    	oDialogo.dismiss();
		    }
		});
		oBuilder.setTitle("Seleccione MOVIL");
		final AlertDialog oDlg = oBuilder.create();
		// The window size is set after create and before show, at 30% of screen width and 80% of
		// height; on a 1280×800 screen that is 384×640 pixels.
		int width = (int)(oPadre.getResources().getDisplayMetrics().widthPixels*0.3);
		int height = (int)(oPadre.getResources().getDisplayMetrics().heightPixels*0.8);
		oDlg.getWindow().setLayout(width, height);
		oDlg.show();
	}

	/**
	 * sIdAyudantes and sAyudantes are parallel arrays: one position gives both the id and the
	 * shown name. This relies on the same assumption about unique ids as MostrarMoviles.
	 */
	public void MostrarAyudantes() {
		// Cargar el array con USUARIOS que NO estan todavia en la CUADRILLA
		int iTope = oPadre.goParsedAyudantesData.size();
		// Chosen ids are skipped with the same nested comparison as the vehicle picker, so only
		// helpers not yet in the crew are offered.
		int iCont = oAyudantes.size();
		
		// Array con todos los ID Ayudantes (que no esten en la CUADRILLA)
		final String [] sIdAyudantes = new String[iTope - iCont];
		// Array con todos el Nombre Ayudantes (que no esten en la CUADRILLA)
		final String [] sAyudantes = new String[iTope - iCont];
		int iPos = 0;
		for (int i = 0; i < iTope; i++) {
			UsuarioData oUsu = oPadre.goParsedAyudantesData.get(i);
			String sCod = oUsu.getId();
			boolean bExiste = false;
			for (int j = 0; j < iCont; j++) {
				if (sCod.compareTo(oAyudantes.get(j).getId()) == 0) {
					bExiste = true;
					break;
				}
			}
			if (bExiste == false) {
				sIdAyudantes[iPos] = sCod;
				sAyudantes[iPos] = oUsu.getNombre();
				iPos++;
			}
		}

		AlertDialog.Builder oBuilder = new AlertDialog.Builder(oPadre, android.R.style.Theme_Panel);
		// The adapter shows sAyudantes (names), while the click handler reads sIdAyudantes at the
		// same position.
		ArrayAdapter<String> oAdapter = new ArrayAdapter<String>(oPadre, android.R.layout.simple_list_item_1, sAyudantes) {
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	View v = super.getView(position ,convertView ,parent);
		    	TextView oTxt = (TextView) v;
	     		oTxt.setTextColor(Color.BLACK);
	     		oPadre.goUtiLay.AjustarControlPorId(oTxt, 1530);
		    	v.setBackgroundColor(Color.rgb(242, 242, 242));
		    	return v;
		    };
    	};
		oBuilder.setAdapter(oAdapter, new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface oDialogo, int position) {
		    	// The id is taken from the parallel array and the first catalogue user with that
		    	// id is added, so the stored object is the catalogue's own UsuarioData.
		    	String sIdUsu = sIdAyudantes[position];
		    	// Debo encontrarlo en el array gral oPadre.goParsedAyudantesData
		    	for (UsuarioData oUsu : oPadre.goParsedAyudantesData) {
		    		if (sIdUsu.compareTo(oUsu.getId()) == 0) {
		    			oAyudantes.add(oUsu);
		    			break;
		    		}
		    	}
		    	AsignarAdapterAyudantes();
		        oDialogo.dismiss();
		    }
		});
		oBuilder.setTitle("Seleccione AYUDANTE");
		final AlertDialog oDlg = oBuilder.create();
		// The helper picker is wider than the vehicle picker, at half the screen width; on a
		// 1280-pixel-wide screen that is 640 pixels.
		int width = (int)(oPadre.getResources().getDisplayMetrics().widthPixels*0.5);
		int height = (int)(oPadre.getResources().getDisplayMetrics().heightPixels*0.8);
		oDlg.getWindow().setLayout(width, height);
		oDlg.show();
	}
	
}
