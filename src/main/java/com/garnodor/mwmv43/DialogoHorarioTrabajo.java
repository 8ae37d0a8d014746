/*
 * Shows a full-screen dialog that lists the work time intervals stored for the parent activity's
 * current goReclamo id, and lets the user add, edit, delete and send them. ActualizarHorarios
 * reloads oHorarios from goDB and rebuilds the list adapter. Tapping a row or the add button fills
 * the date and time fields through CargarHorariosModif or CargarHorarios and shows the entry
 * panel. Aceptar runs ValidarFechas, which writes to the database and reloads the list. The shared
 * field lIdHorarioTrabajo decides both which row is highlighted and whether a save inserts or
 * updates, and rows whose HorarioEnviado is "1" cannot be edited or deleted.
 */
package com.garnodor.mwmv43;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class DialogoHorarioTrabajo extends Dialog
{
// =========================== D A T O S

public String sFechaInicial = "";
/**
 * Start date parts, with the month kept 1-based (1 to 12); sFechaInicial holds the same date as
 * "dd/MM/yyyy" text.
 */
public int iFechaAAInicial = 0;
public int iFechaMMInicial = 0;
public int iFechaDDInicial = 0;
public String sHoraInicial = "";
/**
 * Start time in 24-hour form; sHoraInicial holds it as "HH:mm", so 9 and 5 become "09:05".
 */
public int iHoraHHInicial = 0;
public int iHoraMMInicial = 0;

/**
 * The end date and time mirror the start fields in layout and month base.
 */
public String sFechaFinal = "";
public int iFechaAAFinal = 0;
public int iFechaMMFinal = 0;
public int iFechaDDFinal = 0;
public String sHoraFinal = "";
public int iHoraHHFinal = 0;
public int iHoraMMFinal = 0;

/**
 * Id of the record being edited: 0 means a new interval, so ValidarFechas inserts, and a value
 * above 0 makes it update that record and paints its row green.
 */
public long lIdHorarioTrabajo = 0;

public ViewGroup frmCarga;
public ListView lstHorarios;
public Button cmdAgregar;
public TextView lblFechaInicial;
public EditText txtFechaInicial;
public Button cmdFechaInicial;
public EditText txtHoraInicial;
public Button cmdHoraInicial;
public TextView lblFechaFinal;
public EditText txtFechaFinal;
public Button cmdFechaFinal;
public EditText txtHoraFinal;
public Button cmdHoraFinal;
public Button cmdAceptar;
public Button cmdCancelar;

public ViewGroup frmMain;

public Menu mnuMenu;
public MenuItem mnuSalir;

private MWMV43Activity oPadre;
public Receptor oReceptor;

/**
 * Single list instance that is cleared and refilled but never replaced, so the adapter and the
 * per-row delete handlers, which index it by position, always see the current contents.
 */
LinkedList<HorarioTrabajoData> oHorarios = new LinkedList<HorarioTrabajoData>();

// =========================== C O N S T R U C T O R 

public DialogoHorarioTrabajo (Context oPadre_In)
{
// The Theme_Black style, fullscreen flag and action bar feature are set before setContentView,
// because Android only accepts window features requested before content is added.
super(oPadre_In, android.R.style.Theme_Black);

getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
requestWindowFeature(Window.FEATURE_ACTION_BAR);

oPadre = (MWMV43Activity)oPadre_In;

// Establece la barra de la ventana
this.setTitle("Horarios de trabajo");

// Establece la presentación
  // Y conecta los contoles con los datos
setContentView(R.layout.dialogo_horario);

// Entry panel holding the date/time fields; it stays hidden until CargarHorarios or
// CargarHorariosModif shows it.
frmCarga = (ViewGroup) findViewById(R.id.frmHorarioPanelCarga);

// Listado de horarios
lstHorarios = (ListView) findViewById(R.id.lstHorarios);
// Runs only at click time, so it can use cmdAgregar even though that field is assigned below.
lstHorarios.setOnItemClickListener(new OnItemClickListener() {
		public void onItemClick (AdapterView<?> lst, View v, int position, long id)
		{
		// Guards against a position outside the list, for example after the list was reloaded and
		// became shorter.
		if ( position >= 0 && position < oHorarios.size() )
			{
			HorarioTrabajoData oHor = oHorarios.get(position);
			lIdHorarioTrabajo = oHor.getIdHorarioTrabajo();
			// A sent interval is read only: the panel is hidden and the id is cleared, so no row
			// stays selected and a later Aceptar cannot update it.
			if ( oHor.getHorarioEnviado().compareTo("1") == 0 )
				{
				frmCarga.setVisibility(ViewGroup.INVISIBLE);
				lIdHorarioTrabajo = 0;
				cmdAgregar.setVisibility(ViewGroup.VISIBLE);
				}
			else
				{
				cmdAgregar.setVisibility(ViewGroup.INVISIBLE);
				CargarHorariosModif(oHor);
				// Forces getView to run again so the newly selected row gets the green background
				// from lIdHorarioTrabajo.
				lstHorarios.invalidateViews();
				}
			}
		}
	});

cmdAgregar = (Button) findViewById(R.id.cmdHorarioAgregar);
cmdAgregar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		CargarHorarios();
		cmdAgregar.setVisibility(ViewGroup.INVISIBLE);
		}
	});
cmdAgregar.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		// Returns false so the click listener still receives the event after the icon swap.
		oPadre.onTouchGeneral(v, evt, R.drawable.ico_agregar_on, R.drawable.ico_agregar_off);
		return false;
		}
	});

// Controles de los horarios
lblFechaInicial = (TextView) findViewById(R.id.lblHorarioFechaInicial);
lblFechaInicial.setTypeface(oPadre.goFont);

txtFechaInicial = (EditText) findViewById(R.id.txtHorarioFechaInicial);
txtFechaInicial.setTypeface(oPadre.goFontBold);

cmdFechaInicial = (Button) findViewById(R.id.cmdHorarioFechaInicial);
cmdFechaInicial.setTypeface(oPadre.goFont);
cmdFechaInicial.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Activa el diálogo de selección de fecha, y al seleccionar la  fecha
		// la carga en los controles
		DatePickerDialog dpd = new DatePickerDialog(oPadre,
										DatePickerDialog.THEME_HOLO_LIGHT,
										new OnDateSetListener() {
											@Override
											public void onDateSet (DatePicker view, int iAAAA, int iMM, int iDD)
											{
											iFechaAAInicial = iAAAA;
											// DatePicker months run 0 to 11, so 0 (January) is
											// stored as 1 and the picker below is opened with the
											// stored value minus 1.
											iFechaMMInicial = iMM + 1; // Por que las fechas vienen con un mes menos
											iFechaDDInicial = iDD;
											// Builds the same "dd/MM/yyyy" layout that
											// CargarHorariosModif and the list rows read back by
											// fixed character positions.
											sFechaInicial = 
													String.format("%02d", iFechaDDInicial) + "/" +
													String.format("%02d", iFechaMMInicial) + "/" +
													String.format("%04d", iFechaAAInicial);
											
											txtFechaInicial.setText(sFechaInicial);
											}
										},
										iFechaAAInicial, 
										iFechaMMInicial - 1, // Por que las fechas vienen con un mes menos
										iFechaDDInicial);
		dpd.show();
		}
	});
cmdFechaInicial.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.editar_on, R.drawable.editar_off);
		return false;
		}
	});

txtHoraInicial = (EditText) findViewById(R.id.txtHorarioHoraInicial);
txtHoraInicial.setTypeface(oPadre.goFontBold);

cmdHoraInicial = (Button) findViewById(R.id.cmdHorarioHoraInicial);
cmdHoraInicial.setTypeface(oPadre.goFont);
cmdHoraInicial.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Activa el diálogo de selección de tiempo, y al seleccionar la  hora
		// la carga en los controles
		TimePickerDialog tpd = new TimePickerDialog(oPadre, 
										TimePickerDialog.THEME_HOLO_LIGHT,
										new OnTimeSetListener() {
											@Override
											public void onTimeSet (TimePicker view, int iHH, int iMM)
											{
											// The picker is in 24-hour mode, so iHH ranges from 0
											// to 23 and needs no AM/PM conversion.
											iHoraHHInicial = iHH;
											iHoraMMInicial = iMM;
											sHoraInicial = 
													String.format("%02d", iHoraHHInicial) + ":" +
													String.format("%02d", iHoraMMInicial);
											txtHoraInicial.setText(sHoraInicial);
											}
										},
										iHoraHHInicial,
										iHoraMMInicial,
										true); // True= formato de 24 horas
		tpd.show();
		}
	});
cmdHoraInicial.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.editar_on, R.drawable.editar_off);
		return false;
		}
	});

lblFechaFinal = (TextView) findViewById(R.id.lblHorarioFechaFinal);
lblFechaFinal.setTypeface(oPadre.goFont);

txtFechaFinal = (EditText) findViewById(R.id.txtHorarioFechaFinal);
txtFechaFinal.setTypeface(oPadre.goFontBold);

cmdFechaFinal = (Button) findViewById(R.id.cmdHorarioFechaFinal);
cmdFechaFinal.setTypeface(oPadre.goFont);
cmdFechaFinal.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Activa el diálogo de selección de fecha, y al seleccionar la  fecha
		// la carga en los controles
		DatePickerDialog dpd = new DatePickerDialog(oPadre,
										DatePickerDialog.THEME_HOLO_LIGHT,
										new OnDateSetListener() {
											@Override
											public void onDateSet (DatePicker view, int iAAAA, int iMM, int iDD)
											{
											// Same 0-based month handling as the start date
											// picker.
											iFechaAAFinal = iAAAA;
											iFechaMMFinal = iMM + 1; // Por que las fechas vienen con un mes menos
											iFechaDDFinal = iDD;
											sFechaFinal = 
													String.format("%02d", iFechaDDFinal) + "/" +
													String.format("%02d", iFechaMMFinal) + "/" +
													String.format("%04d", iFechaAAFinal);
											
											txtFechaFinal.setText(sFechaFinal);
											}
										},
										iFechaAAFinal, 
										iFechaMMFinal - 1, // Por que las fechas vienen con un mes menos
										iFechaDDFinal);
		dpd.show();
		}
	});
cmdFechaFinal.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.editar_on, R.drawable.editar_off);
		return false;
		}
	});

txtHoraFinal = (EditText) findViewById(R.id.txtHorarioHoraFinal);
txtHoraFinal.setTypeface(oPadre.goFontBold);

txtFechaFinal.setText(sFechaFinal);
txtHoraFinal.setText(sHoraFinal);

cmdHoraFinal = (Button) findViewById(R.id.cmdHorarioHoraFinal);
cmdHoraFinal.setTypeface(oPadre.goFont);
cmdHoraFinal.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Activa el diálogo de selección de tiempo, y al seleccionar la  hora
		// la carga en los controles
		TimePickerDialog tpd = new TimePickerDialog(oPadre, 
										TimePickerDialog.THEME_HOLO_LIGHT,
										new OnTimeSetListener() {
											@Override
											public void onTimeSet (TimePicker view, int iHH, int iMM)
											{
											// Only the end time fields change; the date stays as
											// chosen separately.
											iHoraHHFinal = iHH;
											iHoraMMFinal = iMM;
											sHoraFinal = 
													String.format("%02d", iHoraHHFinal) + ":" +
													String.format("%02d", iHoraMMFinal);
											txtHoraFinal.setText(sHoraFinal);
											}
										},
										iHoraHHFinal,
										iHoraMMFinal,
										true); // True= formato de 24 horas
		tpd.show();
		}
	});
cmdHoraFinal.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.editar_on, R.drawable.editar_off);
		return false;
		}
	});

cmdAceptar = (Button) findViewById(R.id.cmdHorarioAceptar);
cmdAceptar.setTypeface(oPadre.goFont);
cmdAceptar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Valida que las fechas cargadas sean correctas.
		// Si están OK, acepta los cambios
		ValidarFechas();
		}
	});
cmdAceptar.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
		return false;
		}
	});

cmdCancelar = (Button) findViewById(R.id.cmdHorarioCancelar);
cmdCancelar.setTypeface(oPadre.goFont);
cmdCancelar.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Descarta la carga sin guardar
		ActualizarHorarios();
		// Clears the edit target after the reload, so the next Aceptar inserts a new record
		// instead of updating the old one.
		lIdHorarioTrabajo = 0;
		}
	});
cmdCancelar.setOnTouchListener(new OnTouchListener(){
		public boolean onTouch (View v, final MotionEvent evt)
		{
		oPadre.onTouchGeneral(v, evt, R.drawable.cancelar_on, R.drawable.cancelar_off);
		return false;
		}
	});

// Envia al servidor los horarios no enviados
findViewById(R.id.cmdHorarioEnviar).setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick (View v)
		{
		// Hands the whole list to the parent, including already sent rows, then reloads so the
		// stored sent flags are shown.
		EnviarHorarios();
		}
	});

// Carga el listado de horarios y los pinta
ActualizarHorarios();

// Dimensiones del dialogo
int iDesde[] = {1800, 1850 };
int iHasta[] = {1849, 1859 };
			
// Ajusta el tamaño de la pantalla
frmMain = (ViewGroup) findViewById(R.id.frmHorario);

// The order of oViews matches the indexes of iDesde and iHasta given to Receptor.
ViewGroup oViews[] = { frmMain, lstHorarios };
// Applied to the main layout now, before the Receptor is started.
oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesde[0], iHasta[0]);

// Arranca el receptor
oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesde, iHasta);
oReceptor.ActivarReceptor();
}

// =========================== M E T O D O S

// Básicos
public void EnviarHorarios ()
{
// The parent receives the live oHorarios list and sends it; the reload that follows replaces its
// contents with the database state.
oPadre.EnviarHorariosTrabajo(oHorarios);
ActualizarHorarios();
}

/**
 * Reloads from the database, which discards any unsaved values in the entry panel, then hides the
 * panel and shows the add button again.
 */
public void ActualizarHorarios ()
{
// Refresca la lista
oHorarios.clear();
// Only the intervals of the parent's current goReclamo id are loaded.
oHorarios.addAll(oPadre.goDB.SeleccionarHorarios(oPadre.goReclamo.getIdReclamo()));
AsignarAdapterListado();
frmCarga.setVisibility(ViewGroup.INVISIBLE);
cmdAgregar.setVisibility(ViewGroup.VISIBLE);
}

/**
 * Builds a new adapter over oHorarios each time the list is reloaded, instead of notifying the old
 * one.
 */
public void AsignarAdapterListado ()
{
// Crea un nuevo adaptador sobre la lista de horarios
ArrayAdapter<HorarioTrabajoData> oAdapter = 
	new ArrayAdapter<HorarioTrabajoData>(oPadre, R.layout.item_horario_trabajo, oHorarios)
		{
		// Draws one interval: its start, its end, the hours between them, colors by sent state and
		// a delete icon for unsent rows.
		public View getView(int position, View convertView, ViewGroup parent)
			{          
			// Reutiliza la vista reciclada
			View v = convertView;
			 
			// Si el control no fué reciclado, lo crea, obteniendo el layout 
			if (v == null)
				{
				// A recycled row already carries this layout, so inflating happens only when
				// convertView is null.
				LayoutInflater vi = (LayoutInflater) oPadre.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.item_horario_trabajo, null);
				}

			// Ajusta las dimensiones
			oPadre.goUtiLay.AjustarControlesLayout((ViewGroup) v, 1850, 1859);
				
			// Obtiene un item del listado. Si no lo encuentra, queda en null
			HorarioTrabajoData cdo = null;

			// Positions past the end of the list leave cdo null, and the row is returned without
			// being filled in.
			if (position < oHorarios.size())
				cdo = oHorarios.get(position);
				 
			//  Pinta los controles necesarios
			if (cdo != null)
				{
				// Controles
				TextView txtHorarioInicial = (TextView) v.findViewById(R.id.txtItemHorarioInicial);
				TextView txtHorarioFinal = (TextView) v.findViewById(R.id.txtItemHorarioFinal);
				TextView txtHorarioHoras = (TextView) v.findViewById(R.id.txtItemHorarioHoras);
				ImageView imgEliminar = (ImageView) v.findViewById(R.id.imgEliminar);
				
				// Asigna las fechas y calcula las horas trabajadas
				String sInicial = cdo.getHorarioInicial();
				String sFinal = cdo.getHorarioFinal();

				// Stored text is "dd/MM/yyyy HH:mm", so characters 0-2 are the day, 3-5 the month,
				// 6-10 the year, 11-13 the hour and 14-16 the minute.
				int iFIAA = Integer.parseInt(sInicial.substring(6, 10));
				int iFIMM = Integer.parseInt(sInicial.substring(3, 5));
				int iFIDD = Integer.parseInt(sInicial.substring(0, 2));
				int iHIHH = Integer.parseInt(sInicial.substring(11, 13));
				int iHIMM = Integer.parseInt(sInicial.substring(14, 16));
				// The Date constructor takes the year minus 1900 and a 0-based month, which is why
				// both are adjusted here.
				Date dtFechaInicial = new Date(iFIAA - 1900, iFIMM - 1, iFIDD, iHIHH, iHIMM, 0);

				int iFFAA = Integer.parseInt(sFinal.substring(6, 10));
				int iFFMM = Integer.parseInt(sFinal.substring(3, 5));
				int iFFDD = Integer.parseInt(sFinal.substring(0, 2));
				int iHFHH = Integer.parseInt(sFinal.substring(11, 13));
				int iHFMM = Integer.parseInt(sFinal.substring(14, 16));
				Date dtFechaFinal = new Date(iFFAA - 1900, iFFMM - 1, iFFDD, iHFHH, iHFMM, 0);
				
				// Milliseconds are divided by 3,600,000 to give hours, so 08:00 to 16:30 on the
				// same day gives 30,600,000 / 3,600,000 = 8.5.
				double dHoras = (double) (dtFechaFinal.getTime() - dtFechaInicial.getTime()) / (1000 * 60 * 60);
				
				txtHorarioInicial.setText(sInicial);
				txtHorarioFinal.setText(sFinal);
				// The whole hours and one decimal of the double's text are shown, truncated and
				// not rounded. For example, 1.5 shows "1.5", 7.25 shows "7.2" and 12.5 shows "12.5".
				txtHorarioHoras.setText((dHoras + "").replaceFirst("(\\.\\d).*", "$1"));
				txtHorarioFinal.setVisibility(View.VISIBLE);
				txtHorarioHoras.setVisibility(View.VISIBLE);

				// Color de acuerdo al estado
				if ( cdo.getHorarioEnviado().compareTo("1") == 0 )
					{
					// Color al enviado
					v.setBackgroundColor(Color.GRAY);
					// Sent rows are grayed out and lose the delete icon, which matches the rule
					// that they cannot be changed.
					txtHorarioInicial.setTextColor(Color.LTGRAY);
					txtHorarioFinal.setTextColor(Color.LTGRAY);
					txtHorarioHoras.setTextColor(Color.LTGRAY);
					imgEliminar.setVisibility(View.GONE);
					}
				else
					{
					// Color del horario seleccionado
					if ( lIdHorarioTrabajo == cdo.getIdHorarioTrabajo() )
						v.setBackgroundColor(Color.rgb(191, 255, 207)); // Verde claro
					else
						v.setBackgroundColor(Color.WHITE); // Blanco
					
					// Color de los strings
					txtHorarioInicial.setTextColor(Color.BLACK);
					txtHorarioFinal.setTextColor(Color.BLACK);
					txtHorarioHoras.setTextColor(Color.BLACK);

					imgEliminar.setVisibility(View.VISIBLE);
					// The position is kept as text in the tag, so the handler finds the right item
					// even when the view is recycled for another position.
					imgEliminar.setTag("" + position);
					imgEliminar.setOnClickListener(new View.OnClickListener(){
							@Override
							public void onClick (View v)
							{
							try
								{
								String sInt = (String) v.getTag();
								int iPos = Integer.parseInt(sInt);
								
								HorarioTrabajoData oHor = oHorarios.get(iPos);
								// Checked again at click time because the list may have been
								// reloaded after this row was drawn.
								if ( oHor.getHorarioEnviado().compareTo("1") == 0 )
									oPadre.MostrarError("El Horario ya fu\u00e9 enviado. No puede eliminarse.", "Horarios");
								else
									{
									lIdHorarioTrabajo = oHor.getIdHorarioTrabajo();
									// A return of 0 is taken as success: the id is cleared and the
									// list reloaded. Any other value shows an error and leaves the
									// list as it is.
									if ( oPadre.goDB.EliminarHorariosTrabajo(lIdHorarioTrabajo) == 0 )
										{
										lIdHorarioTrabajo = 0;
										ActualizarHorarios();
										}
									else
										{
										oPadre.MostrarError("Error eliminando horario.", "Horarios");
										}
									}
								}
							catch (Exception oEx)
								{
								// A bad tag or a position outside a list that has since shrunk
								// ends here, and nothing is deleted.
								oEx.printStackTrace();
								}
							}
						});		
					imgEliminar.setOnTouchListener(new OnTouchListener(){
							public boolean onTouch (View v, final MotionEvent evt)
							{
							oPadre.onTouchGeneral(v, evt, R.drawable.ico_cancelar_on, R.drawable.ico_cancelar_off);
							return false;
							}
						});				
					}
				oPadre.goUtiLay.AjustarControlesLayout((ViewGroup) v, 1850, 1859);
				}
			return v;
			}
		};

// Borra el adaptador anterior
try {
	// The cast and removal are in a try block so that any failure there still lets the new adapter
	// be attached below.
	ArrayAdapter<HorarioTrabajoData> oAd = (ArrayAdapter<HorarioTrabajoData>) lstHorarios.getAdapter();
	if ( oAd != null)
		lstHorarios.setAdapter(null);
	}
catch (Exception e)
	{
	}

// Vuelve a enganchar el adaptador a la lista
lstHorarios.setAdapter(oAdapter);
}

/**
 * Starts a new interval with both start and end set to the device's current date and time, so the
 * interval begins at zero hours.
 */
public void CargarHorarios ()
{
// Carga una horario con la fecha/hora del equipo
Calendar calendar = Calendar.getInstance();

iFechaDDInicial = calendar.get(Calendar.DATE); 
// Calendar.MONTH is 0-based, so 1 is added to match the 1-based month fields.
iFechaMMInicial = calendar.get(Calendar.MONTH) + 1; 
iFechaAAInicial = calendar.get(Calendar.YEAR);
iHoraHHInicial = calendar.get(Calendar.HOUR_OF_DAY);
iHoraMMInicial = calendar.get(Calendar.MINUTE);
sFechaInicial = 
		String.format("%02d", iFechaDDInicial) + "/" +
		String.format("%02d", iFechaMMInicial) + "/" +
		String.format("%04d", iFechaAAInicial);
sHoraInicial = 
		String.format("%02d", iHoraHHInicial) + ":" +
		String.format("%02d", iHoraMMInicial);

txtFechaInicial.setText(sFechaInicial);
txtHoraInicial.setText(sHoraInicial);

// The end fields copy the start fields, so the user only moves the end forward.
iFechaDDFinal = iFechaDDInicial ;
iFechaMMFinal = iFechaMMInicial;
iFechaAAFinal = iFechaAAInicial;
iHoraHHFinal = iHoraHHInicial ;
iHoraMMFinal = iHoraMMInicial;
sFechaFinal = 
		String.format("%02d", iFechaDDFinal) + "/" +
		String.format("%02d", iFechaMMFinal) + "/" +
		String.format("%04d", iFechaAAFinal);
sHoraFinal = 
			String.format("%02d", iHoraHHFinal) + ":" +
			String.format("%02d", iHoraMMFinal);

txtFechaFinal.setText(sFechaFinal);
txtHoraFinal.setText(sHoraFinal);

// Muestra el panel de carga para un horario nuevo
lIdHorarioTrabajo = 0;
frmCarga.setVisibility(ViewGroup.VISIBLE);
cmdAgregar.setVisibility(ViewGroup.INVISIBLE);
}

/**
 * Fills the fields from a stored interval; lIdHorarioTrabajo is not set here and must already hold
 * that row's id, as the list click handler does first.
 */
public void CargarHorariosModif (HorarioTrabajoData oHor)
{
// Carga en los controles las fechas/horas del horario a modificar
String sFechaHoraInicial = oHor.getHorarioInicial();
String sFechaHoraFinal = oHor.getHorarioFinal();

// Same fixed-position parsing of "dd/MM/yyyy HH:mm" as the list rows; text in any other layout
// throws NumberFormatException or StringIndexOutOfBoundsException.
iFechaDDInicial = Integer.parseInt(sFechaHoraInicial.substring(0, 2));
iFechaMMInicial = Integer.parseInt(sFechaHoraInicial.substring(3, 5));
iFechaAAInicial = Integer.parseInt(sFechaHoraInicial.substring(6, 10));
iHoraHHInicial = Integer.parseInt(sFechaHoraInicial.substring(11, 13));
iHoraMMInicial = Integer.parseInt(sFechaHoraInicial.substring(14, 16));
sFechaInicial = 
		String.format("%02d", iFechaDDInicial) + "/" +
		String.format("%02d", iFechaMMInicial) + "/" +
		String.format("%04d", iFechaAAInicial);
sHoraInicial = 
		String.format("%02d", iHoraHHInicial) + ":" +
		String.format("%02d", iHoraMMInicial);

txtFechaInicial.setText(sFechaInicial);
txtHoraInicial.setText(sHoraInicial);

iFechaDDFinal = Integer.parseInt(sFechaHoraFinal.substring(0, 2));
iFechaMMFinal = Integer.parseInt(sFechaHoraFinal.substring(3, 5));
iFechaAAFinal = Integer.parseInt(sFechaHoraFinal.substring(6, 10));
iHoraHHFinal = Integer.parseInt(sFechaHoraFinal.substring(11, 13));
iHoraMMFinal = Integer.parseInt(sFechaHoraFinal.substring(14, 16));
sFechaFinal = 
		String.format("%02d", iFechaDDFinal) + "/" +
		String.format("%02d", iFechaMMFinal) + "/" +
		String.format("%04d", iFechaAAFinal);
sHoraFinal = 
			String.format("%02d", iHoraHHFinal) + ":" +
			String.format("%02d", iHoraMMFinal);

txtFechaFinal.setText(sFechaFinal);
txtHoraFinal.setText(sHoraFinal);

frmCarga.setVisibility(ViewGroup.VISIBLE);
cmdAgregar.setVisibility(ViewGroup.INVISIBLE);
}

/**
 * Checks run in order and the first failure shows a toast and stops: end before start, end after
 * now, then a span over 48 hours. Only when all pass is the interval saved.
 */
public void ValidarFechas ()
{
// Writes the same "dd/MM/yyyy HH:mm" layout that getView and CargarHorariosModif parse by
// position.
SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm"); 

try {
	// Derivado de lo seleccionado / cargado
	Date dtFechaInicial = new Date(iFechaAAInicial - 1900, iFechaMMInicial - 1, iFechaDDInicial, iHoraHHInicial, iHoraMMInicial, 0);
	Date dtFechaFinal = new Date(iFechaAAFinal - 1900, iFechaMMFinal - 1, iFechaDDFinal, iHoraHHFinal, iHoraMMFinal, 0);

	// Compara fechas
	if ( dtFechaInicial.getTime() > dtFechaFinal.getTime() )
		{
		Toast.makeText(oPadre, "La fecha FINAL debe ser mayor que la fecha INICIAL.", Toast.LENGTH_LONG).show();
		}
	else
		{
		Date dtDateTime = new Date();

		if ( dtFechaFinal.getTime() > dtDateTime.getTime() )
			{
			Toast.makeText(oPadre, "La fecha FINAL no puede ser mayor a la fecha ACTUAL.", Toast.LENGTH_LONG).show();
			}
		else
			{
			// al verlo en horas, superan las 48?
			double dHoras = (double) (dtFechaFinal.getTime() - dtFechaInicial.getTime()) / (1000 * 60 * 60);

			// The limit is exclusive: exactly 48.0 hours is accepted, while 08:00 on one day to
			// 09:00 two days later is 49 hours and is rejected.
			if ( dHoras > 48 )
				{
				Toast.makeText(oPadre, "El intervalo no puede ser mayor a 48 horas.", Toast.LENGTH_LONG).show();
				}
			else
				{
				// Pasa a fecha + hora
				String sFechaHoraInicial = formatter.format(dtFechaInicial);
				String sFechaHoraFinal = formatter.format(dtFechaFinal);
				
				// Crea el objeto
				HorarioTrabajoData oHor = new HorarioTrabajoData();
				oHor.setIdHorarioTrabajo(lIdHorarioTrabajo);
				oHor.setIdReclamo(oPadre.goReclamo.getIdReclamo());
				oHor.setHorarioInicial(sFechaHoraInicial);
				oHor.setHorarioFinal(sFechaHoraFinal);
				// Every save marks the interval as not sent, so an edited interval is sent again.
				oHor.setHorarioEnviado("0");
				
				if ( lIdHorarioTrabajo > 0 )
					oPadre.goDB.ActualizarHorariosTrabajo(oHor);
				else
					oPadre.goDB.AgregarHorariosTrabajo(oHor);
				// Cleared before the reload so no row stays highlighted and the next save starts
				// as an insert.
				lIdHorarioTrabajo = 0;		
				ActualizarHorarios();
				}
			}
		}
	}
catch (Exception oEx)
	{
	oEx.printStackTrace();
	// Any exception in the block above ends here, and nothing is saved.
	Toast.makeText(oPadre, "Error de conversi\u00f3n.", Toast.LENGTH_LONG).show();
	}
}

public boolean onCreateOptionsMenu (Menu menu)
{
// Establece el menu, barra, etc.
mnuMenu = menu;

// La barra de menú
try {
	// Action bar styling is wrapped in a try block so that a failure only prints a trace, and the
	// menu is still inflated below.
	getActionBar().setBackgroundDrawable(oPadre.getResources().getDrawable(R.drawable.barra_menu));
	getActionBar().setIcon(R.drawable.menu_horario);
			
	getActionBar().setDisplayShowTitleEnabled(false);
	getActionBar().setDisplayShowTitleEnabled(true);
	}
catch (Exception oEx)
	{
	oEx.printStackTrace();
	}	
oPadre.getMenuInflater().inflate(R.menu.dialogo_horario_menu, menu);
// Keeps a reference to the exit item; it is handled by id in onMenuItemSelected.
mnuSalir = mnuMenu.findItem(R.id.mnuDialogoHorarioSalir);
return true;
}

/**
 * Only the exit item is handled: it dismisses the dialog and returns true. Any other item returns
 * false.
 */
public boolean onMenuItemSelected (int featureId, MenuItem item)
{
boolean bResult = false;

switch (item.getItemId())
	{
	case R.id.mnuDialogoHorarioSalir :
		dismiss();
		bResult = true;
		break;
		
	default :
		break;
	}
return bResult;
}

}
