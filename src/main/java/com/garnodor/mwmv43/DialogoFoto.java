/*
 * Shows the photos of one claim record in a dialog, with a large preview of the active photo above
 * a Gallery strip of thumbnails. The constructor builds the views hidden and starts a background
 * thread. That thread fills the shared gBmpFotosDet array through CargarFoto, which reads a cached
 * JPEG or downloads the photo. It then posts a UI task that refreshes the adapter, shows the first
 * photo and reveals both views. Picking a thumbnail sets giFotoActiva, tapping the preview opens
 * DialogoFotoFull, and the accept button recycles the loaded bitmaps before dismissing.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public class DialogoFoto extends Dialog {

	/**
	 * The context cast to MWMV43Activity; it supplies the font, image path, layout helper, touch
	 * feedback and the web-service wait used below.
	 */
	public MWMV43Activity oPadre = null;
	
	public ReclamoData oReclamo = null;
	public long glIdReclamo = 0;
	public long glIdReclamoReal = 0;
	
	public int giFotos = 0;
	/**
	 * Index into gBmpFotosDet of the photo shown in the preview; gallery selection or click writes
	 * it and the preview click reads it.
	 */
	public int giFotoActiva = 0;
	/**
	 * Slots hold photos by 0-based position; the loader thread writes them, and the listeners and
	 * ImageAdapter read them. A null slot means not loaded or failed, and it is drawn as
	 * imagen_off.
	 */
	public Bitmap[] gBmpFotosDet = new Bitmap[10];

	public TextView lblMensaje;
	public Gallery lstFotosDet = null;
	public ImageAdapter oImgAdapter = null;
	private ImageView gimgFotoActiva;

	public DialogoFoto oDialogo = null;
	
	// formulario
	public ViewGroup frmMain;

	public Receptor oReceptor;

	public DialogoFoto(Context context, ReclamoData oRecIn) {
        super(context, R.style.fondo_ventana);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The context must be an MWMV43Activity, or this cast throws ClassCastException.
        oPadre = (MWMV43Activity) context;
        oReclamo = oRecIn;
    	glIdReclamo = oReclamo.getIdReclamo();
    	glIdReclamoReal = oReclamo.getIdReclamoReal();

        giFotos = oReclamo.getFotos();
        giFotoActiva = 0;
        
        // Lets the anonymous listeners below reach this dialog to dismiss it.
        oDialogo = this;

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        setContentView(R.layout.dialogo_foto);

        lblMensaje = (TextView)findViewById(R.id.lblMensaje);
        lblMensaje.setTypeface(oPadre.goFontBold);
        lblMensaje.setText("Imagenes de reclamo:" + glIdReclamoReal);
        
        gimgFotoActiva = (ImageView)findViewById(R.id.imgFotoActiva);
        
        gimgFotoActiva.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View oView) {
        		if (gBmpFotosDet[giFotoActiva] != null) {

        			Matrix oMatrix = new Matrix();
        			Bitmap oBmp = gBmpFotosDet[giFotoActiva];
        			// Built from the active bitmap over its full bounds with an identity Matrix,
        			// so no scaling or rotation is applied.
        			Bitmap oCopia = Bitmap.createBitmap(oBmp, 0, 0, oBmp.getWidth(), oBmp.getHeight(), oMatrix, true);
        			
        	        oView.setDrawingCacheEnabled(false);

        	        DialogoFotoFull oDlg = new DialogoFotoFull(oPadre, oCopia);
        			
        			oDlg.show();
        		}
        	}
        });

    	// Every slot is still null at this point, so this leaves the preview empty until the
    	// loader's UI task sets photo 0.
    	gimgFotoActiva.setImageBitmap(gBmpFotosDet[0]);
        
        lstFotosDet = (Gallery)findViewById(R.id.lstFotosDet);
        // The item count is fixed at giFotos from the record; slots not yet loaded show the
        // placeholder until notifyDataSetChanged runs.
        oImgAdapter = new ImageAdapter(oPadre, giFotos);
        lstFotosDet.setAdapter(oImgAdapter);

        lstFotosDet.setHorizontalFadingEdgeEnabled(true);
        // Selection (the centred item after a scroll) and click run the same update, so the
        // preview follows either gesture.
        lstFotosDet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> oGallery, View oView, int iPosicion, long lId) {
				if (gBmpFotosDet[iPosicion] != null) {
					gimgFotoActiva.setImageBitmap(gBmpFotosDet[iPosicion]);
				} else {
					gimgFotoActiva.setImageResource(R.drawable.imagen_off);
				}
				
				giFotoActiva = iPosicion;
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> oGalery) {

				
			}
		});

        lstFotosDet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> oGallery, View oView, int iPosicion, long lId) {
				
				if (gBmpFotosDet[iPosicion] != null) {
					gimgFotoActiva.setImageBitmap(gBmpFotosDet[iPosicion]);
				} else {
					gimgFotoActiva.setImageResource(R.drawable.imagen_off);
				}
				
				giFotoActiva = iPosicion;
			}
		});
        
        final Button cmdAceptar= (Button)findViewById(R.id.cmdAceptar);
        cmdAceptar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Walks all ten slots rather than giFotos, recycling and nulling each loaded
				// bitmap; exceptions are ignored so one failure does not stop the rest.
				for (int iFoto = 0; iFoto < 10; iFoto++) {
					if (gBmpFotosDet[iFoto] != null) {
						try {
							gBmpFotosDet[iFoto].recycle();
							gBmpFotosDet[iFoto] = null;
						} catch (Exception oEx) { }
					}
				}
				
				oDialogo.dismiss();
			}
		});
        
        cmdAceptar.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent evt) {
        		// Swaps the pressed and released images; returning false lets the click listener
        		// still fire.
        		oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
        		return false;
        	}
        });

        // Loading runs off the calling thread because CargarFoto may wait on the network. Slot
        // iFoto gets 1-based photo iFoto + 1, so giFotos = 3 fills slots 0, 1 and 2 with photos 1,
        // 2 and 3.
        new Thread(new Runnable() {

        	public void run() {
        		for (int iFoto = 0; iFoto < giFotos; iFoto++) {
            		try {
            			gBmpFotosDet[iFoto] = CargarFoto(iFoto + 1);
            		} catch (Exception oEx) {
            			oEx.printStackTrace();
            			gBmpFotosDet[iFoto] = null;
            		}
            	}
        		
        		// View changes are posted to the UI thread; the adapter refresh makes the gallery
        		// redraw thumbnails from the filled slots.
        		oPadre.runOnUiThread(new Runnable() {
					
					public void run() {
		        		try {
		        			
		        			oImgAdapter.notifyDataSetChanged();
		        			if (gBmpFotosDet[0] != null) {
		                    	gimgFotoActiva.setImageBitmap(gBmpFotosDet[0]);
		                    }
		        			
		        			gimgFotoActiva.setVisibility(View.VISIBLE);
		        			lstFotosDet.setVisibility(View.VISIBLE);
		        		} catch (Exception oEx) {
		        			oEx.printStackTrace();
		        		}
					}
				});
        		
        	}
		}).start();

        // Both views stay hidden until the loader's posted UI task makes them visible.
        gimgFotoActiva.setVisibility(View.INVISIBLE);
        lstFotosDet.setVisibility(View.INVISIBLE);
        
        // Cancel (back key or outside touch) dismisses without recycling the bitmaps, unlike
        // cmdAceptar.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
			
        	public void onCancel(DialogInterface dialog) {
				oDialogo.dismiss();
			}
		});

        // ajustes por receptor
        int[] iDesde = { 1420 };
        int[] iHasta = { 1429 };
        frmMain = (ViewGroup) findViewById(R.id.frmFoto);
        ViewGroup[] oViews = {frmMain};
        // The range 1420 to 1429 is applied now to frmMain, and the same arrays go to Receptor
        // with oViews.
        oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesde[0], iHasta[0]);

        oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesde, iHasta);
        oReceptor.ActivarReceptor();

	}
	
	/**
	 * Thumbnail adapter that reads the outer gBmpFotosDet directly, so a data refresh picks up
	 * newly loaded slots.
	 */
	public class ImageAdapter extends BaseAdapter {
        /** The parent context */
        private Context mContext;
        
        int iItems = 0;

        int mGalleryItemBackground;

        public ImageAdapter(Context c, int iItems_In) {
            mContext = c;
            
            iItems = iItems_In;

        }

        public int getCount() {
            return iItems;
        }

        public Object getItem(int position) {
            // Item and id are both just the position.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * A new ImageView is built on every call, and convertView is not reused.
         */
        public View getView(int iPosicion, View convertView, ViewGroup parent) {
            ImageView imgView = new ImageView(mContext);

            try {
	            // The catch also covers a position beyond the ten slots, which then shows the
	            // placeholder.
	            if (gBmpFotosDet[iPosicion] == null) {
	            	imgView.setImageResource(R.drawable.imagen_off);
	            } else {
	            	imgView.setImageBitmap(gBmpFotosDet[iPosicion]);
	            }
            } catch (Exception oEx) {
            	imgView.setImageResource(R.drawable.imagen_off);
            }

            imgView.setId(iPosicion);
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Each thumbnail is a sixth of the parent's width and its full height; a parent of
            // 600x120 gives 100x120. A zero size, as before layout, falls back to 75x65.
            int iAlto = parent.getHeight();
            int iAncho = parent.getWidth() / 6;
            
            if (iAncho == 0) {
            	iAncho = 75;
            }
            if (iAlto == 0) {
            	iAlto = 65;
            }
            
            // Sizes below 20 are recomputed as height / 10 or width / 6. Width 90 gives 15 both
            // ways, so it stays 15.
            if (iAlto < 20) {
            	iAlto = (int) (((float) parent.getHeight()) / 10f);  
            }
            if (iAncho < 20) {
            	iAncho = (int) (((float) parent.getWidth())/ 6f);
            }
            
            Gallery.LayoutParams oLay = new Gallery.LayoutParams(iAncho, iAlto);

            imgView.setLayoutParams(oLay);

            // mGalleryItemBackground is never assigned in this class, so it stays 0 here.
            imgView.setBackgroundResource(mGalleryItemBackground);

            return imgView;
        }

        /**
         * Returns the size (0.0f to 1.0f) of the views depending on the 'offset' to
         * the center.
         */
        public float getScale(boolean focused, int offset) {
            // Halves per step from the centre: offset 0 gives 1.0, offset ±1 gives 0.5 and offset
            // ±2 gives 0.25.
            return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
        }
    }

	/**
	 * Loads one photo by 1-based position. A cached JPEG in gsPath_Imagenes is used if it exists.
	 * Otherwise the image is requested from the web service and, on result 0 with a bitmap, saved
	 * at quality 95 so the next open reads it from disk. A photo that cannot be read or downloaded returns null.
	 */
	public Bitmap CargarFoto(int iPosicion) {
		Bitmap oBmp = null;
		
		// Stores the 1-based number of the image being loaded on the activity before any lookup.
		oPadre.giNroImagen = iPosicion;
		
		String sIdFoto = oReclamo.getIdFoto(iPosicion - 1);
		// The cache name is the claim id and photo id, so claim 57 with photo id "A3" gives
		// "57-A3.jpg" in gsPath_Imagenes.
		File oArchivo = new File(oPadre.gsPath_Imagenes, "" + glIdReclamo + "-" + sIdFoto + ".jpg");

		if (oArchivo.exists()) {
			try {
				// A file that decodes to nothing leaves oBmp null, and null is returned.
				oBmp = BitmapFactory.decodeFile(oArchivo.getAbsolutePath());
			} catch (Exception oEx) { }
		} else {
			try {
	
		   		// obtener las imagenes del reclamo.
				
		       	WS_RecuperarImagenRequestData oReq = new WS_RecuperarImagenRequestData();
		       	oReq.setIdAndroid(oPadre.gsIdAndroid);
		       	oReq.setVersionGic(oPadre.goApkInstalada.getVersionCode());
		       	oReq.setIdReclamo("" + glIdReclamo);
		       	oReq.setIdImagen(sIdFoto);

			   	WS_BodyData oBody = new WS_BodyData(oPadre);
			   	WS_EnvelopeData oEnv = new WS_EnvelopeData();
			   	oEnv.setBody(oBody);
		       	WebServiceHTTP3UDP oHTTPUDP = new WebServiceHTTP3UDP(oPadre, oEnv, true);
				
				// The body is built against the response buffer of oHTTPUDP; the response is read
				// only when EsperarLeerWebHTTP3UDP returns true.
				oBody.setWS_RecuperarImagenRequest(oReq, oHTTPUDP.goBytesRespuestaUDP);
				oHTTPUDP.execute();
				
				if (oPadre.EsperarLeerWebHTTP3UDP(oHTTPUDP)) {
					WS_RecuperarImagenResultData oResu = oEnv.getBody().getWS_RecuperarImagenResponse().getWS_RecuperarImagenResult();
					
					if (oResu.getResultado() == 0) {
						oBmp = oResu.getImagenBitmap();
						if (oBmp != null) {
							
							// ahora a grabar el bitmap...
							oArchivo.createNewFile();
							
					        FileOutputStream oFOS = new FileOutputStream(oArchivo);
                            oBmp.compress(Bitmap.CompressFormat.JPEG, 95, oFOS);
					        oFOS.close();
						}
					}
				}
			} catch (Exception oEx) {
				// A cache file that could not be written whole is dropped; a downloaded photo is
				// still shown.
				oArchivo.delete();
			}
		}
		
		// Null when the cached file fails to decode, the wait fails, the result is nonzero or no
		// bitmap came back.
		return oBmp;
				
	}
}
