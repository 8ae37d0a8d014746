/*
 * Runs the crew's main screen. At start it restores or opens a session with the server, loads
 * reference data, and then keeps a list of reclamos in step with the server from a one-second
 * tick. Asynchronous replies from WebServiceHTTP3UDP come back to ProcesarWSHTTP3, which moves the
 * start-up chain forward by content code: 1 start, 2 parameters, 3 login, 4 crew, 5 ends the
 * activity and 9 sync. Sincronizar itself waits for each queued change stored in ClaseBaseDatos to
 * be accepted. goReclamosData holds every reclamo; FiltrarReclamos derives the visible
 * goParsedReclamosData, which the list adapter and the map both read. Dialogs and network tasks
 * read and write the public fields directly.
 */
package com.garnodor.mwmv43;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.esri.android.map.FeatureLayer;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapOptions;
import com.esri.android.map.MapView;
import com.esri.core.geodatabase.ShapefileFeatureTable;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.Symbol;

public class MWMV43Activity extends Activity {

	// Conexion con el servidor (los escribe WebServiceHTTP3UDP desde su hilo)
	public volatile DatagramSocket goSockServer = null;
	public volatile DatagramSocket goSockServerX = null;
	public volatile int giPuertoRemotoX = 0;
	public String gsHTTPUDPServerHost = "";
	public int giHTTPUDPServerHostPort = 0;
	/**
	 * Result of the most recent exchange; MostrarConexion shows it as the connection label.
	 */
	public volatile boolean gbConConexion = false;
	public volatile boolean gbConectado = false;

	// Configuracion y sesion
	public CustomConfigData goCustomConfig = new CustomConfigData();
	public ConfigData goConfig = new ConfigData();
	public SessionData goSesion = new SessionData();
	/**
	 * Created in onCreate and closed in onDestroy; every stored reclamo, closure, photo and
	 * message goes through it.
	 */
	public ClaseBaseDatos goDB;
	/**
	 * At most 16 characters; sent in every request and used on the map to leave out this device's
	 * own entry.
	 */
	public String gsIdAndroid = "";
	public ApkData goApkInstalada;
	public String gsIdUsuario = "", gsUsuarioClave = "", gsDetalleDispositivo = "", gsServicio = "", gsOperario = "";
	public String gsIdCuadrilla = "", gsIdMovil = "", gsMovil = "", gsIdAyudante = "", gsAyudante = "";
	public boolean gbSinLogin = false;
	public boolean gbPermiteModificarFechaEstado = false;

	// Posicion y red
	public double gdLatitud = 0, gdLongitud = 0, gdVelocidad = 0, gdRumbo = 0;
	public String gsTipoRed = "";
	/**
	 * Level from SignalStrength.getLevel; requests send it clamped to at least 0.
	 */
	public int giSignalStrength = 0;
	/**
	 * Kept already projected into the map's spatial reference, so it can be drawn or centred on
	 * without projecting again.
	 */
	public Point goGeoPoint = null;

	// Datos recibidos
	public LinkedList<CuadrillaData> goParsedCuadrillasData = new LinkedList<CuadrillaData>();
	public LinkedList<MovilData> goParsedMovilesData = new LinkedList<MovilData>();
	public LinkedList<UsuarioData> goParsedAyudantesData = new LinkedList<UsuarioData>();
	public LinkedList<EtiquetaData> goParsedEtiquetasData = new LinkedList<EtiquetaData>();
	public LinkedList<TipoCierreData> goParsedTipoCierreData = new LinkedList<TipoCierreData>();
	public LinkedList<TipoReclamoData> goParsedTiposReclamoData = new LinkedList<TipoReclamoData>();
	public LinkedList<SectorDerivacionData> goParsedSectoresDerivacionData = new LinkedList<SectorDerivacionData>();
	/**
	 * Filled in onCreate with five fixed priority names.
	 */
	public LinkedList<String> goParsedPrioridadesData = new LinkedList<String>();
	public LinkedList<DispositivoData> goParsedDispositivosData = new LinkedList<DispositivoData>();
	public LinkedList<MensajeData> goParsedMensajesData = new LinkedList<MensajeData>();
	// Todos los reclamos recibidos; goParsedReclamosData es la parte filtrada y ordenada que se ve
	public LinkedList<ReclamoData> goReclamosData = new LinkedList<ReclamoData>();
	/**
	 * Rebuilt by FiltrarReclamos on every filter, sort or sync change; list positions in the
	 * adapter index this list, not goReclamosData.
	 */
	public LinkedList<ReclamoData> goParsedReclamosData = new LinkedList<ReclamoData>();
	/**
	 * Returned by each sync reply and sent back in the next request; empty before the first sync.
	 */
	public String gsFechaRecepcion = "";

	// Filtro y orden
	public LinkedList<LocalidadData> goActualesLocalidadesData = new LinkedList<LocalidadData>();
	public LinkedList<PrioridadData> goActualesPrioridadesData = new LinkedList<PrioridadData>();
	public LinkedList<MotivoData> goActualesMotivosData = new LinkedList<MotivoData>();
	public boolean gbFiltrado = false;
	/**
	 * An empty value means no filter on that field.
	 */
	public String gsLocalidadFiltrado = "", gsPrioridadFiltrado = "", gsMotivoFiltrado = "";
	public boolean gbOrdenado = false;
	/**
	 * Sorting by priority in descending order until DialogoOrden changes it.
	 */
	public String gsOrdenCampo = "iPrioridad", gsOrdenDireccion = "DESC";

	// Reclamo activo y dialogos
	public ReclamoData goReclamo;
	/**
	 * Id of goReclamo; also part of the photo file name built by SeleccionarImagen.
	 */
	public long glIdReclamo = 0;
	/**
	 * Comma lists read from the database at the start of each Sincronizar and sent by
	 * EnviarCambioTomadoPor.
	 */
	public String gsRecTomados = "", gsRecLiberados = "", gsRecLlegada = "";
	/**
	 * Set by ProcesarSincronizacion when a new reclamo arrives; it decides whether the
	 * new-reclamos dialog opens.
	 */
	public boolean gbNuevosReclamos = false;
	/**
	 * Only ever set to true in this class, when a stored message arrives with leido other than
	 * "1"; the tick shows it as the message icon.
	 */
	public boolean gbMensajesNoLeidos = false;
	public DialogoDetalle godlgDetalle;
	public DialogoMensaje goDialogoMensaje;
	public DialogoLogin godlgLogin;
	public DialogoCuadrilla godlgCuadrilla;
	public DialogoFiltro godlgFiltro;
	public DialogoOrden godlgOrden;
	/**
	 * Non-null while the new-reclamos dialog exists; goTick clears it once the dialog is no longer
	 * showing.
	 */
	public DialogoBase godlgNuevosReclamos;
	public MediaPlayer goSonido;
	public ProgressDialog goPrg;

	// Mapa
	public boolean gbMapaCargado = false;
	public MapView gmapView;
	public MapOptions gmapOptions;
	public SpatialReference gmapCoordSys;
	public GraphicsLayer gmapGLayerReclamos, gmapGLayerMoviles, gmapGLayerMovil;
	public LinkedList<CustomLayer> gmapLayers = new LinkedList<CustomLayer>();
	public Symbol gMarkerViolet, gMarkerRed, gMarkerBlue, gMarkerGreen, gMarkerGray;
	public Symbol gMarkerMoviles, gMarkerMovilesTimeout, gMarkerMovilesLogout, gMarkerMovil;
	public double gdblFactorZoom = 2;
	/**
	 * Wrapped with Collections.synchronizedList, so single calls lock the list, but iterating over
	 * it still needs the caller to lock it.
	 */
	public List<Object> controlcapasAdapterData = Collections.synchronizedList(new ArrayList<Object>());
	public ControlCapasAdapter controlcapasAdapter;

	// Pantalla, timer y archivos
	public Typeface goFont, goFontBold;
	public ClaseUtilesLayout goUtiLay;
	/**
	 * Pauses the countdown while a dialog is open; closing handlers and ActivarPantalla(2) set it
	 * true again.
	 */
	public volatile boolean gbTimerActivo = false;
	/**
	 * Seconds left until the next sync. Starting at 1 makes the first tick after IniciarTrabajo
	 * sync at once.
	 */
	public int giTimerActualizacion = 1;
	/**
	 * 2 is the reclamo list and 7 is the map; ActivarPantalla reads the old value before storing
	 * the new one.
	 */
	public int giPantalla = 0;
	public String gsPath_Imagenes, gsPath_Mapas, gsArchivoFoto;
	public volatile int giNroImagen = 0;
	public volatile boolean bLeyendo = false;
	/**
	 * Expected byte and file totals for the map package, compared with what
	 * AsignarResultadosDescargarZip actually extracts.
	 */
	public volatile int giBytesTotalExpandidoAct = 0;
	public volatile int giArchivosTotalExpandidoAct = 0;

	private ListView lstReclamos;
	private TextView lblTimerActualizacion, lblTextConexion;
	private ImageView imgMensaje;
	private Handler goTimer = new Handler();
	private LocationManager goLocationManager;
	/**
	 * False until IniciarTrabajo, so the tick does no countdown or sync before a crew session
	 * exists.
	 */
	private boolean gbTrabajando = false;

	private LocationListener goLocationListener = new LocationListener() {
		public void onLocationChanged(Location oLoc) {
			gdLatitud = oLoc.getLatitude();
			gdLongitud = oLoc.getLongitude();
			gdVelocidad = oLoc.getSpeed();
			gdRumbo = oLoc.getBearing();
			// La posicion propia se guarda ya en la referencia espacial del mapa
			goGeoPoint = (Point) GeometryEngine.project(new Point(gdLongitud, gdLatitud), gmapCoordSys, gmapView.getSpatialReference());
			// Redraws only when the map has been built, because gmapGLayerMovil is null before
			// CrearMapas.
			if (gbMapaCargado) {
				LimpiarOverlaysMovil();
				gmapGLayerMovil.addGraphic(new Graphic(goGeoPoint, gMarkerMovil));
			}
		}
		// Required by the interface; provider changes are not acted on.
		public void onStatusChanged(String sProveedor, int iEstado, Bundle oExtras) {}
		public void onProviderEnabled(String sProveedor) {}
		public void onProviderDisabled(String sProveedor) {}
	};

	private Runnable goTick = new Runnable() {
		public void run() {
			// El dialogo de reclamos nuevos no llama a CerrarDialogo: al cerrarse reactiva el timer
			if (godlgNuevosReclamos != null && !godlgNuevosReclamos.isShowing()) {
				// Clearing the reference lets the next sync open a new dialog, and the timer
				// restarts because this dialog never passes through CerrarDialogo.
				godlgNuevosReclamos = null;
				gbTimerActivo = true;
			}
			// The countdown runs only while working and while no dialog has paused it.
			if (gbTrabajando && gbTimerActivo) {
				giTimerActualizacion--;
				// With an interval of 120 the counter runs 120 down to 1, and on reaching 0 it
				// resets to 120 and syncs, so a sync happens every 120 ticks. Sincronizar waits
				// for its synchronous requests, so this tick does not finish until they end.
				if (giTimerActualizacion <= 0) {
					giTimerActualizacion = goConfig.getIntervalo();
					Sincronizar();
				}
				lblTimerActualizacion.setText("" + giTimerActualizacion);
				imgMensaje.setImageResource(gbMensajesNoLeidos ? R.drawable.mensaje_on : R.drawable.mensaje_off);
			}
			// Reposts itself every second for the activity's life; onDestroy removes it.
			goTimer.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		goFont = Typeface.DEFAULT;
		goFontBold = Typeface.DEFAULT_BOLD;
		goUtiLay = new ClaseUtilesLayout(this, (ViewGroup) findViewById(R.id.frmMain));
		// The layout definitions are copied from a raw resource to a file on every start and then
		// loaded from that path.
		goUtiLay.CargarLayout(CopiarRaw(R.raw.layout, "layout.db"));
		goUtiLay.CalcularMedidasPantalla();
		// Must run before any request is built, since it sets the UDP host, port and sync
		// interval.
		CargarConfiguracion();

		String sId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null, which is mapped to "" before the length check below.
		if (sId == null) sId = "";
		// El id debe ocupar a lo sumo 16 bytes
		gsIdAndroid = sId.length() > 16 ? sId.substring(0, 16) : sId;
		try {
			PackageInfo oInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// versionCode is kept as text and sent as VersionGic in every request.
			goApkInstalada = new ApkData(oInfo.versionName, "" + oInfo.versionCode, "");
		} catch (Exception oEx) {
			goApkInstalada = new ApkData("", "0", "");
		}
		// Uses the external app folder, or the internal one when external storage is unavailable.
		File oDir = getExternalFilesDir(null);
		if (oDir == null) oDir = getFilesDir();
		gsPath_Imagenes = new File(oDir, "Imagenes").getAbsolutePath();
		gsPath_Mapas = new File(oDir, "Mapas").getAbsolutePath();
		// The images folder is created up front because the camera writes straight into it.
		new File(gsPath_Imagenes).mkdirs();
		goDB = new ClaseBaseDatos(this);
		for (String sPri : new String[] {"ELECTROD", "URGENTE", "ALTA", "NORMAL", "BAJA"}) goParsedPrioridadesData.add(sPri);

		lstReclamos = (ListView) findViewById(R.id.lstReclamos);
		lblTimerActualizacion = (TextView) findViewById(R.id.lblTimerActualizacion);
		lblTextConexion = (TextView) findViewById(R.id.lblTextConexion);
		imgMensaje = (ImageView) findViewById(R.id.imgMensaje);
		gmapView = (MapView) findViewById(R.id.mapView);
		gmapCoordSys = SpatialReference.create(SpatialReference.WKID_WGS84);
		lstReclamos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				AbrirDetalle(position);
			}
		});
		View.OnClickListener oClick = new View.OnClickListener() {
			public void onClick(View v) {
				EjecutarOpcion(v.getId());
			}
		};
		// These buttons share EjecutarOpcion with the menu items, which handles both ids in the
		// same cases.
		for (int iId : new int[] {R.id.imgFiltrarLis, R.id.imgOrdenarLis, R.id.imgActualizarLis, R.id.imgMapaLis,
				R.id.imgAtrasLis, R.id.imgMensaje, R.id.btn_Entire, R.id.btn_Layer}) {
			findViewById(iId).setOnClickListener(oClick);
		}

		// Pide una vez los permisos peligrosos que falten; la posicion arranca cuando se concede
		LinkedList<String> oFaltan = new LinkedList<String>();
		for (String sPermiso : new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE}) {
			if (checkSelfPermission(sPermiso) != PackageManager.PERMISSION_GRANTED) oFaltan.add(sPermiso);
		}
		// Request code 1; onRequestPermissionsResult does not check the code.
		if (!oFaltan.isEmpty()) requestPermissions(oFaltan.toArray(new String[0]), 1);
		// With location already granted, updates start now; otherwise they wait for the permission
		// callback.
		if (!oFaltan.contains(Manifest.permission.ACCESS_FINE_LOCATION)) IniciarPosicion();
		goTimer.postDelayed(goTick, 1000);
		// Pregunta al servidor si el dispositivo tiene una sesion abierta
		WS_InicioRequestData oReq = new WS_InicioRequestData(gsIdAndroid);
		// The reply comes back to ProcesarWSHTTP3 as content 1, which either restores the session
		// or opens the login dialog.
		oReq.setVersionGic(goApkInstalada.getVersionCode());
		WS_BodyData oBody = new WS_BodyData(this);
		oBody.setWS_InicioRequest(oReq);
		EnviarAsincronico(oBody);
	}

	@Override
	public void onRequestPermissionsResult(int iCodigo, String[] sPermisos, int[] iResultados) {
		// Only a grant of fine location starts updates; camera and phone results are not acted on
		// here.
		for (int i = 0; i < sPermisos.length; i++) {
			if (sPermisos[i].equals(Manifest.permission.ACCESS_FINE_LOCATION) && iResultados[i] == PackageManager.PERMISSION_GRANTED) IniciarPosicion();
		}
	}

	@Override
	protected void onDestroy() {
		// The tick is stopped first, so no sync runs against the database closed below.
		goTimer.removeCallbacks(goTick);
		try {
			// The try also covers goLocationManager still being null when location updates never
			// started.
			goLocationManager.removeUpdates(goLocationListener);
		} catch (Exception oEx) {}
		// Closing a socket makes any receive blocked on it throw, which ends the network task's
		// wait.
		if (goSockServer != null) goSockServer.close();
		if (goSockServerX != null) goSockServerX.close();
		goDB.close();
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration oConfig) {
		super.onConfigurationChanged(oConfig);
		goUtiLay.CalcularMedidasPantalla();
		// Other receivers learn about the rotation through this broadcast after the measurements
		// are recomputed.
		sendBroadcast(new Intent("com.GIC.CAMBIO.ORIENTACION"));
	}

	/**
	 * Lee el archivo de configuracion que viene con la aplicacion (assets/mwmv43.properties).
	 */
	private void CargarConfiguracion() {
		Properties oProp = new Properties();
		try {
			InputStream oIS = getAssets().open("mwmv43.properties");
			oProp.load(oIS);
			oIS.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		// Missing keys fall back to "" or "0"; if the file cannot be read, every key takes its
		// default.
		goCustomConfig.setServer(oProp.getProperty("server", ""));
		goCustomConfig.setServerhostudp(oProp.getProperty("serverhostudp", ""));
		goCustomConfig.setServerportudp(oProp.getProperty("serverportudp", "0"));
		goCustomConfig.setEmpresa(oProp.getProperty("empresa", ""));
		// The interval is a count of one-second ticks between syncs; trim lets the value carry
		// surrounding spaces.
		goConfig.setIntervalo(Integer.parseInt(oProp.getProperty("intervalo", "120").trim()));
		gsHTTPUDPServerHost = goCustomConfig.getServerhostudp();
		// The UDP port is parsed from text; a missing key gives port 0.
		giHTTPUDPServerHostPort = Integer.parseInt(goCustomConfig.getServerportudp().trim());
	}

	/**
	 * Copia un recurso raw a un archivo de la aplicacion y devuelve su ruta.
	 */
	private String CopiarRaw(int iRecurso, String sArchivo) {
		// The target file is overwritten on every call.
		File oArchivo = new File(getFilesDir(), sArchivo);
		try {
			InputStream oIS = getResources().openRawResource(iRecurso);
			FileOutputStream oFOS = new FileOutputStream(oArchivo);
			byte[] oBuffer = new byte[8192];
			int iLeidos;
			while ((iLeidos = oIS.read(oBuffer)) > 0) oFOS.write(oBuffer, 0, iLeidos);
			oFOS.close();
			oIS.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oArchivo.getAbsolutePath();
	}

	private void IniciarPosicion() {
		goLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		try {
			// GPS fixes at most every 5 seconds, with no minimum distance.
			goLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, goLocationListener);
		} catch (SecurityException oEx) {
			oEx.printStackTrace();
		}
		TelephonyManager oTel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		oTel.listen(new PhoneStateListener() {
			@Override
			public void onSignalStrengthsChanged(SignalStrength oSenial) {
				// Only the coarse level is kept, not the raw strength.
				giSignalStrength = oSenial.getLevel();
			}
		}, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
	}

	// =========================== S E R V I D O R

	private WebServiceHTTP3UDP Enviar(WS_BodyData oBody, boolean bTerminado) {
		WS_EnvelopeData oEnv = new WS_EnvelopeData();
		oEnv.setBody(oBody);
		// Every call creates a new task; returning it lets EnviarSincronico wait on that same
		// task.
		WebServiceHTTP3UDP oHTTPUDP = new WebServiceHTTP3UDP(this, oEnv, bTerminado);
		oHTTPUDP.execute();
		return oHTTPUDP;
	}

	/**
	 * La respuesta llega a ProcesarWSHTTP3.
	 */
	private void EnviarAsincronico(WS_BodyData oBody) {
		Enviar(oBody, false);
	}

	/**
	 * Espera la respuesta; true solo si llego y su resultado es 0.
	 */
	private boolean EnviarSincronico(WS_BodyData oBody) {
		// Also updates the connection label right away instead of waiting for ProcesarWSHTTP3.
		gbConConexion = EsperarLeerWebHTTP3UDP(Enviar(oBody, true));
		MostrarConexion();
		// If there is no connection, the short-circuit skips reading the reply. A reply with
		// Resultado 2 also gives false, so callers treat both as "try again later".
		return gbConConexion && oBody.getWS_Response().getWS_Result().getResultado() == 0;
	}

	/**
	 * Espera a que termine la tarea, desde el hilo de la pantalla o desde otro hilo: no depende de
	 * onPostExecute.
	 */
	public boolean EsperarLeerWebHTTP3UDP(WebServiceHTTP3UDP oTask) {
		try {
			// get blocks the calling thread until the task finishes; an interrupted or failed task
			// counts as no connection.
			return oTask.get();
		} catch (Exception oEx) {
			return false;
		}
	}

	public void ProcesarWSHTTP3(boolean bResultado, WS_EnvelopeData oEnv, String sRespuesta) {
		WS_BodyData oBody = oEnv.getBody();
		gbConConexion = bResultado;
		MostrarConexion();
		// The content code tells which request this reply answers.
		switch (oEnv.getContenido()) {
			case 1:
				WS_InicioResultData oIni = oBody.getWS_InicioResponse().getWS_InicioResult();
				// A session counts as open only when the server returned a crew with a non-empty
				// id.
				if (bResultado && oIni.getResultado() == 0 && oIni.getCuadrilla() != null && oIni.getCuadrilla().getId().length() > 0) {
					// Vehicles and operators are stored as comma lists, once as codes or ids and
					// once as plates or names.
					goSesion = new SessionData(1, oIni.getCuadrilla().getId(), oIni.getCuadrilla().getNombre(),
							oIni.getJefeoperarios().getId(), oIni.getJefeoperarios().getNombre(), oIni.getServicio().getCodigo(),
							UnirMoviles(oIni.getMoviles(), true), UnirMoviles(oIni.getMoviles(), false), 0,
							UnirUsuarios(oIni.getOperarios(), true), UnirUsuarios(oIni.getOperarios(), false));
					goSesion.setPerModFecEst(oIni.getPermodfecest());
					RestaurarSesion(goSesion);
					// Next step of the chain; the reply arrives as content 2.
					RecuperarParametros();
				} else {
					godlgLogin = new DialogoLogin(this);
					godlgLogin.show();
				}
				break;
			case 2:
				WS_RecuperaParametrosResultData oPar = oBody.getWS_RecuperaParametrosResponse().getWS_RecuperaParametrosResult();
				// Without parameters the chain stops here with an error and no list is shown.
				if (!bResultado || oPar.getResultado() != 0) {
					MostrarError(bResultado ? oPar.getErrorDesc() : "No se pudieron recuperar los parámetros", "Parametros");
					break;
				}
				goParsedCuadrillasData = oPar.getCuadrillas();
				goParsedMovilesData = oPar.getMoviles();
				goParsedTipoCierreData = oPar.getTiposcierre();
				goParsedAyudantesData = oPar.getAyudantes();
				goParsedEtiquetasData = oPar.getEtiquetas();
				goParsedTiposReclamoData = oPar.getTiposReclamo();
				goParsedSectoresDerivacionData = oPar.getSectoresDerivacion();
				// A crew known from the restored session starts work directly; otherwise the crew
				// dialog asks, and its reply arrives as content 4.
				if (gsIdCuadrilla.length() > 0) {
					IniciarTrabajo();
				} else {
					godlgCuadrilla = new DialogoCuadrilla(this);
					godlgCuadrilla.show();
				}
				break;
			case 3:
				WS_LoginUsuarioResultData oLog = oBody.getWS_LoginUsuarioResponse().getWS_LoginUsuarioResult();
				if (bResultado && oLog.getResultado() == 0) {
					gsServicio = oLog.getServicio().getCodigo();
					gsOperario = oLog.getJefeoperarios().getNombre();
					gbPermiteModificarFechaEstado = WS_ResponseData.parseBooleanUDP(oLog.getPermodfecest());
					CerrarDialogoLogin(true);
					// A successful login continues to parameters just like a restored session.
					RecuperarParametros();
				} else {
					MostrarError(bResultado ? oLog.getErrorDesc() : "No hay conexión con el servidor", "Login");
					// The dialog buttons are re-enabled so the user can retry.
					godlgLogin.cmdAceptar.setEnabled(true);
					godlgLogin.cmdCancelar.setEnabled(true);
				}
				break;
			case 4:
				WS_ResultData oCua = oBody.getWS_LoginCuadrillaResponse().getWS_LoginCuadrillaResult();
				if (bResultado && oCua.getResultado() == 0) {
					// Closing the dialog with true keeps the app running.
					CerrarDialogoCuadrilla(true);
					IniciarTrabajo();
				} else {
					MostrarError(bResultado ? oCua.getErrorDesc() : "No hay conexión con el servidor", "Cuadrilla");
					godlgCuadrilla.cmdAceptar.setEnabled(true);
					godlgCuadrilla.cmdCancelar.setEnabled(true);
				}
				break;
			case 5:
				// Content 5 ends the activity.
				finish();
				break;
			case 9:
				WS_SincronizaReclamosResultData oSin = oBody.getWS_SincronizaReclamosResponse().getWS_SincronizaReclamosResult();
				// A failed sync changes nothing; the next tick tries again with the same
				// gsFechaRecepcion.
				if (bResultado && oSin.getResultado() == 0) ProcesarSincronizacion(oSin);
				break;
		}
	}

	private String UnirMoviles(LinkedList<MovilData> oMoviles, boolean bCodigo) {
		String sRet = "";
		// With codes "M1" and "M2" and bCodigo true this gives "M1,M2"; an empty list gives "".
		for (MovilData oMov : oMoviles) sRet += (sRet.length() > 0 ? "," : "") + (bCodigo ? oMov.getCodigo() : oMov.getPatente());
		return sRet;
	}

	private String UnirUsuarios(LinkedList<UsuarioData> oUsuarios, boolean bId) {
		String sRet = "";
		for (UsuarioData oUsu : oUsuarios) sRet += (sRet.length() > 0 ? "," : "") + (bId ? oUsu.getId() : oUsu.getNombre());
		return sRet;
	}

	private void RestaurarSesion(SessionData oSesion) {
		gsIdCuadrilla = oSesion.getIdCuadrilla();
		gsIdUsuario = oSesion.getIdUsuario();
		gsOperario = oSesion.getUsuario();
		gsServicio = oSesion.getServicio();
		gsIdMovil = oSesion.getIdMovil();
		gsMovil = oSesion.getMovil();
		gsIdAyudante = oSesion.getIdAyudante();
		gsAyudante = oSesion.getAyudante();
		// The permission arrives as text and is parsed into a boolean.
		gbPermiteModificarFechaEstado = WS_ResponseData.parseBooleanUDP(oSesion.getPerModFecEst());
	}

	private void RecuperarParametros() {
		WS_RecuperaParametrosRequestData oReq = new WS_RecuperaParametrosRequestData(gsIdAndroid, gsServicio);
		oReq.setVersionGic(goApkInstalada.getVersionCode());
		WS_BodyData oBody = new WS_BodyData(this);
		oBody.setWS_RecuperaParametrosRequest(oReq);
		EnviarAsincronico(oBody);
	}

	/**
	 * Con la cuadrilla en sesion: muestra el listado, arranca el timer y descarga el mapa.
	 */
	private void IniciarTrabajo() {
		((TextView) findViewById(R.id.lbCuadrilla)).setText("Cuadrilla: " + gsIdCuadrilla);
		((TextView) findViewById(R.id.lbOperario)).setText("Operario: " + gsOperario);
		// Stored reclamos and messages are loaded first, so the list shows before the first sync
		// answers.
		goReclamosData = goDB.SeleccionarReclamos();
		goParsedMensajesData = goDB.SeleccionarMensajes();
		FiltrarReclamos();
		AsignarAdapterReclamos();
		// Screen 2 also enables the timer.
		ActivarPantalla(2);
		gbTrabajando = true;
		// Set to 1 so the very next tick syncs.
		giTimerActualizacion = 1;
		// Downloads the map package into the maps folder; AsignarResultadosDescargarZip checks and
		// expands it.
		new LeerWeb(this, goCustomConfig.getServer() + "mapa.zip", gsPath_Mapas, "mapa.zip", true).execute();
	}

	/**
	 * Envia lo pendiente, la posicion y pide los cambios de reclamos.
	 */
	public void Sincronizar() {
		gsRecTomados = goDB.SeleccionarPendientesTomado();
		gsRecLiberados = goDB.SeleccionarPendientesLiberado();
		gsRecLlegada = goDB.SeleccionarPendientesLlegada();
		// The three lists are joined even when empty: "", "7" and "" give ",7,". A length over 2
		// means at least one id, since three empty lists give ",," of length 2.
		String sPendientes = gsRecTomados + "," + gsRecLiberados + "," + gsRecLlegada;
		// Flags are cleared only when the server accepted the batch; otherwise they stay for the
		// next call.
		if (sPendientes.length() > 2 && EnviarCambioTomadoPor() == 0) goDB.LimpiarPendientes(sPendientes);
		// Closures, photos and position are each sent and waited for before the asynchronous sync
		// request goes out.
		EnviarCierresPendientes();
		EnviarPosicion();

		WS_SincronizaReclamosRequestData oReq = new WS_SincronizaReclamosRequestData();
		oReq.setIdAndroid(gsIdAndroid);
		oReq.setVersionGic(goApkInstalada.getVersionCode());
		oReq.setFechaRecepcion(gsFechaRecepcion);
		String sIds = "";
		// Sends the ids of every held reclamo, including those the filter hides.
		for (ReclamoData oRec : goReclamosData) sIds += (sIds.length() > 0 ? "," : "") + oRec.getIdReclamo();
		oReq.setReclamos(sIds);
		WS_BodyData oBody = new WS_BodyData(this);
		oBody.setWS_SincronizaReclamosRequest(oReq);
		EnviarAsincronico(oBody);
	}

	private ReclamoData BuscarReclamo(long lIdReclamo) {
		for (ReclamoData oRec : goReclamosData) {
			// Linear search over all held reclamos; null when the id is not held.
			if (oRec.getIdReclamo() == lIdReclamo) return oRec;
		}
		return null;
	}

	private void ProcesarSincronizacion(WS_SincronizaReclamosResultData oSin) {
		String sReclamos = "", sMensajes = "";
		boolean bUrgente = false;
		// Stored for the next sync request.
		gsFechaRecepcion = oSin.getFechaRecepcion();
		for (ReclamoData oRec : oSin.getAltas()) {
			// Every received alta id is confirmed, even one already held and skipped below.
			sReclamos += (sReclamos.length() > 0 ? "," : "") + oRec.getIdReclamo();
			if (BuscarReclamo(oRec.getIdReclamo()) != null) continue;
			oRec.setPadre(this);
			goDB.GrabarReclamo(oRec);
			goReclamosData.add(oRec);
			gbNuevosReclamos = true;
			// Any new reclamo with priority URGENTE or ELECTROD switches the sound to the urgent
			// one.
			bUrgente |= oRec.getPrioridad().equals("URGENTE") || oRec.getPrioridad().equals("ELECTROD");
		}
		for (String sBaja : oSin.getBajas()) {
			if (sBaja.length() == 0) continue;
			// Bajas arrive as text ids. The database row is deleted even when the reclamo is not
			// in memory.
			ReclamoData oRec = BuscarReclamo(WS_ResponseData.parseLongUDP(sBaja));
			if (oRec != null) goReclamosData.remove(oRec);
			goDB.EliminarReclamo(WS_ResponseData.parseLongUDP(sBaja));
		}
		for (ReclamoData oAct : oSin.getActualizaciones()) {
			ReclamoData oRec = BuscarReclamo(oAct.getIdReclamo());
			// Updates for ids not held are ignored.
			if (oRec == null) continue;
			oRec.setTomadoPor(oAct.getTomadoPor());
			oRec.setLlegada(oAct.getLlegada());
			// Only the taker and arrival columns change, so pending flags already stored for this
			// reclamo stay as they were.
			goDB.CambiarTomadoPor(oRec.getIdReclamo(), oAct.getTomadoPor());
			goDB.CambiarLlegada(oRec.getIdReclamo(), oAct.getLlegada());
		}
		// Replaced as a whole on every sync; the map reads it for the other vehicles.
		goParsedDispositivosData = oSin.getDispositivos();
		for (MensajeData oMen : oSin.getMensajes()) {
			sMensajes += (sMensajes.length() > 0 ? "," : "") + oMen.getId();
			boolean bExiste = false;
			// A message whose id is already held is skipped, but its id is still confirmed to the
			// server.
			for (MensajeData oTen : goParsedMensajesData) bExiste |= oTen.getId().equals(oMen.getId());
			if (bExiste) continue;
			goDB.GrabarMensaje(oMen);
			goParsedMensajesData.add(oMen);
			gbMensajesNoLeidos |= !oMen.getLeido().equals("1");
		}
		FiltrarReclamos();
		AsignarAdapterReclamos();
		// Only one new-reclamos dialog at a time; while it is open, further arrivals only add to
		// the list.
		if (gbNuevosReclamos && godlgNuevosReclamos == null) {
			// The previous player is released before a new one is created, so players do not pile
			// up.
			if (goSonido != null) goSonido.release();
			goSonido = MediaPlayer.create(this, bUrgente ? R.raw.reclamo_urgente : R.raw.nuevo_reclamo);
			if (goSonido != null) goSonido.start();
			godlgNuevosReclamos = new DialogoBase(this, 4, R.drawable.mwmv4_ico, "Reclamos nuevos", "Llegaron reclamos nuevos. ¿Los vio?");
			godlgNuevosReclamos.show();
		}
		// The server is told which reclamos and messages arrived, only when there is something to
		// confirm.
		if (sReclamos.length() > 0 || sMensajes.length() > 0) {
			WS_ConfirmarReclamosRequestData oReq = new WS_ConfirmarReclamosRequestData(gsIdAndroid, sReclamos, sMensajes);
			oReq.setVersionGic(goApkInstalada.getVersionCode());
			WS_BodyData oBody = new WS_BodyData(this);
			oBody.setWS_ConfirmarReclamosRequest(oReq);
			EnviarAsincronico(oBody);
		}
	}

	public int EnviarCambioTomadoPor() {
		// Reads the gsRec lists that Sincronizar fills just before calling this.
		WS_EnviarTomadosRequestData oReq = new WS_EnviarTomadosRequestData(gsIdAndroid, gsRecTomados, gsRecLiberados, gsRecLlegada);
		oReq.setVersionGic(goApkInstalada.getVersionCode());
		WS_BodyData oBody = new WS_BodyData(this);
		oBody.setWS_EnviarTomadosRequest(oReq);
		// 0 when accepted and 1 otherwise, the same convention ClaseBaseDatos uses.
		return EnviarSincronico(oBody) ? 0 : 1;
	}

	/**
	 * Cierres guardados por DialogoEstado y sus fotos (copias en Pendientes); lo que no se pudo
	 * enviar queda pendiente para el proximo ciclo.
	 */
	private void EnviarCierresPendientes() {
		// Each stored closure is sent with the current position, time and signal.
		for (WS_CambiarEstadoRequestData oReq : goDB.SeleccionarReclamosPendientes()) {
			oReq.setIdAndroid(gsIdAndroid);
			oReq.setVersionGic(goApkInstalada.getVersionCode());
			oReq.setFec(goUtiLay.getFechaHora(null)[4]);
			oReq.setLat("" + gdLatitud);
			oReq.setLon("" + gdLongitud);
			oReq.setVel("" + gdVelocidad);
			oReq.setRum("" + gdRumbo);
			oReq.setTipoSenial(gsTipoRed);
			// A negative signal level is sent as 0.
			oReq.setNivelSenial("" + Math.max(giSignalStrength, 0));
			WS_BodyData oBody = new WS_BodyData(this);
			oBody.setWS_CambiarEstadoRequest(oReq);
			// The first failure ends the whole method, leaving later closures and all photos for
			// the next cycle.
			if (!EnviarSincronico(oBody)) return;
			long lIdReclamo = WS_ResponseData.parseLongUDP(oReq.getIdReclamo());
			// An accepted closure removes its closure row, tasks and reclamo row, and the
			// in-memory entry; the list is redrawn after each one.
			goDB.EliminarReclamoPendiente(lIdReclamo);
			ReclamoData oRec = BuscarReclamo(lIdReclamo);
			if (oRec != null) goReclamosData.remove(oRec);
			FiltrarReclamos();
			AsignarAdapterReclamos();
		}
		for (FotoData oFot : goDB.SeleccionarFotosPendientes()) {
			// Photos to send are read from the Pendientes subfolder of the images folder.
			File oArchivo = new File(new File(gsPath_Imagenes, "Pendientes"), oFot.getArchivo());
			try {
				// The whole file is read into memory; a missing file throws and that photo is
				// skipped.
				byte[] oImagen = new byte[(int) oArchivo.length()];
				FileInputStream oFIS = new FileInputStream(oArchivo);
				// Loops because a single read can return fewer bytes than asked.
				for (int iLeidos = 0; iLeidos < oImagen.length; ) iLeidos += oFIS.read(oImagen, iLeidos, oImagen.length - iLeidos);
				oFIS.close();
				WS_CargarImagenRequestData oReq = new WS_CargarImagenRequestData();
				oReq.setIdAndroid(gsIdAndroid);
				oReq.setVersionGic(goApkInstalada.getVersionCode());
				oReq.setIdReclamo("" + oFot.getIdReclamo());
				oReq.setIdFoto("" + oFot.getIdFoto());
				oReq.setArchivo(oFot.getArchivo());
				oReq.setLatitud("" + oFot.getLatitud());
				oReq.setLongitud("" + oFot.getLongitud());
				oReq.setImagen(oImagen);
				WS_BodyData oBody = new WS_BodyData(this);
				oBody.setWS_CargarImagenRequest(oReq);
				// On failure, the row stays pending and the file stays on disk for the next cycle.
				if (!EnviarSincronico(oBody)) return;
				goDB.MarcarFotoEnviada(oFot.getIdFoto());
				// The file is deleted only after the server accepted it and the row was marked
				// sent.
				oArchivo.delete();
			} catch (Exception oEx) {
				oEx.printStackTrace();
			}
		}
	}

	private void EnviarPosicion() {
		// Without a fix, no position is sent.
		if (gdLatitud == 0 || gdLongitud == 0) return;
		// The network type is refreshed before every position report.
		ActualizarRed();
		WS_EnviarPosicionRequestData oReq = new WS_EnviarPosicionRequestData();
		oReq.setIdAndroid(gsIdAndroid);
		oReq.setVersionGic(goApkInstalada.getVersionCode());
		oReq.setFec(goUtiLay.getFechaHora(null)[4]);
		oReq.setLat("" + gdLatitud);
		oReq.setLon("" + gdLongitud);
		oReq.setVel("" + gdVelocidad);
		oReq.setRum("" + gdRumbo);
		oReq.setTipoSenial(gsTipoRed);
		oReq.setNivelSenial("" + Math.max(giSignalStrength, 0));
		WS_BodyData oBody = new WS_BodyData(this);
		oBody.setWS_EnviarPosicionRequest(oReq);
		// The result only updates the connection label; nothing is retried here.
		EnviarSincronico(oBody);
	}

	private void ActualizarRed() {
		NetworkInfo oRed = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives an empty type.
		gsTipoRed = oRed == null ? "" : oRed.getTypeName();
	}

	public void EnviarHorariosTrabajo(LinkedList<HorarioTrabajoData> oHorarios) {
		for (HorarioTrabajoData oHor : oHorarios) {
			// Hours already sent are skipped, so calling again resends only the rest.
			if (oHor.getHorarioEnviado().equals("1")) continue;
			WS_HorarioTrabajoRequestData oReq = new WS_HorarioTrabajoRequestData();
			oReq.setIdAndroid(gsIdAndroid);
			oReq.setVersionGic(goApkInstalada.getVersionCode());
			oReq.setReclamo("" + oHor.getIdReclamo());
			oReq.setFechaDesde(oHor.getHorarioInicial());
			oReq.setFechaHasta(oHor.getHorarioFinal());
			WS_BodyData oBody = new WS_BodyData(this);
			oBody.setWS_HorarioTrabajoRequest(oReq);
			// The first failure stops the loop with an error; earlier hours stay marked as sent.
			if (!EnviarSincronico(oBody)) {
				MostrarError("No se pudieron enviar los horarios", "Horarios");
				return;
			}
			oHor.setHorarioEnviado("1");
			// Stores the sent mark so a later call does not resend this entry.
			goDB.ActualizarHorariosTrabajo(oHor);
		}
	}

	public void ValidarError(WS_ResultData oWS) {
		MostrarError(oWS.getErrorDesc(), "Servidor");
	}

	private void MostrarConexion() {
		// Guards calls made before onCreate has looked up the label.
		if (lblTextConexion != null) lblTextConexion.setText(gbConConexion ? "Conectado" : "Sin conexión");
	}

	// =========================== R E C L A M O S

	public void FiltrarReclamos() {
		// Rebuilds the visible list and the three filter option lists from scratch on every call.
		goParsedReclamosData.clear();
		goActualesLocalidadesData.clear();
		goActualesPrioridadesData.clear();
		goActualesMotivosData.clear();
		// The first option of each list has an empty id, which Coincide treats as "all".
		goActualesLocalidadesData.add(new LocalidadData("", "TODAS"));
		goActualesPrioridadesData.add(new PrioridadData("", "TODAS"));
		goActualesMotivosData.add(new MotivoData("", "TODOS"));
		for (ReclamoData oRec : goReclamosData) {
			// Options come from every held reclamo, not only those that pass the current filter.
			AgregarOpcion(goActualesLocalidadesData, oRec.getLocalidad());
			AgregarOpcion(goActualesPrioridadesData, oRec.getPrioridad());
			AgregarOpcion(goActualesMotivosData, oRec.getMotivo());
			// Sin posicion (del movil o del reclamo) la distancia queda negativa y no se muestra
			float[] oDistancia = new float[1];
			// Both positions need non-zero coordinates; otherwise the distance is -1.
			if (gdLatitud != 0 && gdLongitud != 0 && oRec.getLatitud() != 0 && oRec.getLongitud() != 0) {
				Location.distanceBetween(gdLatitud, gdLongitud, oRec.getLatitud(), oRec.getLongitud(), oDistancia);
				// distanceBetween gives metres, stored as kilometres; 2500 m becomes 2.5.
				oRec.setDistancia(oDistancia[0] / 1000);
			} else {
				oRec.setDistancia(-1);
			}
			// A reclamo must match all three filters, and an empty filter matches any value.
			if (gbFiltrado && (!Coincide(gsLocalidadFiltrado, oRec.getLocalidad()) || !Coincide(gsPrioridadFiltrado, oRec.getPrioridad())
					|| !Coincide(gsMotivoFiltrado, oRec.getMotivo()))) continue;
			goParsedReclamosData.add(oRec);
		}
		Comparator<ReclamoData> oOrden = new Comparator<ReclamoData>() {
			public int compare(ReclamoData o1, ReclamoData o2) {
				// String fields compare by case-sensitive lexical order.
				if (gsOrdenCampo.equals("sLocalidad")) return o1.getLocalidad().compareTo(o2.getLocalidad());
				if (gsOrdenCampo.equals("sFechaRecibidoInterna")) return o1.getFechaRecibidoInterna().compareTo(o2.getFechaRecibidoInterna());
				if (gsOrdenCampo.equals("sMotivo")) return o1.getMotivo().compareTo(o2.getMotivo());
				if (gsOrdenCampo.equals("dDistancia")) return Double.compare(o1.getDistancia(), o2.getDistancia());
				// Any other field name falls back to the internal priority difference.
				return o1.getPrioridadInterna() - o2.getPrioridadInterna();
			}
		};
		// DESC wraps the comparator in reverseOrder, so the default shows the highest internal
		// priority first; equal items keep their list order because the sort is stable.
		Collections.sort(goParsedReclamosData, gsOrdenDireccion.equals("DESC") ? Collections.reverseOrder(oOrden) : oOrden);
	}

	private boolean Coincide(String sFiltro, String sValor) {
		// An empty filter accepts any value; otherwise the match must be exact.
		return sFiltro.length() == 0 || sFiltro.equals(sValor);
	}

	/**
	 * Agrega un valor distinto a las opciones del filtro; su id es el mismo nombre.
	 */
	private void AgregarOpcion(LinkedList<?> oOpciones, String sNombre) {
		// Empty names never become options.
		if (sNombre.length() == 0) return;
		for (Object oOpc : oOpciones) {
			// Duplicates are detected by comparing each option's toString with the name.
			if (oOpc.toString().equals(sNombre)) return;
		}
		// The option type is chosen by which list was passed, compared by identity.
		if (oOpciones == goActualesLocalidadesData) goActualesLocalidadesData.add(new LocalidadData(sNombre, sNombre));
		else if (oOpciones == goActualesPrioridadesData) goActualesPrioridadesData.add(new PrioridadData(sNombre, sNombre));
		else goActualesMotivosData.add(new MotivoData(sNombre, sNombre));
	}

	public void AsignarAdapterReclamos() {
		// A new adapter is built on every call over the same list object.
		lstReclamos.setAdapter(new ReclamosAdapter(this, R.layout.reclamo, goParsedReclamosData));
	}

	private void AbrirDetalle(int iPos) {
		// The position indexes goParsedReclamosData, the list the adapter was built from.
		goReclamo = goParsedReclamosData.get(iPos);
		glIdReclamo = goReclamo.getIdReclamo();
		godlgDetalle = new DialogoDetalle(this);
		godlgDetalle.show();
	}

	public void SeleccionarImagen() {
		// The name is "F", the reclamo id, "_", then parts 2 and 3 of getFechaHora, which is
		// called twice.
		gsArchivoFoto = "F" + glIdReclamo + "_" + goUtiLay.getFechaHora(null)[2] + goUtiLay.getFechaHora(null)[3];
		Intent oCamara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// La camara escribe directo en gsPath_Imagenes, con un Uri de archivo
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		oCamara.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(gsPath_Imagenes, gsArchivoFoto)));
		// Request code 1 is what onActivityResult checks.
		startActivityForResult(oCamara, 1);
	}

	@Override
	protected void onActivityResult(int iPedido, int iResultado, Intent oDatos) {
		super.onActivityResult(iPedido, iResultado, oDatos);
		// The photo is passed on only when the camera reported OK, the file exists, and the
		// detail's status dialog is open.
		if (iPedido == 1 && iResultado == RESULT_OK && new File(gsPath_Imagenes, gsArchivoFoto).exists()
				&& godlgDetalle != null && godlgDetalle.odlgEstado != null) {
			godlgDetalle.odlgEstado.ActualizarFotos(1, gsArchivoFoto);
		}
	}

	// =========================== P A N T A L L A S   Y   D I A L O G O S

	public void ActivarPantalla(int iPantalla) {
		if (iPantalla == 2) {
			gbTimerActivo = true;
			// giPantalla still holds the previous screen here, so the check for 7 below means the
			// user is coming back from the map.
			if (godlgDetalle != null && godlgDetalle.isShowing()) {
				// El detalle se esta cerrando
				godlgDetalle = null;
			} else if (godlgDetalle != null && giPantalla == 7) {
				// Se vuelve del mapa al detalle que quedo oculto
				godlgDetalle.show();
			}
		}
		giPantalla = iPantalla;
		// The splash stays hidden after the first call.
		findViewById(R.id.frmSplash).setVisibility(View.GONE);
		findViewById(R.id.frmPagina2).setVisibility(iPantalla == 2 ? View.VISIBLE : View.GONE);
		findViewById(R.id.frmPagina6).setVisibility(iPantalla == 7 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu oMenu) {
		getMenuInflater().inflate(R.menu.mwmv4_menu, oMenu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem oItem) {
		EjecutarOpcion(oItem.getItemId());
		return true;
	}

	private void EjecutarOpcion(int iId) {
		switch (iId) {
			case R.id.mnuFiltrar:
			case R.id.imgFiltrarLis:
				godlgFiltro = new DialogoFiltro(this);
				godlgFiltro.show();
				break;
			case R.id.mnuOrdenar:
			case R.id.imgOrdenarLis:
				godlgOrden = new DialogoOrden(this);
				godlgOrden.show();
				break;
			case R.id.mnuActualizar:
			case R.id.imgActualizarLis:
				Sincronizar();
				break;
			case R.id.mnuMapa:
			case R.id.imgMapaLis:
				MostrarMapaReclamos();
				break;
			case R.id.mnuReclamos:
			case R.id.imgAtrasLis:
				ActivarPantalla(2);
				break;
			case R.id.mnuCentrar:
				// Centres only when the map exists and there is a fix.
				if (gbMapaCargado && goGeoPoint != null) gmapView.centerAt(goGeoPoint, true);
				break;
			case R.id.mnuSalir:
				// The answer to this dialog arrives in CerrarDialogo as function 1.
				new DialogoBase(this, 1, R.drawable.mwmv4_ico, "Salir", "¿Desea cerrar la sesión y salir?").show();
				break;
			case R.id.imgMensaje:
				// The message dialog opens only when messages are held.
				if (goParsedMensajesData.size() > 0) {
					goDialogoMensaje = new DialogoMensaje(this);
					goDialogoMensaje.show();
				}
				break;
			case R.id.btn_Entire:
				Envelope oExtension = null;
				// Builds the union of the full extents of the shapefile layers, each projected
				// into the map's reference; graphics layers are skipped.
				for (Layer oCapa : gmapView.getLayers()) {
					if (!(oCapa instanceof FeatureLayer)) continue;
					Envelope oExt = (Envelope) GeometryEngine.project(oCapa.getFullExtent(), oCapa.getSpatialReference(), gmapView.getSpatialReference());
					if (oExtension == null) oExtension = oExt;
					else oExtension.merge(oExt);
				}
				// With no feature layers the view is left as it was.
				if (oExtension != null) gmapView.setExtent(oExtension);
				break;
			case R.id.btn_Layer:
				new DialogoLayerList(this).show();
				break;
		}
	}

	public void CrearProgressDialog() {
		goPrg = new ProgressDialog(this);
		goPrg.setMessage("Procesando...");
		goPrg.setCancelable(false);
		// Stays up until CerrarDialogo is called with function 32.
		goPrg.show();
	}

	public void MostrarError(String sMensaje, String sOrigen) {
		// The origin tag is logged only to standard output; the dialog shows just the message.
		System.out.println(sOrigen + ": " + sMensaje);
		new DialogoBase(this, 9, R.drawable.mwmv4_ico, "Error", sMensaje).show();
	}

	public void CerrarDialogo(int iFuncion, boolean bRespuesta) {
		// Any dialog answer reactivates the timer.
		gbTimerActivo = true;
		switch (iFuncion) {
			case 1:
				// Logout is sent only on a yes, together with the last position and signal.
				if (bRespuesta) {
					WS_LogoutRequestData oReq = new WS_LogoutRequestData();
					oReq.setIdAndroid(gsIdAndroid);
					oReq.setVersionGic(goApkInstalada.getVersionCode());
					oReq.setFec(goUtiLay.getFechaHora(null)[4]);
					oReq.setLat("" + gdLatitud);
					oReq.setLon("" + gdLongitud);
					oReq.setVel("" + gdVelocidad);
					oReq.setRum("" + gdRumbo);
					oReq.setTipoSenial(gsTipoRed);
					oReq.setNivelSenial("" + Math.max(giSignalStrength, 0));
					WS_BodyData oBody = new WS_BodyData(this);
					oBody.setWS_LogoutRequest(oReq);
					EnviarAsincronico(oBody);
				}
				break;
			case 11:
				// Function 11 forwards the answer to the detail dialog's phone call.
				godlgDetalle.LlamadoTel(bRespuesta);
				break;
			case 32:
				// Function 32 dismisses the progress dialog and drops the reference, so a second
				// call does nothing.
				if (goPrg != null) {
					goPrg.dismiss();
					goPrg = null;
				}
				break;
		}
	}

	public void CerrarDialogoLogin(boolean bOk) {
		godlgLogin.dismiss();
		// Declining login ends the app.
		if (!bOk) finish();
	}

	public void CerrarDialogoCuadrilla(boolean bOk) {
		godlgCuadrilla.dismiss();
		// Declining the crew choice ends the app.
		if (!bOk) finish();
	}

	public void CerrarDialogoFiltro(boolean bAceptar) {
		if (bAceptar) {
			gsLocalidadFiltrado = godlgFiltro.getLocalidad();
			gsPrioridadFiltrado = godlgFiltro.getPrioridad();
			gsMotivoFiltrado = godlgFiltro.getMotivo();
			// Any non-empty value turns filtering on; choosing only a localidad "X" gives true.
			gbFiltrado = (gsLocalidadFiltrado + gsPrioridadFiltrado + gsMotivoFiltrado).length() > 0;
			FiltrarReclamos();
			AsignarAdapterReclamos();
		}
		godlgFiltro.dismiss();
		gbTimerActivo = true;
	}

	public void CerrarDialogoOrden(boolean bAceptar) {
		if (bAceptar) {
			gsOrdenCampo = godlgOrden.getOrdenCampo();
			gsOrdenDireccion = godlgOrden.getOrdenDireccion();
			// Sorting runs in FiltrarReclamos whether or not this flag is set.
			gbOrdenado = true;
			FiltrarReclamos();
			AsignarAdapterReclamos();
		}
		godlgOrden.dismiss();
		gbTimerActivo = true;
	}

	/**
	 * Solo cambia la imagen entre presionado y normal; no consume el evento.
	 */
	public boolean onTouchGeneral(View v, MotionEvent evt, int iResPressed, int iResNormal) {
		// The pressed image is used on down, and the normal one on up or cancel.
		int iRes = evt.getAction() == MotionEvent.ACTION_DOWN ? iResPressed : iResNormal;
		if (evt.getAction() != MotionEvent.ACTION_DOWN && evt.getAction() != MotionEvent.ACTION_UP
				&& evt.getAction() != MotionEvent.ACTION_CANCEL) return false;
		if (v instanceof ImageView) ((ImageView) v).setImageResource(iRes);
		else v.setBackgroundResource(iRes);
		// Returning false lets click listeners still receive the event.
		return false;
	}

	// =========================== M A P A

	/**
	 * Descarga terminada: verifica y expande el paquete del mapa en su carpeta.
	 */
	public void AsignarResultadosDescargarZip(LeerWeb oLeerWeb, String sPath, String sArchivo) {
		// The timer is reactivated whatever the outcome.
		gbTimerActivo = true;
		// A reported error, no connection, or an expected file count of 0 all count as a failed
		// download.
		if (oLeerWeb.sMensajeError.length() > 0 || !oLeerWeb.bConConexion || giArchivosTotalExpandidoAct == 0) {
			MostrarError(oLeerWeb.sMensajeError.length() > 0 ? oLeerWeb.sMensajeError : "ERROR: no se pudo descargar " + sArchivo, "Mapa");
			return;
		}
		int iArchivos = 0;
		long lBytes = 0;
		try {
			File oZip = new File(sPath, sArchivo);
			ZipInputStream oZIS = new ZipInputStream(new FileInputStream(oZip));
			ZipEntry oEntrada;
			byte[] oBuffer = new byte[8192];
			while ((oEntrada = oZIS.getNextEntry()) != null) {
				// Entry names are reduced to their last part, so folders in the archive are
				// flattened and two entries with the same name overwrite each other.
				FileOutputStream oFOS = new FileOutputStream(new File(sPath, new File(oEntrada.getName()).getName()));
				int iLeidos;
				while ((iLeidos = oZIS.read(oBuffer)) > 0) {
					oFOS.write(oBuffer, 0, iLeidos);
					// The byte total counts uncompressed data, which is what
					// giBytesTotalExpandidoAct is compared with.
					lBytes += iLeidos;
				}
				oFOS.close();
				iArchivos++;
			}
			oZIS.close();
			// The zip is deleted only after a complete pass; an exception leaves it in place.
			oZip.delete();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		// If 3 files totalling 1000 bytes are expected but extraction stopped after 2, the counts
		// differ and an error is shown; files already written stay on disk.
		if (iArchivos != giArchivosTotalExpandidoAct || lBytes != giBytesTotalExpandidoAct) {
			MostrarError("ERROR: el paquete " + sArchivo + " está incompleto", "Mapa");
		}
	}

	public void CrearMapas() {
		gmapOptions = new MapOptions(MapOptions.MapType.STREETS);
		File[] oArchivos = new File(gsPath_Mapas).listFiles();
		if (oArchivos != null) {
			// Sorted by file name, so shapefile layers are added in that order.
			java.util.Arrays.sort(oArchivos);
			for (File oShp : oArchivos) {
				// Only .shp files become layers.
				if (!oShp.getName().endsWith(".shp")) continue;
				try {
					FeatureLayer oCapa = new FeatureLayer(new ShapefileFeatureTable(oShp.getAbsolutePath()));
					// The layer name is the file name without ".shp".
					String sNombre = oShp.getName().replace(".shp", "");
					oCapa.setName(sNombre);
					gmapView.addLayer(oCapa);
					gmapLayers.add(new CustomLayer(oCapa.getID(), CustomLayer.TYPELAYER.FEATURE, sNombre, true, true, true));
				} catch (Exception oEx) {
					oEx.printStackTrace();
				}
			}
		}
		// Graphics layers for reclamos, other vehicles and the own position are added after the
		// shapefiles.
		gmapGLayerReclamos = CrearCapaGrafica("Reclamos");
		gmapGLayerMoviles = CrearCapaGrafica("Moviles");
		gmapGLayerMovil = CrearCapaGrafica("Movil");
		gMarkerViolet = CrearMarcador(R.drawable.circle_violet);
		gMarkerRed = CrearMarcador(R.drawable.circle_red);
		gMarkerBlue = CrearMarcador(R.drawable.circle_blue);
		gMarkerGreen = CrearMarcador(R.drawable.circle_green);
		gMarkerGray = CrearMarcador(R.drawable.circle_gray);
		gMarkerMoviles = CrearMarcador(R.drawable.posicion_movil_azul);
		gMarkerMovilesTimeout = CrearMarcador(R.drawable.posicion_movil_amarillo);
		gMarkerMovilesLogout = CrearMarcador(R.drawable.posicion_movil_rojo);
		gMarkerMovil = CrearMarcador(R.drawable.posicion_movil);
		// Marks the map as built, so CrearMapas runs only once and the location listener starts
		// drawing.
		gbMapaCargado = true;
	}

	private GraphicsLayer CrearCapaGrafica(String sNombre) {
		GraphicsLayer oCapa = new GraphicsLayer();
		oCapa.setName(sNombre);
		gmapView.addLayer(oCapa);
		gmapLayers.add(new CustomLayer(oCapa.getID(), CustomLayer.TYPELAYER.GRAPHICS, sNombre, true, true, false));
		return oCapa;
	}

	private Symbol CrearMarcador(int iDrawable) {
		return new PictureMarkerSymbol(getResources().getDrawable(iDrawable));
	}

	/**
	 * Pagina del mapa desde el listado: los reclamos listados, los otros moviles y el propio.
	 */
	private void MostrarMapaReclamos() {
		// The map is built on first use.
		if (!gbMapaCargado) CrearMapas();
		ActivarPantalla(7);
		// Both overlays are cleared before redrawing, so hidden or removed reclamos disappear.
		LimpiarOverlays();
		LimpiarOverlaysMovil();
		// Only the reclamos that pass the current filter are drawn.
		for (ReclamoData oRec : goParsedReclamosData) {
			if (oRec.getLatitud() == 0 || oRec.getLongitud() == 0) continue;
			// Gray covers any priority not listed below, such as BAJA.
			Symbol oMarcador = gMarkerGray;
			if (oRec.getPrioridad().equals("ELECTROD")) oMarcador = gMarkerViolet;
			else if (oRec.getPrioridad().equals("URGENTE")) oMarcador = gMarkerRed;
			else if (oRec.getPrioridad().equals("ALTA")) oMarcador = gMarkerBlue;
			else if (oRec.getPrioridad().equals("NORMAL")) oMarcador = gMarkerGreen;
			gmapGLayerReclamos.addGraphic(new Graphic(GeometryEngine.project(new Point(oRec.getLongitud(), oRec.getLatitud()),
					gmapCoordSys, gmapView.getSpatialReference()), oMarcador));
		}
		for (DispositivoData oDis : goParsedDispositivosData) {
			// Skips this device and any device without a position.
			if (oDis.getId().equals(gsIdAndroid) || oDis.getLatitud() == 0 || oDis.getLongitud() == 0) continue;
			Symbol oMarcador = gMarkerMoviles;
			// A disconnected device gets the logout marker. Otherwise, a last position older than
			// 10 minutes gets the timeout marker: 11 minutes shows timeout, while 10 shows the
			// normal marker.
			if ("DESCONECTADO".equals(oDis.getEstado())) oMarcador = gMarkerMovilesLogout;
			else if (oDis.getMinutosUltimaPosicion() > 10) oMarcador = gMarkerMovilesTimeout;
			gmapGLayerMoviles.addGraphic(new Graphic(GeometryEngine.project(new Point(oDis.getLongitud(), oDis.getLatitud()),
					gmapCoordSys, gmapView.getSpatialReference()), oMarcador));
		}
		// The own position is drawn only after a fix has arrived.
		if (goGeoPoint != null) gmapGLayerMovil.addGraphic(new Graphic(goGeoPoint, gMarkerMovil));
	}

	public void LimpiarOverlays() {
		gmapGLayerReclamos.removeAll();
		gmapGLayerMoviles.removeAll();
	}

	public void LimpiarOverlaysMovil() {
		gmapGLayerMovil.removeAll();
	}
}
