package com.garnodor.mwmv43;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

/**
 * Widgets and lists live in fields so the listeners created in the constructor and the later menu
 * handlers share them.
 */
public class DialogoEstado extends Dialog {
	public Menu mnuMenu;
	public MenuItem mnuAceptar;
	public MenuItem mnuCancelar;
	boolean bConConexion = false;
	
	public String sUsuario = "";
	/**
	 * Holds the chosen moment as "dd/MM/yyyy HH:mm". The picker handlers read day, month, year,
	 * hour and minute at fixed offsets 0, 3, 6, 11 and 14, so any text placed here before
	 * validation must keep that 16-character layout. ValidacionDialogo later replaces it with
	 * "yyyyMMdd HH:mm:ss", the form that CambiarEstado saves.
	 */
	public String sFechaCierre = "";
	public Button btnFecha;
	public Button btnHora;
	private MWMV43Activity oPadre;
	/**
	 * Holds two views per gallery position: index 2n is the highlighted dot and index 2n+1 the
	 * plain dot for photo n. The 20 slots cover positions 0 to 9, matching the add button being
	 * hidden once the gallery holds 10 items.
	 */
	public ImageView imgDot[] = new ImageView[20];
	public Gallery ogalFotos;
	/**
	 * Photos attached while this dialog is open. The gallery adapter is rebuilt from this list
	 * after each change, and CambiarEstado copies and registers each entry.
	 */
	public LinkedList<FotoData> oFotos = new LinkedList<FotoData>();
	public Button ocmdAgregarFoto;
	public Button ocmdEliminarFoto;
	public int iTextHeight = 50;
	public boolean gbCambioEstadoConfirmar = false;
	/**
	 * Entries of the parsed data whose id equals the selected type and whose clave equals sClave,
	 * rebuilt on each type selection. The code reads only element 0.
	 */
	public LinkedList<TipoCierreData> lTipoCierre = new LinkedList<TipoCierreData>();
	/**
	 * Entries matching sClave only, one per row of cboTipoCierre. Its first entry is the type
	 * selected automatically after the dialog opens.
	 */
	public LinkedList<TipoCierreData> lTipoCierreData = new LinkedList<TipoCierreData>();
	public LinkedList<TipoInstalacionData> lTipoInstalacionData = new LinkedList<TipoInstalacionData>();

	public EditText txtFechaCambioEstado;
	public EditText txtHoraCambioEstado;
	public EditText txtObservaciones1;
	public EditText txtObservaciones2;
	public ListView lstTipoCierreTarea;
	public Spinner cboTipoCierreMotivo;
	public Spinner cboInstalacion;
	public Spinner cboTipoCierreCausa;
	public Spinner cboTipoCierreCausa2;
	public Spinner cboTipoCierreCausa3;
	public Spinner cboTipoCierreCausa4;
	public Spinner cboTipoCierre;
	public String isItemsSel;
	public String isFechareclamo;
	public Receptor oReceptor;
	public TextView lblTipoCierreMotivo;
	public TextView lblObservaciones2;
	public TextView lblTipoCierreTarea;
	public TextView lblObservaciones1;
	public TextView lblTipoCierre;
    public TextView lblInstalacion;
    public TextView lblTipoCierreCausa;
    public TextView lblFechaCambioEstado;

	public CheckBox chkCierreProvisorio;
	public ViewGroup frmMain;

	/**
	 * The context must be an MWMV43Activity, since it is cast and then used for fonts, layout
	 * scaling, parsed data, flags and the database. sClave filters the closing types offered.
	 * sFReclamo must parse as "dd/MM/yyyy HH:mm", or validation stops at the ParseException and
	 * nothing is saved.
	 */
	public DialogoEstado(Context oPadre_In, String sClave, String sFReclamo) {
		super(oPadre_In, android.R.style.Theme_Light);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android rejects window features requested after content is added, so this call must stay
		// ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
		oPadre = (MWMV43Activity) oPadre_In;
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.setTitle("Rec: " + oPadre.goReclamo.getIdReclamoReal());
		this.setContentView(R.layout.dialogo_estado);
		this.isFechareclamo=sFReclamo;
		
		lblFechaCambioEstado = (TextView)findViewById(R.id.lblFechaCambioEstado);
        if(lblFechaCambioEstado!=null) {
            lblFechaCambioEstado.setTypeface(oPadre.goFont);
        }

		// A single Calendar snapshot supplies both the default date and the default time, so both
		// fields start from the same instant.
		Calendar mcurrentTime = Calendar.getInstance();
		txtFechaCambioEstado = (EditText)findViewById(R.id.txtFechaCambioEstado);
		txtFechaCambioEstado.setTypeface(oPadre.goFontBold);
		txtHoraCambioEstado = (EditText)findViewById(R.id.txtHoraCambioEstado);
		txtHoraCambioEstado.setTypeface(oPadre.goFontBold);
            int DiaReal;
            int MesReal;
            int AnioReal;
            int HoraReal;
            int MinReal;
            DiaReal = mcurrentTime.get(Calendar.DAY_OF_MONTH);
            MesReal = mcurrentTime.get(Calendar.MONTH);
            AnioReal = mcurrentTime.get(Calendar.YEAR);
            HoraReal = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            MinReal = mcurrentTime.get(Calendar.MINUTE);

            // Calendar.MONTH is zero-based, hence the +1. Each part is zero-padded, so month index
            // 2 becomes "03" and hour 9 with minute 7 becomes "09:07", giving the fixed layout
            // that the substring calls below rely on.
            sFechaCierre = String.format("%02d", DiaReal)+"/"+String.format("%02d", MesReal+1)+"/"+String.format("%04d", AnioReal)+" "+
                    String.format("%02d", HoraReal)+":"+String.format("%02d", MinReal);
            // Characters 0 to 9 are the date part; the time part at characters 11 to 15 goes to
            // the hour field further down.
            txtFechaCambioEstado.setText(sFechaCierre.substring(0, 10));

		btnFecha = (Button)findViewById(R.id.btnFecha);
		btnFecha.setTypeface(oPadre.goFont);
		// Without the activity's permission flag the buttons are hidden and no picker is attached,
		// leaving the defaults set above.
		if(oPadre.gbPermiteModificarFechaEstado) {
			btnFecha.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Parses the current value back out of sFechaCierre so the picker opens on it.
					// The month is reduced by one because DatePickerDialog takes zero-based
					// months.
					int iAAAA = Integer.parseInt(sFechaCierre.substring(6, 10));
					int iMM = Integer.parseInt(sFechaCierre.substring(3, 5)) - 1;
					int iDD = Integer.parseInt(sFechaCierre.substring(0, 2));
					DatePickerDialog dpd = new DatePickerDialog(oPadre, new DatePickerDialog.OnDateSetListener() {
						@Override
						public void onDateSet(DatePicker view, int iAAAA, int iMM, int iDD) {
							// Rebuilds only the date part, adding one to the zero-based month. It
							// keeps the time from characters 11 to 15, so an earlier time choice
							// is not lost.
							sFechaCierre = String.format("%02d", iDD) + "/" + String.format("%02d", iMM + 1) + "/" + String.format("%04d", iAAAA) + " " + sFechaCierre.substring(11, 16);
							txtFechaCambioEstado.setText(sFechaCierre.substring(0, 10));
						}
					}, iAAAA, iMM, iDD);
					dpd.show();
				}
			});
		} else {
			btnFecha.setVisibility(View.INVISIBLE);
		}

		// Shows "HH:mm", which is characters 11 to 15 of the string built above.
		txtHoraCambioEstado.setText(sFechaCierre.substring(11, 16));

		btnHora = (Button)findViewById(R.id.btnHora);
		btnHora.setTypeface(oPadre.goFont);
		if(oPadre.gbPermiteModificarFechaEstado) {
			btnHora.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hour sits at characters 11 and 12 and minute at 14 and 15. The final true
					// argument opens the picker in 24-hour mode, matching the HH format.
					int iHH = Integer.parseInt(sFechaCierre.substring(11, 13));
					int iMM = Integer.parseInt(sFechaCierre.substring(14, 16));
					TimePickerDialog tpd = new TimePickerDialog(oPadre, new TimePickerDialog.OnTimeSetListener() {
						@Override
						public void onTimeSet(TimePicker view, int iHH, int iMM) {
							// Keeps the first 11 characters, which are the date plus its trailing
							// space, and replaces the time, so a date chosen earlier survives.
							sFechaCierre = sFechaCierre.substring(0, 11) + String.format("%02d", iHH) + ":" + String.format("%02d", iMM);
							txtHoraCambioEstado.setText(sFechaCierre.substring(11, 16));
						}
					}, iHH, iMM, true);
					tpd.show();
				}
			});
		} else {
			btnHora.setVisibility(View.INVISIBLE);
		}

		lblObservaciones1 = (TextView)findViewById(R.id.lblObservaciones1);
		lblObservaciones1.setTypeface(oPadre.goFont);
		txtObservaciones1 = (EditText)findViewById(R.id.txtObservaciones1);
		txtObservaciones1.setTypeface(oPadre.goFont);
        
        lblInstalacion = (TextView)findViewById(R.id.lblInstalacion);
        lblInstalacion.setTypeface(oPadre.goFont);
		cboInstalacion = (Spinner)findViewById(R.id.cboInstalacion);
		lblTipoCierre = (TextView)findViewById(R.id.lblTipoCierre);
        if(lblTipoCierre!=null) {
        	lblTipoCierre.setTypeface(oPadre.goFont);
        }
		cboTipoCierre = (Spinner)findViewById(R.id.cboTipoCierre);
        if(cboTipoCierre!=null) {
            // Only entries whose clave equals sClave are offered. String.compareTo throws if an
            // entry's clave is null.
            lTipoCierreData.clear();
        	for(Iterator<TipoCierreData> iter = oPadre.goParsedTipoCierreData.iterator(); iter.hasNext();) {
    			TipoCierreData oIter = iter.next();
                if(sClave.compareTo(oIter.getClave())==0) {
                	lTipoCierreData.add(oIter);
                }
    		}
            // Each row is drawn bold in black and scaled through AjustarControlPorId.
            // getDropDownView reuses super.getView, so open-list rows are built from the same
            // simple_spinner_item layout as the closed spinner; the other spinner adapters in this
            // class repeat this styling.
            final ArrayAdapter<TipoCierreData> SpinnerAdapterCierre = new ArrayAdapter<TipoCierreData>(oPadre, android.R.layout.simple_spinner_item, lTipoCierreData) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView txt = (TextView)v;
                    txt.setTypeface(oPadre.goFontBold);
                    txt.setTextColor(Color.BLACK);
                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
                    return v;
                }
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    TextView txt = (TextView)v;
                    txt.setTypeface(oPadre.goFontBold);
                    txt.setTextColor(Color.BLACK);
                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
                    return v;
                }
            };
            cboTipoCierre.setAdapter(SpinnerAdapterCierre);
            cboTipoCierre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                	@Override
					public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
						// The chosen item's toString() is matched against "INDIVIDUAL" and, below,
						// against each entry's getId(). lTipoCierre therefore fills only when
						// toString() yields a value equal to some entry's id and that entry's
						// clave matches sClave.
						String sIdTipoCierre = parent.getItemAtPosition(pos).toString();
                        if(sIdTipoCierre.compareTo("INDIVIDUAL")==0) {
                            // Provisional closing is offered only for the INDIVIDUAL type. Any
                            // other type hides the box and unchecks it, which fires its change
                            // listener if it was checked.
                            chkCierreProvisorio.setVisibility(View.VISIBLE);
                        } else {
                            chkCierreProvisorio.setVisibility(View.INVISIBLE);
                            chkCierreProvisorio.setChecked(false);
                        }

                        // The list is rebuilt from scratch on each selection so entries of a
                        // previous type do not linger. A match needs both the id and sClave.
                        lTipoCierre.clear();
                    	for(Iterator<TipoCierreData> iter = oPadre.goParsedTipoCierreData.iterator(); iter.hasNext();) {
                			TipoCierreData oIter = iter.next();
                			if(sIdTipoCierre.compareTo(oIter.getId())==0) {
                				if(sClave.compareTo(oIter.getClave())==0) {
                					lTipoCierre.add(oIter);
                				}
                			}
                		}
                        
                        // The motive spinner field is looked up here, in the type selection
                        // callback, rather than with the other views, so it stays null until a
                        // selection happens.
                        cboTipoCierreMotivo = (Spinner)findViewById(R.id.cboTipoCierreMotivo);
                        if(cboTipoCierreMotivo!=null && !lTipoCierre.isEmpty()) {
                            // An entry with no motives disables the spinner but still receives an
                            // empty adapter. getSelectedItem then returns null, and
                            // ValidacionDialogo reports that a closing must be chosen.
                            if(!lTipoCierre.get(0).getMotivos().isEmpty()) {
                                cboTipoCierreMotivo.setEnabled(true);
                            } else {
                                cboTipoCierreMotivo.setEnabled(false);
                            }
							final ArrayAdapter<TipoCierreMotivoData> SpinnerAdapterMotivo = new ArrayAdapter<TipoCierreMotivoData>(oPadre, android.R.layout.simple_spinner_item, lTipoCierre.get(0).getMotivos()) {
								@Override
								public View getView(int position, View convertView, ViewGroup parent) {
									View v = super.getView(position, convertView, parent);
									TextView txt = (TextView)v;
									txt.setTypeface(oPadre.goFontBold);
									txt.setTextColor(Color.BLACK);
									oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
									return v;
								}
								public View getDropDownView(int position, View convertView, ViewGroup parent) {
									View v = super.getView(position, convertView, parent);
									TextView txt = (TextView)v;
									txt.setTypeface(oPadre.goFontBold);
									txt.setTextColor(Color.BLACK);
									oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
									return v;
								}
							};
							cboTipoCierreMotivo.setAdapter(SpinnerAdapterMotivo);
                        }
                        
                        // The installation and cause widgets are refilled from the same first
                        // entry, and each hides itself when its list is empty.
                        AsignarTipoInstalacion(lTipoCierre.get(0).getInstalaciones());
                        AsignarTipoCierreCausa(lTipoCierre.get(0).getCausas());
                        
                        // lstTipoCierreTarea is assigned further down in the constructor; the null
                        // check covers callbacks that arrive while it is still unset.
                        if(lstTipoCierreTarea!=null && !lTipoCierre.isEmpty()) {
                            final ArrayAdapter<TipoCierreTareaData> ListViewAdapterTarea = new ArrayAdapter<TipoCierreTareaData>(oPadre, android.R.layout.simple_list_item_multiple_choice, lTipoCierre.get(0).getTareas()) {
                                @Override
                                public View getView(int position, final View convertView, final ViewGroup parent) {
                                	View v = super.getView(position, convertView, parent);
									CheckedTextView chbox = (CheckedTextView)v;
									chbox.setTypeface(oPadre.goFontBold);
									chbox.setTextColor(Color.BLACK);
									// Row colour follows the task's own selected flag, grey when
									// off and white when on, not the ListView check state, so
									// recycled rows are repainted from the model.
									boolean isChecked = lTipoCierre.get(0).getTareas().get(position).getSelecionado();
									if(!isChecked) {
										chbox.setBackgroundColor(Color.rgb(192, 192, 192));
									} else {
										chbox.setBackgroundColor(Color.rgb(255, 255, 255));
									}
	            					oPadre.goUtiLay.AjustarControlPorId(v, 1540);
                                    return v;
                                }
                            };
                        	// All tasks of the new type are cleared before the adapter is
                        	// attached, so switching types starts with nothing ticked.
                        	for(TipoCierreTareaData oTCT : lTipoCierre.get(0).getTareas()) {
                        		oTCT.setSelecionado(false);
                        	}
                        	lstTipoCierreTarea.setAdapter(ListViewAdapterTarea);
                        	lstTipoCierreTarea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            					@Override
            					public void onItemClick(AdapterView<?> lst, View v, int position, long id) {
            						CheckedTextView chbox = (CheckedTextView)v;
            						// A tap toggles the model flag and repaints the tapped row.
            						// CambiarEstado saves only tasks whose flag is set.
            						boolean isChecked = lTipoCierre.get(0).getTareas().get(position).getSelecionado();
            						isChecked = !isChecked;
            						lTipoCierre.get(0).getTareas().get(position).setSelecionado(isChecked);
            						if(!isChecked) {
            							chbox.setBackgroundColor(Color.rgb(192, 192, 192));
            						} else {
            							chbox.setBackgroundColor(Color.rgb(255, 255, 255));
            						}
            					}
            				});
                        }
                    }
                    // With no selection the provisional box is hidden and unchecked, as for a
                    // non-INDIVIDUAL type.
                    public void onNothingSelected(AdapterView<?> arg0) {
                        chkCierreProvisorio.setVisibility(View.INVISIBLE);
                        chkCierreProvisorio.setChecked(false);
                    }
            });
        }
        
		lblTipoCierreMotivo = (TextView)findViewById(R.id.lblTipoCierreMotivo);
		lblTipoCierreMotivo.setTypeface(oPadre.goFont);
        lblTipoCierreTarea = (TextView)findViewById(R.id.lblTipoCierreTarea);
        lblTipoCierreTarea.setTypeface(oPadre.goFont);
        lstTipoCierreTarea = (ListView) findViewById(R.id.lstTipoCierreTarea);
        lstTipoCierreTarea.setBackgroundColor(Color.parseColor("#cccccc"));

        ScrollView oScroll = (ScrollView) findViewById(R.id.scrScrollEstado);
        if(oScroll!=null) {
        	// Evita que el ScrollView se quede con el desplazamiento de la lista
        	lstTipoCierreTarea.setOnTouchListener(new View.OnTouchListener() {
        	    @Override
        	    public boolean onTouch(View v, MotionEvent event) {
        	        // The request travels up through the ancestors and stops the ScrollView from
        	        // taking over the gesture. Returning false leaves the event to the list's
        	        // normal scrolling and clicks.
        	        v.getParent().requestDisallowInterceptTouchEvent(true);
        	        return false;
        	    }
        	});
        }
        lblTipoCierreCausa = (TextView)findViewById(R.id.lblTipoCierreCausa);
        lblTipoCierreCausa.setTypeface(oPadre.goFont);
        cboTipoCierreCausa = (Spinner)findViewById(R.id.cboTipoCierreCausa);
        cboTipoCierreCausa2 = (Spinner)findViewById(R.id.cboTipoCierreCausa2);
        cboTipoCierreCausa3 = (Spinner)findViewById(R.id.cboTipoCierreCausa3);
        cboTipoCierreCausa4 = (Spinner)findViewById(R.id.cboTipoCierreCausa4);
        lblObservaciones2 = (TextView)findViewById(R.id.lblObservaciones2);
        lblObservaciones2.setTypeface(oPadre.goFont);
        txtObservaciones2 = (EditText) findViewById(R.id.txtObservaciones2);
		txtObservaciones2.setTypeface(oPadre.goFont);
        chkCierreProvisorio = (CheckBox)findViewById(R.id.chkCierreProvisorio);
        chkCierreProvisorio.setTypeface(oPadre.goFont);
		chkCierreProvisorio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton chk, boolean bValor) {
                // lTipoCierre holds only the selected type, so element 0 is used as in its
                // siblings; an empty list hides and unchecks the box, like a non-INDIVIDUAL type.
                if (!lTipoCierre.isEmpty()) {
                    if(lTipoCierre.get(0).getId().compareTo("INDIVIDUAL")==0) {
                        if(bValor) {
                            // Checking the box opens DialogoCierreProvisorio. Unchecking does not
                            // clear the provisional values on goReclamo here; ValidacionDialogo
                            // does that on accept.
                            DialogoCierreProvisorio oDlg = new DialogoCierreProvisorio(oPadre);
                            oDlg.show();
                        }
                    } else {
                        chkCierreProvisorio.setVisibility(View.INVISIBLE);
                        chkCierreProvisorio.setChecked(false);
                    }
                } else {
                    chkCierreProvisorio.setVisibility(View.INVISIBLE);
                    chkCierreProvisorio.setChecked(false);
                }
            }
        });

        ogalFotos = (Gallery) findViewById(R.id.galFotos);
        // Spacing is 20 units scaled by the layout helper's fCoefX.
        ogalFotos.setSpacing((int)(oPadre.goUtiLay.fCoefX * 20));
        ogalFotos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        	// getChildAt indexes the views currently laid out, not adapter positions, so the loop
        	// runs up to getCount and skips the nulls. Each laid-out child loses its highlight
        	// before the selected one gets fondo_azul.
        	public void onItemSelected(AdapterView<?> oGalery, View oView, int position, long lId) {
        			SeleccionarDot(position);
        			for (int i=0;i< oGalery.getCount();i++) {
   				      	View v = oGalery.getChildAt(i);
   				      	if(v != null) {
   				      		v.setBackgroundResource(0);
   				      	}
   				    }
        			oView.setBackgroundResource(R.drawable.fondo_azul);
        	}
            // Clears highlights and hides delete. Add shows only while fewer than 10 items remain,
            // the same cap that SeleccionarDot applies.
            public void onNothingSelected(AdapterView<?> oGalery) {
                for(int i = 0; i < oGalery.getCount(); i++) {
                    View v = oGalery.getChildAt(i);
                    if (v != null) {
                        v.setBackgroundResource(0);
                    }
                }
            	ocmdEliminarFoto.setVisibility(View.GONE);
                if(oGalery.getCount()< 10) {
                    ocmdAgregarFoto.setVisibility(View.VISIBLE);
                } else {
                    ocmdAgregarFoto.setVisibility(View.GONE);
                }
            }
        });
        ogalFotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> oGalery, View oView, int position, long lId) {
               	// A tap on an item that is not yet selected only moves the dots. A tap on the
               	// selected item opens it full screen.
               	if (oGalery.getSelectedItemPosition() != position) {
               		SeleccionarDot(position);
               	} else {
                    // An identity Matrix makes createBitmap return a full, unchanged copy of the
                    // decoded image, which is handed to DialogoFotoFull.
                    Matrix oMatrix = new Matrix();
                    try {
	                    // decodeFile returns null for a missing or undecodable file. The exception
	                    // that createBitmap then raises is caught and printed, so nothing opens.
	                    Bitmap oBmp = BitmapFactory.decodeFile(oPadre.gsPath_Imagenes + "/" + oFotos.get(position).getArchivo()); 
	                    Bitmap oCopia = Bitmap.createBitmap(oBmp, 0, 0, oBmp.getWidth(), oBmp.getHeight(), oMatrix, true);
	                    oView.setDrawingCacheEnabled(false);
	                    DialogoFotoFull oDlg = new DialogoFotoFull(oPadre, oCopia);
		                oDlg.show();
		             } catch (Exception oEx) {
		            	 oEx.printStackTrace();
		             }
               	}
        	}
        });
        // Poner los dots por defecto
        for(int i=0; i < 20; i++) {
        	// Dots are found by name, "dot0" to "dot19", through IdPorNombre, and all start
        	// hidden. Each one must exist in the layout, or findViewById returns null and
        	// setVisibility throws.
        	int iId = oPadre.goUtiLay.IdPorNombre("dot" + i);
        	imgDot[i] = (ImageView)findViewById(iId);
        	imgDot[i].setVisibility(View.GONE);
        }
        ocmdAgregarFoto =  (Button)findViewById(R.id.cmdAgregarFoto);
        // Swaps the button image between the pressed and released states and starts picture
        // selection in the activity on release. Other actions return false so they are not
        // consumed. ActualizarFotos with function 1 is the method here that appends a picked
        // photo.
        ocmdAgregarFoto.setOnTouchListener(new View.OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		boolean respond = true;
        		if(event.getActionMasked()==MotionEvent.ACTION_DOWN) {
        			v.setBackgroundResource(R.drawable.agregar_on);
        		} else if(event.getActionMasked()==MotionEvent.ACTION_UP) {
        			v.setBackgroundResource(R.drawable.agregar_off);
        			oPadre.SeleccionarImagen();
        		} else {
        			respond = false;
        		}
        		return respond;
        	}
        });
        
        ocmdEliminarFoto = (Button)findViewById(R.id.cmdEliminarFoto);
        ocmdEliminarFoto.setVisibility(View.INVISIBLE);
        // Uses the same pressed and released handling. Release opens the delete confirmation for
        // the gallery's selected photo.
        ocmdEliminarFoto.setOnTouchListener(new View.OnTouchListener() {
        	@Override
        	public boolean onTouch(View v, MotionEvent event) {
        		boolean respond = true;
        		if(event.getActionMasked()==MotionEvent.ACTION_DOWN) {
        			v.setBackgroundResource(R.drawable.eliminar_on);        			
        		} else if(event.getActionMasked()==MotionEvent.ACTION_UP) {
        			v.setBackgroundResource(R.drawable.eliminar_off);
        			EliminarImagen();
        		} else {
        		    respond = false;
        		}
        		return respond;
        	}
        });

        // Both buttons end up visible after construction, whatever was set above. SeleccionarDot
        // adjusts them once the gallery changes.
        ocmdAgregarFoto.setVisibility(View.VISIBLE);
		ocmdEliminarFoto.setVisibility(View.VISIBLE);

		// The provisional-closing values on goReclamo are reset when the dialog opens, so nothing
		// set before this dialog opened is saved with it.
		oPadre.goReclamo.setCierreProvisorio("0");
		oPadre.goReclamo.setCierreProvisorioTipoReclamo("");
		oPadre.goReclamo.setCierreProvisorioSectorDerivacion("");
		oPadre.goReclamo.setCierreProvisorioPrioridad("");
		
		// Element n of iDesde and iHasta is the id range paired with element n of oViews: the
		// first range goes with frmMain and the second with the task list.
		int[] iDesde = {1500, 1540};
        int[] iHasta = {1529, 1540};
        frmMain = (ViewGroup)findViewById(R.id.frmEstado);
        ViewGroup[] oViews = {frmMain, lstTipoCierreTarea};
        // Only the form's range is applied directly here. Both pairs are handed to Receptor, which
        // is activated right after.
        oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesde[0], iHasta[0]);
        oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesde, iHasta);
        oReceptor.ActivarReceptor();
        oPadre.goUtiLay.CambiarTextosEtiquetas(frmMain);
        
		// Selecciona el tipo de cierre inicial una vez mostrado el diálogo
		Handler oHand = new Handler();
		// Runs 500 ms after construction on the UI thread. It focuses the type spinner and selects
		// the position whose id matches lTipoCierreData's first entry, so the dependent widgets
		// are filled without user action. Only positions below getChildCount are checked, the
		// first match ends the search, and any exception is swallowed.
		oHand.postDelayed(new Runnable(){
		      @Override
			public void run() {
		    	  oPadre.runOnUiThread(new Runnable(){
				        @Override
						public void run() {
				            try {
						          if(cboTipoCierre!=null) {
						        	cboTipoCierre.requestFocusFromTouch();
			                        if(lTipoCierreData.size()>0) {
				                    	String sIdInicial = lTipoCierreData.get(0).getId();
				                        TipoCierreData oTCD;
				                        for(int i=0;i<cboTipoCierre.getChildCount();i++) {
				                        	oTCD = (TipoCierreData)cboTipoCierre.getItemAtPosition(i);
				                        	String sId = oTCD.getId();
				                        	if(sIdInicial.compareTo(sId)==0) {
				                        		cboTipoCierre.setSelection(i);
				                        		return;
				                        	}
				                        }
			                        }
						          }
						        } catch (Exception e) {}
				            }
			    	  });
		      	}
		}, 500);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mnuMenu= menu;
	    try {
			getActionBar().setBackgroundDrawable(oPadre.getResources().getDrawable(R.drawable.barra_menu));
	    	getActionBar().setIcon(R.drawable.menu_cambiar_estado);
	    	getActionBar().setDisplayShowTitleEnabled(false); 
	    	getActionBar().setDisplayShowTitleEnabled(true);
	    } catch(Exception oEx) {
	    	oEx.printStackTrace();
	    }
    	oPadre.getMenuInflater().inflate(R.menu.dialogo_estado_menu, menu);
    	mnuAceptar = mnuMenu.findItem(R.id.mnuDialogoEstadoAceptar);
    	mnuCancelar = mnuMenu.findItem(R.id.mnuDialogoEstadoCancelar);
    	return true;
	}

	/**
	 * Asks for confirmation before deleting the gallery's selected photo from disk and from
	 * oFotos. With nothing selected, getSelectedItemPosition returns -1 and oFotos.get(-1) throws.
	 * The catch then shows an error and calls ActualizarFotos(0, ""), which only rebuilds the
	 * gallery.
	 */
	public void EliminarImagen() {
		AlertDialog.Builder builder = new AlertDialog.Builder(oPadre, android.R.style.Theme_Panel);
	    builder.setMessage("Desea eliminar esta foto?")
	    .setIcon(R.drawable.eliminar_off)
	    .setTitle("Eliminar Foto")
	    .setPositiveButton("Eliminar", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	        	try { 
	        		int iFoto = ogalFotos.getSelectedItemPosition();
	        		FotoData oFot = oFotos.get(iFoto);
	        		String sArchivo = oFot.getArchivo();
	        		ActualizarFotos(2, sArchivo);
	        	} catch(Exception oEx) {
	        		oPadre.MostrarError("No se pudo eliminar foto", "Eliminar foto");
	        		ActualizarFotos(0, "");
	        	}
	            dialog.cancel();
	        }
	    })
	    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.cancel();
	        }
	    })
	    .setCancelable(false);
	    AlertDialog oDiag = builder.create();
	    oDiag.show();	   
	}

    /**
     * Applies one change to oFotos and then rebuilds the gallery. Function 1 appends the named
     * file, 2 deletes the first photo with that file name, and any other value, such as 0, only
     * rebuilds. The last photo is then selected; an empty list yields position -1, which
     * SeleccionarDot treats as no selection.
     */
    public void ActualizarFotos(int iFuncion, String sArchivo) {
    	switch (iFuncion) {
    		case 1:
    			if(sArchivo!=null) {
    				FotoData oFot = new FotoData();
    				oFot.setIdReclamo(oPadre.goReclamo.getIdReclamo());
    				oFot.setArchivo(sArchivo);
                    try {
			            // The GPS position comes from the image's EXIF tags when they are present.
			            // A file without them, or one that cannot be read, falls back to the
			            // activity's gdLatitud and gdLongitud.
			            ExifInterface oExif = new ExifInterface(oPadre.gsPath_Imagenes + "/" + sArchivo);
		                float[] oDatos = new float[2];
		                if(oExif.getLatLong(oDatos)) {
		                    oFot.setLatitud(oDatos[0]);
		                    oFot.setLongitud(oDatos[1]);
		                } else {
		                    oFot.setLatitud(oPadre.gdLatitud);
		                    oFot.setLongitud(oPadre.gdLongitud);
		                }
	                } catch(Exception oEx) {
                        oFot.setLatitud(oPadre.gdLatitud);
                        oFot.setLongitud(oPadre.gdLongitud);
	                }
    				// The bitmap is loaded with half the screen width as the size argument before
    				// the photo is added to the list.
    				oFot.CargarBitmap(oPadre.gsPath_Imagenes, oPadre.goUtiLay.giAnchoPantalla / 2);
	    			oFotos.add(oFot);
    			}
    			break;
    		case 2:
    			// Removing from the list inside the for-each works only because break follows at
    			// once. Continuing the loop after remove would make the iterator throw
    			// ConcurrentModificationException.
    			for(FotoData oFot : oFotos) {
	    			if(oFot.getArchivo().compareTo(sArchivo)==0) {
	    				try {
		    				// The file is deleted from disk first. The result of delete is not
		    				// checked, so the entry is removed from the list either way.
		    				File oFoto = new File(oPadre.gsPath_Imagenes, sArchivo);
		    				if(oFoto.exists()) {
		    					oFoto.delete();
		    				}
		    				oFotos.remove(oFot);
	    				} catch(Exception oEx) {
	    	        		oPadre.MostrarError("No se pudo eliminar foto", "Eliminar foto");
	    				}
	    				break;
	    			}
	    		}
	    		break;
    	}

    	// The old adapter is detached before a fresh ImageAdapter is built over the same oFotos
    	// list.
    	if(ogalFotos.getAdapter()!=null) {
    		ogalFotos.setAdapter(null);
    	}

        ImageAdapter oImageAdapter = new ImageAdapter(oPadre, oFotos);
        oImageAdapter.notifyDataSetChanged();

        ogalFotos.setAdapter(oImageAdapter);
        ogalFotos.setSelection(oFotos.size() - 1);
    	SeleccionarDot(oFotos.size() - 1);
    }

	/**
	 * Shows plain dots for the first getChildCount() positions, hides the rest, then highlights
	 * pair iPos. Example: 3 children give iTopeFotos 6, so plain dots 1, 3 and 5 show; iPos 1 then
	 * shows imgDot[2] and hides imgDot[3]. iPos must stay below 10 to fit the 20 slots, and a
	 * negative iPos hides the delete button.
	 */
	private void SeleccionarDot(int iPos) {
		int iTopeFotos = ogalFotos.getChildCount() * 2;
		for(int i=0; i < imgDot.length; i+=2) {
			imgDot[i].setVisibility(View.GONE);
    		if(i<iTopeFotos) {
    			imgDot[i+1].setVisibility(View.VISIBLE);
    		} else {
    			imgDot[i+1].setVisibility(View.GONE);
    		}
		}
		if(iPos >= 0) {
			imgDot[iPos*2].setVisibility(View.VISIBLE);
			imgDot[iPos*2+1].setVisibility(View.GONE);
	    	ocmdEliminarFoto.setVisibility(View.VISIBLE);
		} else {
	    	ocmdEliminarFoto.setVisibility(View.GONE);
		}
		// Add stays available while the gallery holds fewer than 10 items, the limit that the 20
		// dot views allow.
		if(ogalFotos.getCount() < 10) {
			ocmdAgregarFoto.setVisibility(View.VISIBLE);
		} else {
			ocmdAgregarFoto.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onMenuItemSelected(int featureId,android.view.MenuItem item)
	{
	    boolean respond = true;
	    switch (item.getItemId())
	    {
	    //*****************************************************************************
	    //Aceptar (DialogoEstado)
	    //*****************************************************************************
	    case R.id.mnuDialogoEstadoAceptar:
	    	ValidacionDialogo();
    	    break;
	    //*****************************************************************************
	    //Cancelar (DialogoEstado)
	    //*****************************************************************************
	    case R.id.mnuDialogoEstadoCancelar:
	    	if(oFotos.size()>0) {
	    		ConfirmarSalirDialogo();
	    	} else {
	    		CerrarDialogo();
	    	}
	    	break;
	    default:
	    	respond = false;
	    	break;	    	
	    }

   		return respond;
	}

	/**
	 * Clears the provisional-closing values on goReclamo before dismissing, so a cancelled form
	 * leaves none of them behind.
	 */
	public void CerrarDialogo() {
		oPadre.goReclamo.setCierreProvisorio("0");
		oPadre.goReclamo.setCierreProvisorioTipoReclamo("");
		oPadre.goReclamo.setCierreProvisorioSectorDerivacion("");
		oPadre.goReclamo.setCierreProvisorioPrioridad("");
		dismiss();
	}
	
	/**
	 * Shown by Cancelar when oFotos is not empty. "Si" closes through CerrarDialogo; "No" closes
	 * only the prompt.
	 */
	public void ConfirmarSalirDialogo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(oPadre, android.R.style.Theme_Panel);
	    builder.setMessage("Tiene fotos agregadas.\r\nSi cancela el cambio de estado se eliminarán.\r\n ¿Desea continuar?")
	    .setIcon(R.drawable.menu_cambiar_estado)
	    .setTitle("Descartar fotos")
	    .setPositiveButton("Si", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
		            dialog.cancel();
		            CerrarDialogo();
	        }
	    })
	    .setNegativeButton("No", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	            dialog.cancel();
	        }
	    })
	    .setCancelable(false);
	    AlertDialog oDiag = builder.create();
	    oDiag.show();
	}
	
	/**
	 * Hides the installation label and spinner for an empty list but still sets the adapter, so
	 * getSelectedItem becomes null. CambiarEstado saves an empty id whenever the spinner is
	 * hidden.
	 */
	public void AsignarTipoInstalacion(LinkedList<TipoInstalacionData> oTI) {
		if(oTI.isEmpty()) {
			lblInstalacion.setVisibility(View.GONE);
			cboInstalacion.setVisibility(View.GONE);
		} else {
			lblInstalacion.setVisibility(View.VISIBLE);
			cboInstalacion.setVisibility(View.VISIBLE);
		}
        final ArrayAdapter<TipoInstalacionData> SpinnerAdapterTipoInstalacion = new ArrayAdapter<TipoInstalacionData>(oPadre, android.R.layout.simple_spinner_item, oTI) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView txt = (TextView)v;
                txt.setTypeface(oPadre.goFontBold);
                txt.setTextColor(Color.BLACK);
            	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
                return v;
            }
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView txt = (TextView)v;
                txt.setTypeface(oPadre.goFontBold);
                txt.setTextColor(Color.BLACK);
            	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
                return v;
            }
        };
        cboInstalacion.setAdapter(SpinnerAdapterTipoInstalacion);
    }

    /**
     * Only the first-level spinner is null-checked, and an empty list hides the label and all four
     * levels. Otherwise level 1 gets the list and a listener that shows or hides the lower levels
     * based on the chosen cause. Levels 2 to 4 keep their previous state until that listener runs.
     */
    public void AsignarTipoCierreCausa(LinkedList<TipoCierreCausaData> oTCC) {
    	if(cboTipoCierreCausa!=null) {
    		if(oTCC.isEmpty()) {
    			lblTipoCierreCausa.setVisibility(View.GONE);
    			cboTipoCierreCausa.setVisibility(View.GONE);
    			cboTipoCierreCausa2.setVisibility(View.GONE);
    			cboTipoCierreCausa3.setVisibility(View.GONE);
    			cboTipoCierreCausa4.setVisibility(View.GONE);
    		} else {
    			cboTipoCierreCausa.setVisibility(View.VISIBLE);
    			lblTipoCierreCausa.setVisibility(View.VISIBLE);
	            final ArrayAdapter<TipoCierreCausaData> SpinnerAdapterCausa = new ArrayAdapter<TipoCierreCausaData>(oPadre, android.R.layout.simple_spinner_item, oTCC) {
	                @Override
	                public View getView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	                public View getDropDownView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	            };
	            cboTipoCierreCausa.setAdapter(SpinnerAdapterCausa);
	            cboTipoCierreCausa.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	                	public void onItemSelected(AdapterView<?> oAdapter, View oView, int iPos, long lId) {
	                        // This local shadows the method's parameter and holds the chosen
	                        // cause, whose sub-causes decide whether level 2 and below appear.
	                        TipoCierreCausaData oTCC = (TipoCierreCausaData)oAdapter.getItemAtPosition(iPos);
	                		if(oTCC!=null) {
	                			LinkedList<TipoCierreCausa2Data> oTCC2 = oTCC.getTipoCierreCausas2();
	                			if(oTCC2.isEmpty()) {
	                				cboTipoCierreCausa2.setVisibility(View.GONE);
	            	        		cboTipoCierreCausa3.setVisibility(View.GONE);
	            	        		cboTipoCierreCausa4.setVisibility(View.GONE);
		                		} else {
		                			cboTipoCierreCausa2.setVisibility(View.VISIBLE);
		                			AsignarTipoCierreCausa2(oTCC2);
		                		}
		                	}
	        			}
	                    public void onNothingSelected(AdapterView<?> arg0) {
	                    	cboTipoCierreCausa2.setVisibility(View.GONE);
        	        		cboTipoCierreCausa3.setVisibility(View.GONE);
        	        		cboTipoCierreCausa4.setVisibility(View.GONE);
	                    }
	            });
    		}
    	}
    }
	
    /**
     * Follows the same pattern one level down: an empty list hides levels 2 to 4; otherwise level
     * 2 gets an adapter and a listener that drives level 3.
     */
    public void AsignarTipoCierreCausa2(LinkedList<TipoCierreCausa2Data> oTCC2) {
    	if(cboTipoCierreCausa2!=null) {
    		if(oTCC2.isEmpty()) {
    			cboTipoCierreCausa2.setVisibility(View.GONE);
	    		cboTipoCierreCausa3.setVisibility(View.GONE);
	    		cboTipoCierreCausa4.setVisibility(View.GONE);
    		} else {
    			cboTipoCierreCausa2.setVisibility(View.VISIBLE);
	            final ArrayAdapter<TipoCierreCausa2Data> SpinnerAdapterCausa = new ArrayAdapter<TipoCierreCausa2Data>(oPadre, android.R.layout.simple_spinner_item, oTCC2) {
	                @Override
	                public View getView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	                public View getDropDownView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	            };
	            cboTipoCierreCausa2.setAdapter(SpinnerAdapterCausa);
	            cboTipoCierreCausa2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	                	public void onItemSelected(AdapterView<?> oAdapter, View oView, int iPos, long lId) {
	                        // A null item hides levels 3 and 4, unlike the level 1 listener, which
	                        // does nothing for null.
	                        TipoCierreCausa2Data oTCC2 = (TipoCierreCausa2Data)oAdapter.getItemAtPosition(iPos);
	                		if(oTCC2!=null) {
	                			LinkedList<TipoCierreCausa3Data> oTCC3 = oTCC2.getTipoCierreCausas3();
	                			if(oTCC3.isEmpty()) {
	            	        		cboTipoCierreCausa3.setVisibility(View.GONE);
	            	        		cboTipoCierreCausa4.setVisibility(View.GONE);
	            	        	} else {
	            	        		cboTipoCierreCausa3.setVisibility(View.VISIBLE);
	            	        		AsignarTipoCierreCausa3(oTCC3);
	            	        	}
	            	        } else {
	            	        	cboTipoCierreCausa3.setVisibility(View.GONE);
	            	        	cboTipoCierreCausa4.setVisibility(View.GONE);
	            	        }
	            		}
	                    public void onNothingSelected(AdapterView<?> arg0) {
	                    	cboTipoCierreCausa3.setVisibility(View.GONE);
	                    	cboTipoCierreCausa4.setVisibility(View.GONE);
	                    }
	            });
    		}
    	}
    }
    
	/**
	 * Follows the same pattern for level 3, whose listener drives level 4.
	 */
	public void AsignarTipoCierreCausa3(LinkedList<TipoCierreCausa3Data> oTCC3) {
		if(cboTipoCierreCausa3!=null) {
    		if(oTCC3.isEmpty()) {
    			cboTipoCierreCausa3.setVisibility(View.GONE);
    			cboTipoCierreCausa4.setVisibility(View.GONE);
    		} else {
    			cboTipoCierreCausa3.setVisibility(View.VISIBLE);
	            final ArrayAdapter<TipoCierreCausa3Data> SpinnerAdapterCausa = new ArrayAdapter<TipoCierreCausa3Data>(oPadre, android.R.layout.simple_spinner_item, oTCC3) {
	                @Override
	                public View getView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	                public View getDropDownView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	            };
	            cboTipoCierreCausa3.setAdapter(SpinnerAdapterCausa);
	            cboTipoCierreCausa3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	                	public void onItemSelected(AdapterView<?> oAdapter, View oView, int iPos, long lId) {
	                        TipoCierreCausa3Data oTCC3 = (TipoCierreCausa3Data)oAdapter.getItemAtPosition(iPos);
	                		if(oTCC3!=null) {
	                			LinkedList<TipoCierreCausa4Data> oTCC4 = oTCC3.getTipoCierreCausas4();
	                			if(oTCC4.isEmpty()) {
	            	        		cboTipoCierreCausa4.setVisibility(View.GONE);
	            	        	} else {
	            	        		cboTipoCierreCausa4.setVisibility(View.VISIBLE);
	            	        		AsignarTipoCierreCausa4(oTCC4);
	            	        	}
	            	        } else {
	            	        	cboTipoCierreCausa4.setVisibility(View.GONE);
	            	        }
	            		}
	                    public void onNothingSelected(AdapterView<?> arg0) {
	                    	cboTipoCierreCausa4.setVisibility(View.GONE);
	                    }
	            });
    		}
    	}
    }

	/**
	 * As the last level, it gets an adapter but no listener, which ends the chain.
	 */
	public void AsignarTipoCierreCausa4(LinkedList<TipoCierreCausa4Data> oTCC4) {
		if(cboTipoCierreCausa4!=null) {
    		if(oTCC4.isEmpty()) {
    			cboTipoCierreCausa4.setVisibility(View.GONE);
    		} else {
    			cboTipoCierreCausa4.setVisibility(View.VISIBLE);
	            final ArrayAdapter<TipoCierreCausa4Data> SpinnerAdapterCausa = new ArrayAdapter<TipoCierreCausa4Data>(oPadre, android.R.layout.simple_spinner_item, oTCC4) {
	                @Override
	                public View getView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	                public View getDropDownView(int position, View convertView, ViewGroup parent) {
	                    View v = super.getView(position, convertView, parent);
	                    TextView txt = (TextView)v;
	                    txt.setTypeface(oPadre.goFontBold);
	                    txt.setTextColor(Color.BLACK);
	                	oPadre.goUtiLay.AjustarControlPorId(txt, 1530);
	                    return v;
	                }
	            };
	            cboTipoCierreCausa4.setAdapter(SpinnerAdapterCausa);
    		}
    	}
    }
    
    /**
     * Wraps CambiarEstado in a Runnable. ValidacionDialogo passes it to ConfirmHandler.Confirm as
     * the first of two actions.
     */
    public Runnable ConfirmacionPositiva() {
        return new Runnable() {
            public void run() {
                CambiarEstado();
            }
        };
    }

    /**
     * The other action passed to Confirm. It saves nothing and moves focus to the date button.
     */
    public Runnable ConfirmacionNegativa() {
        return new Runnable() {
            public void run() {
                btnFecha.requestFocus();            
        	}
        };
    }

	/**
	 * Shows a fixed no-connection error through the activity.
	 */
	public void SinConexion() {
                oPadre.MostrarError("No hay conexión de datos\nIntente más tarde", "DialogoEstado-SinConexion");
	}
	
	/**
	 * Validates in order: a type and a motive must be selected; INDIVIDUAL with the box checked
	 * needs all three provisional values; the date and time must parse and not come before
	 * isFechareclamo. Checks that fail with a message return without saving.
	 */
	public void ValidacionDialogo() {
        boolean bValido = true;
		TipoCierreData oCierre = (TipoCierreData)cboTipoCierre.getSelectedItem();
        TipoCierreMotivoData oCierreMot = (TipoCierreMotivoData)cboTipoCierreMotivo.getSelectedItem();
        if(oCierre!=null && oCierreMot!=null) {
            // For INDIVIDUAL with the box unchecked, and for every other type, the provisional
            // values are cleared so they are not saved. With the box checked, all three must be
            // non-empty.
            if(oCierre.getId().compareTo("INDIVIDUAL")==0) {
                if(!chkCierreProvisorio.isChecked()) {
                    oPadre.goReclamo.setCierreProvisorio("0");
                    oPadre.goReclamo.setCierreProvisorioTipoReclamo("");
                    oPadre.goReclamo.setCierreProvisorioSectorDerivacion("");
                    oPadre.goReclamo.setCierreProvisorioPrioridad("");
                } else {
                    if(oPadre.goReclamo.getCierreProvisorioTipoReclamo().compareTo("")==0 || oPadre.goReclamo.getCierreProvisorioSectorDerivacion().compareTo("")==0 ||
                            oPadre.goReclamo.getCierreProvisorioPrioridad().compareTo("")==0) {
                    	oPadre.MostrarError("Debe completar el Cierre Provisorio", "DialogoEstado-CambiarEstado");
                        bValido = false;
                    }
                }
            } else {
                oPadre.goReclamo.setCierreProvisorio("0");
                oPadre.goReclamo.setCierreProvisorioTipoReclamo("");
                oPadre.goReclamo.setCierreProvisorioSectorDerivacion("");
                oPadre.goReclamo.setCierreProvisorioPrioridad("");
            }
        } else {
        	oPadre.MostrarError("Debe seleccionar un Cierre", "DialogoEstado-CambiarEstado");
            bValido = false;
        }

        if(bValido) {
        	// validar la fecha de cambio de estado
        	SimpleDateFormat formatter;
        	
        	// SimpleDateFormat is lenient by default, so out-of-range values roll over, for
        	// example day 32 into the next month, rather than failing to parse.
        	formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        	
			// A date or time that does not parse, including an unparseable isFechareclamo, ends in
			// the catch with only a printed stack trace. Nothing is saved and the user sees no
			// message.
			try {
				// The moment is rebuilt from the two text fields, so whatever they show counts,
				// not only values set by the pickers.
				sFechaCierre = txtFechaCambioEstado.getText().toString() + " " + txtHoraCambioEstado.getText().toString();
				Date dFechaCierre = formatter.parse(sFechaCierre);
				Date dFechaReclamo = formatter.parse(isFechareclamo);
				// Only a strictly earlier closing is rejected; one equal to isFechareclamo passes.
				if(dFechaCierre.compareTo(dFechaReclamo) < 0) {
					bValido = false;
					Toast.makeText(oPadre, "La fecha de cierre debe ser mayor que la fecha del reclamo", Toast.LENGTH_LONG).show();
					btnFecha.requestFocus();
				}
				if(bValido) {
					// Rewrites sFechaCierre as "yyyyMMdd HH:mm:ss" using the deprecated Date
					// getters; getYear counts from 1900. Adding 101 or 100 and then dropping the
					// first digit zero-pads each part, so month index 2 gives "103" and then "03",
					// and day 5 gives "05". Seconds come out as "00" because the parse has minute
					// precision.
					sFechaCierre = (dFechaCierre.getYear()+1900)+("" + (dFechaCierre.getMonth()+101)).substring(1)+("" + (dFechaCierre.getDate()+100)).substring(1)+ " ";
					sFechaCierre+= ("" + (dFechaCierre.getHours()+100)).substring(1)+":"+("" + (dFechaCierre.getMinutes()+100)).substring(1)+":"+("" + (dFechaCierre.getSeconds()+100)).substring(1);

					// toSeconds/60/60 truncates to whole hours, so the prompt appears only from 4
					// full hours: 3 h 59 min gives 3 and saves at once, while 4 h 0 min gives 4
					// and asks. Without gbPermiteModificarFechaEstado it saves without asking.
					long diffInMillisec = dFechaCierre.getTime() - dFechaReclamo.getTime();
					if (TimeUnit.MILLISECONDS.toSeconds(diffInMillisec)/60/60 > 3 && oPadre.gbPermiteModificarFechaEstado) {
						ConfirmHandler appdialog = new ConfirmHandler();
						appdialog.Confirm(getContext(), "Aviso", "El Reclamo se cerrará con mas de 3 hs desde su ingreso ¿Desea continuar?", "Cancel", "OK", ConfirmacionPositiva(), ConfirmacionNegativa());			
					} else {
						
						CambiarEstado();
					}
				}
		
		    } catch (ParseException e) {
		        // Invalid date was entered
		    	e.printStackTrace();
		    }
        }           
	}
	
    /**
     * Reads the selected items and saves them. It runs only after ValidacionDialogo has put
     * sFechaCierre into its saved format.
     */
    public void CambiarEstado() {
        TipoCierreData oCierre = (TipoCierreData)cboTipoCierre.getSelectedItem();
        TipoInstalacionData oInst = (TipoInstalacionData)cboInstalacion.getSelectedItem();
        TipoCierreMotivoData oCierreMot = (TipoCierreMotivoData)cboTipoCierreMotivo.getSelectedItem();
        
        String sCierreCau = "";
        String sCierreCau2 = "";
        String sCierreCau3 = "";
        String sCierreCau4 = "";

        // Causes are read only while level 1 is visible. Levels 2 to 4 are read whenever their
        // adapters hold items, without checking their own visibility, and an unselected level
        // gives an empty id.
        if(cboTipoCierreCausa.getVisibility()==View.VISIBLE) {
            if(cboTipoCierreCausa.getCount()>0) {
                TipoCierreCausaData oCierreCau = (TipoCierreCausaData)cboTipoCierreCausa.getSelectedItem();
                if(oCierreCau!=null) {
                    sCierreCau = oCierreCau.getId();
                }
            }
            if(cboTipoCierreCausa2.getCount()>0) {
                TipoCierreCausa2Data oCierreCau2 = (TipoCierreCausa2Data)cboTipoCierreCausa2.getSelectedItem();
                if(oCierreCau2!=null) {
                    sCierreCau2 = oCierreCau2.getId();
                }
            }
            if(cboTipoCierreCausa3.getCount()>0) {
                TipoCierreCausa3Data oCierreCau3 = (TipoCierreCausa3Data)cboTipoCierreCausa3.getSelectedItem();
                if(oCierreCau3!=null) {
                    sCierreCau3 = oCierreCau3.getId();
                }
            }
            if(cboTipoCierreCausa4.getCount()>0) {
                TipoCierreCausa4Data oCierreCau4 = (TipoCierreCausa4Data)cboTipoCierreCausa4.getSelectedItem();
                if(oCierreCau4!=null) {
                    sCierreCau4 = oCierreCau4.getId();
                }
            }
        }
        // para evitar caracteres inválidos
        String sObservaciones2 = txtObservaciones2.getText().toString().replaceAll("[\"']", " ");
        // Both quote kinds become spaces, so it's becomes it s.
        String sObservaciones1 = txtObservaciones1.getText().toString().replaceAll("[\"']", " ");
        
        // The provisional values come from goReclamo as ValidacionDialogo left them: cleared
        // unless INDIVIDUAL was chosen with the box checked.
        String sCierreProvisorio = oPadre.goReclamo.getCierreProvisorio();
        String sCierreProvisorioTipoReclamo = oPadre.goReclamo.getCierreProvisorioTipoReclamo();
        String sCierreProvisorioSectorDerivacion = oPadre.goReclamo.getCierreProvisorioSectorDerivacion();
        String sCierreProvisorioPrioridad = oPadre.goReclamo.getCierreProvisorioPrioridad();
        
        // Without a type and a motive, nothing is written and the dialog stays open.
        if(oCierre!=null && oCierreMot!=null) {
			String sIdTipoCierreReclamo = oCierre.getId();        
	        String sIdTipoCierreMotivoReclamo = oCierreMot.getId();
	        String sIdTipoCierreCausaReclamo = sCierreCau;
	        String sIdTipoCierreCausa2Reclamo = sCierreCau2;
	        String sIdTipoCierreCausa3Reclamo = sCierreCau3;
	        String sIdTipoCierreCausa4Reclamo = sCierreCau4;
	        String sIdTipoInstalacionReclamo = "";
	        
	        // A hidden installation spinner saves an empty id even if it still has a selection.
	        if(cboInstalacion.getVisibility()==View.VISIBLE) {
		        if(oInst!=null) {
		            sIdTipoInstalacionReclamo = oInst.getId();
		        }
	        }
	        // The main record is written first, then the ticked tasks, then the photos, and
	        // finally both dialogs close.
	        oPadre.goDB.GrabarReclamoPendiente(oPadre.glIdReclamo, sIdTipoCierreReclamo, sIdTipoCierreMotivoReclamo, sObservaciones2, sIdTipoInstalacionReclamo, sObservaciones1, sFechaCierre, 
	        		sIdTipoCierreCausaReclamo, sIdTipoCierreCausa2Reclamo, sIdTipoCierreCausa3Reclamo, sIdTipoCierreCausa4Reclamo, sCierreProvisorio,
	                sCierreProvisorioTipoReclamo, sCierreProvisorioSectorDerivacion, sCierreProvisorioPrioridad);
	
	        // Stores only the tasks of lTipoCierre's first entry that have their flag set, each by
	        // its toString() text.
	        for(TipoCierreTareaData oTCT : lTipoCierre.get(0).getTareas()) {
	        	if(oTCT.getSelecionado()) {
	        		String sTarea = oTCT.toString();
	        		oPadre.goDB.GrabarReclamoPendienteTareas(oPadre.glIdReclamo, sTarea);
	        	}
	        }
	
	        if(oFotos.size()>0) {
	            // copia las fotos a la carpeta de pendientes
	            File oDirTemp = new File(oPadre.gsPath_Imagenes, "Pendientes");
	            oDirTemp.mkdirs(); 
	            for(FotoData oFot : oFotos) {
	                try {
	                    File oArchivo = new File(oPadre.gsPath_Imagenes, oFot.getArchivo());
	                    File oArchivoOut = new File(oDirTemp.getAbsolutePath(), oFot.getArchivo());
	                    FileInputStream oFIS = new FileInputStream(oArchivo);
	                    FileOutputStream oFOS = new FileOutputStream(oArchivoOut);
	                    byte[] oBuffer = new byte[8192];
	                    int iLeidos;
	                    // Copies in chunks of up to 8192 bytes while available() reports unread
	                    // bytes, writing exactly the count read each time.
	                    while(oFIS.available() > 0) {
	                        iLeidos = oFIS.read(oBuffer, 0, 8192);
	                        oFOS.write(oBuffer, 0, iLeidos);
	                        oFOS.flush();
	                    }
	                    oFOS.flush();
	                    oFOS.close();
	                    oFIS.close();
	                    // A photo is registered only after its copy succeeds. A failure skips that
	                    // photo with an error and the loop goes on.
	                    oPadre.goDB.AgregarFoto(oFot);
	                } catch(Exception oEx) {
	                    oPadre.MostrarError("No se pudo guardar la foto " + oFot.getArchivo(), "Cambiar estado");
	                }
	            }
	        }
	        // Closes the activity's detail dialog and then this one, after every photo has been
	        // attempted.
	        oPadre.godlgDetalle.CerrarDialogo();
	        this.dismiss();
        }
    }
}
