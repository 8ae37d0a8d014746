/*
 * Resizes and repositions the views of a screen from per-view rows stored in a SQLite file. It
 * scales values designed for an 800 by 1280 portrait or 1280 by 800 landscape screen to the real
 * display. CargarLayout fills goLayoutPort and goLayoutLand. CalcularMedidasPantalla then measures
 * the display minus the status bar, sets fCoefX, fCoefY and fEscalado, and applies the list that
 * matches the current orientation through AjustarControlesLayout and AjustarControl. Loading must
 * come first, because applying an empty list changes nothing, and the coefficients stay 0 until
 * CalcularMedidasPantalla has run. It also formats dates, shortens text to fit a width and
 * refreshes label texts.
 */
package com.garnodor.mwmv43;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Date;
import java.util.LinkedList;

public class ClaseUtilesLayout {
    public Activity goActivity;
    public ViewGroup gfrmMain;
    public int giAnchoPantalla;
    public int giAltoPantalla;
    /**
     * Ratio of the usable screen to the reference design on each axis. fEscalado is the smaller of
     * the two and is used for extra scaling of some margins.
     */
    public float fCoefX;
    public float fCoefY;
    public float fEscalado;
    /**
     * Taken from scaledDensity. Any value other than exactly 1 makes CargarLayout read the
     * alternative tables.
     */
    public float fDensidad;
    /**
     * Filled only by CargarLayout, which appends rows; nothing in this class clears these lists,
     * so loading twice doubles every row.
     */
    public LinkedList<ClaseLayout> goLayoutPort;
    public LinkedList<ClaseLayout> goLayoutLand;

    public ClaseUtilesLayout(Activity oActivity, ViewGroup oView) {
        goActivity=null;
        gfrmMain=null;
        giAnchoPantalla=0;
        giAltoPantalla=0;
        fCoefX=0;
        fCoefY=0;
        fEscalado=0;
        fDensidad=1;
        goLayoutPort = new LinkedList<ClaseLayout>();
        goLayoutLand = new LinkedList<ClaseLayout>();

        // The constructor already reads the display size, but that height still includes the
        // status bar. The coefficients stay 0 until CalcularMedidasPantalla recomputes everything.
        goActivity=oActivity;
        gfrmMain=oView;
        DisplayMetrics metrics = new DisplayMetrics();
        goActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        giAnchoPantalla = metrics.widthPixels;
        giAltoPantalla = metrics.heightPixels;
        fDensidad=metrics.scaledDensity;
    }

    // Calcula las medidas de la pantalla
    public void CalcularMedidasPantalla() {
        // Obtiene las dimensiones del display
        DisplayMetrics metrics = new DisplayMetrics();
        goActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        giAnchoPantalla = metrics.widthPixels;
        giAltoPantalla = metrics.heightPixels;
        fDensidad=metrics.scaledDensity;

        // Obtiene la altura del menu principal
        int iAltoMenu=0;
        // Looks up the platform status_bar_height dimension by name. If it is missing, the id is 0
        // and nothing is subtracted from the height.
        int resourceId = goActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            iAltoMenu = goActivity.getResources().getDimensionPixelSize(resourceId);
        }

        // Resta esa altura
        giAltoPantalla-=iAltoMenu;

        // Calcula los coeficientes en X e Y
        if (giAltoPantalla > giAnchoPantalla) {
            // Portrait when the usable height exceeds the width. For example, 1080x1920 with a 63
            // px status bar gives 1080x1857, so fCoefX=1080/800=1.35, fCoefY=1857/1280≈1.451 and
            // fEscalado=1.35.
            fCoefX=giAnchoPantalla/800.0f;
            fCoefY=giAltoPantalla/1280.0f;
            fEscalado=Math.min(fCoefX, fCoefY);
        } else {
            // Equal width and height also land here and use the landscape reference of 1280 by
            // 800.
            fCoefX=giAnchoPantalla/1280.0f;
            fCoefY=giAltoPantalla/800.0f;
            // The call that follows applies every row whose iIdLayout lies between 0 and 999 to
            // the main view group.
            fEscalado=Math.min(fCoefY, fCoefX);
        }

        // Ajusta layout
        AjustarControlesLayout(gfrmMain, 0, 999);
    }

    // Ajusta los Controles
    public void AjustarControlesLayout(ViewGroup oView, int iDesde, int iHasta) {
        // Ajusta cada control del layout actual
        LinkedList<ClaseLayout> oLayout = null;

        // De acuerdo a altura y ancho de la pantalla, decide si esta vertical o apaisado
        if (giAltoPantalla > giAnchoPantalla) {
            // Uses the same height versus width test as CalcularMedidasPantalla, on the height
            // already reduced by the status bar, so both methods pick the same list.
            oLayout=goLayoutPort;
        } else {
            oLayout=goLayoutLand;
        }

        // Recorre cada control del layout
        for (ClaseLayout oLay : oLayout) {
            // Si esta dentro del rango a procesar
            if (oLay.iIdLayout >= iDesde && oLay.iIdLayout <= iHasta) {
                // Obtiene el control correspondiente
                View v = oView.findViewById(oLay.getId());
                // Only rows whose iIdLayout lies in the inclusive range are applied. Rows whose
                // view is not found under oView are skipped without error.
                if (v != null) {
                    // Aplica los cambios al control
                    AjustarControl(v, oLay);
                }
            }
        }
    }

    // Procesa el control indicado por su id de layout
    public void AjustarControlPorId(View oView, int iId) {
        // Obtiene las configuraciones del layout actual
        LinkedList<ClaseLayout> oLayout = null;

        // De acuerdo a altura y ancho de la pantalla, decide si esta vertical o apaisado
        if (giAltoPantalla > giAnchoPantalla) {
            oLayout=goLayoutPort;
        } else {
            oLayout=goLayoutLand;
        }

        // Recorre los controles del layout actual
        for (ClaseLayout oLay : oLayout) {
            // Matches on the row key from the first column, not on the view's resource id, and
            // applies only the first matching row.
            if (oLay.iIdLayout == iId) {
                // Corrige el tamaño, posicion y relleno
                AjustarControl(oView, oLay);
                break;
            }
        }
    }

    // Procesa el control indicado
    public void AjustarControl(View v, ClaseLayout oLay) {
        // Rellenos
        int iPaddingLeft=0;
        int iPaddingRight=0;
        int iPaddingTop=0;
        int iPaddingBottom=0;

        // Establece el contentDescription
        v.setContentDescription(oLay.sContentDescription);

        // Usa padding especial para ciertos componentes
        if (v instanceof CheckBox || v instanceof RadioButton) {
            // Order matters: CheckBox and RadioButton extend Button, and every one of these
            // widgets extends TextView, so the plain TextView branch only catches the remaining
            // text views. For example, with fCoefX=1.35 a CheckBox gets 60*1.35=81 px of left
            // padding.
            iPaddingLeft=(int)(60.0f*fCoefX);
        } else if (v instanceof Button || v instanceof ImageButton) {
            iPaddingLeft=4;
            iPaddingTop=4;
            iPaddingBottom=4;
        } else if (v instanceof CheckedTextView) {
            iPaddingRight=(int)(40.0f*fCoefX);
        } else if (v instanceof TextView) {
            iPaddingLeft=(int)(10.0f*fCoefX);
            iPaddingRight=(int)(10.0f*fCoefX);
        }

        // Escala los datos
        float fNuevoFontSize=oLay.iFontSize;
        // The font size is copied unscaled. Width and margins scale with fCoefX and height with
        // fCoefY, truncating toward zero; for example, a width of 400 becomes 540 px at 1.35.
        int iNuevoAnchoA = (int)(oLay.iWidth * fCoefX);
        int iNuevoAltoA = (int)(oLay.iHeight * fCoefY);
        int iNuevoLeftA= (int)(oLay.iLeft * fCoefX);
        if (oLay.iLeft < -2) {
            iNuevoLeftA+=giAnchoPantalla;
        }
        int iNuevoTopA = (int)(oLay.iTop * fCoefY);
        if (oLay.iTop < -2) {
            iNuevoTopA+=giAltoPantalla;
        }
        int iNuevoLeftMarginA=(int)(oLay.iLeftMargin * fCoefX);
        int iNuevoRightMarginA = (int)(oLay.iRightMargin * fCoefX);
        int iNuevoTopMarginA = (int)(oLay.iTopMargin * fCoefY);
        int iNuevoBottomMarginA = (int)(oLay.iBottomMargin * fCoefY);

        // Si existe layoutparams
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // A view without LayoutParams skips orientation, gravity, size and margins, but still gets
        // padding, font size, image and background below.
        if (layoutParams != null) {
            // Si se debe establecer la orientacion
            if (oLay.sLayoutOrientation.compareTo("") != 0) {
                // Any non-empty code other than H or V falls back to horizontal, and only a
                // LinearLayout is affected.
                int iOrientation=LinearLayout.HORIZONTAL;
                if (oLay.sLayoutOrientation.compareTo("H") == 0) {
                    iOrientation=LinearLayout.HORIZONTAL;
                }
                if (oLay.sLayoutOrientation.compareTo("V") == 0) {
                    iOrientation=LinearLayout.VERTICAL;
                }

                // Establece la orientacion correspondiente
                if (v instanceof LinearLayout) {
                    ((LinearLayout) v).setOrientation(iOrientation);
                }
            }

            // Si se debe establecer la alineacion del layout
            if (oLay.sLayoutGravity.compareTo("") != 0) {
                // Maps L, R, T, B, C, CV, CH and CVR to gravity flags. Any other non-empty code
                // falls back to LEFT. The gravity is set only on a RelativeLayout or LinearLayout.
                int iGravity=Gravity.LEFT;
                if (oLay.sLayoutGravity.compareTo("L") == 0) {
                    iGravity=Gravity.LEFT;
                }
                if (oLay.sLayoutGravity.compareTo("R") == 0) {
                    iGravity=Gravity.RIGHT;
                }
                if (oLay.sLayoutGravity.compareTo("T") == 0) {
                    iGravity=Gravity.TOP;
                }
                if (oLay.sLayoutGravity.compareTo("B") == 0) {
                    iGravity=Gravity.BOTTOM;
                }
                if (oLay.sLayoutGravity.compareTo("C") == 0) {
                    iGravity=Gravity.CENTER;
                }
                if (oLay.sLayoutGravity.compareTo("CV") == 0) {
                    iGravity=Gravity.CENTER_VERTICAL;
                }
                if (oLay.sLayoutGravity.compareTo("CH") == 0) {
                    iGravity=Gravity.CENTER_HORIZONTAL;
                }
                if (oLay.sLayoutGravity.compareTo("CVR") == 0) {
                    iGravity=Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                }

                // Establece el layoutGravity correspondiente
                if (v instanceof RelativeLayout) {
                    ((RelativeLayout) v).setGravity(iGravity);
                }else if (v instanceof LinearLayout) {
                    ((LinearLayout) v).setGravity(iGravity);
                }
            }

            // Ajuste manual
            // Ancho
            if (oLay.iWidth==ViewGroup.LayoutParams.MATCH_PARENT || oLay.iWidth==ViewGroup.LayoutParams.WRAP_CONTENT) {
                // MATCH_PARENT and WRAP_CONTENT pass through unscaled.
                layoutParams.width = oLay.iWidth;
            } else {
                // The scaled width is used only when it is positive. A row width of 0, a negative
                // value below -2, or a value that truncates to 0 keeps the width the view already
                // had.
                if (iNuevoAnchoA > 0) {
                    layoutParams.width = iNuevoAnchoA;
                }
            }

            // Alto
            if (oLay.iHeight==ViewGroup.LayoutParams.MATCH_PARENT || oLay.iHeight==ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = oLay.iHeight;
            } else {
                // Same rule as the width, scaled by fCoefY instead.
                if (iNuevoAltoA > 0) {
                    layoutParams.height = iNuevoAltoA;
                }
            }

            // Actualiza los margenes
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                // Ajustes basicos
                ViewGroup.MarginLayoutParams marginParams= (ViewGroup.MarginLayoutParams) layoutParams;
                // All four margins are overwritten on every call, so a row with 0 margins clears
                // margins set in the XML layout.
                marginParams.leftMargin=iNuevoLeftMarginA;
                marginParams.rightMargin=iNuevoRightMarginA;
                marginParams.topMargin=iNuevoTopMarginA;
                marginParams.bottomMargin=iNuevoBottomMarginA;

                // Ajustes de controles especiales
                if (v instanceof CheckBox || v instanceof RadioButton) {
                    // CheckBox and RadioButton left margins are scaled a second time. For example,
                    // a margin of 20 at 1.35 becomes 27 and then 36.
                    marginParams.leftMargin=(int)(marginParams.leftMargin * fEscalado);
                }
                // CheckBox and RadioButton also pass this Button test, so their top margin is
                // scaled twice as well.
                if (v instanceof Button) {
                    marginParams.topMargin=(int)(marginParams.topMargin * fEscalado);
                }
            } else {
                // Sin margenes disponibles, los aplica como relleno
                if (oLay.iLeftMargin!=0) {
                    // When the params carry no margins, each non-zero row margin becomes padding
                    // on that side, replacing the type-based padding chosen above for that side
                    // only.
                    iPaddingLeft=(int)(oLay.iLeftMargin* fCoefX);
                }
                if (oLay.iRightMargin!=0) {
                    iPaddingRight=(int)(oLay.iRightMargin* fCoefX);
                }
                if (oLay.iTopMargin!=0) {
                    iPaddingTop=(int)(oLay.iTopMargin * fCoefY);
                }
                if (oLay.iBottomMargin!=0) {
                    iPaddingBottom=(int)(oLay.iBottomMargin * fCoefY);
                }
            }
        }

        // Cambia el padding
        if (v instanceof CheckedTextView) {
        } else if (v instanceof ListView) {
            // A ListView always gets a fixed 4 px on every side; a CheckedTextView keeps whatever
            // padding it already had.
            v.setPadding(4,4,4,4);
        } else {
            // Replaces all four sides, so any XML padding on a side computed as 0 is lost.
            v.setPadding(iPaddingLeft, iPaddingTop, iPaddingRight, iPaddingBottom);
        }

        // Cambia el font size
        if (v instanceof TextView) {
            // setTextSize(float) treats the value as scaled pixels. A row size of 0 or less leaves
            // the text size unchanged.
            if (fNuevoFontSize > 0) {
                ((TextView)v).setTextSize(fNuevoFontSize);
            }
        }

        // Cambia la imagen
        int iId=oLay.getIdImagen();
        // Id 0 means no image name was given or it was not found in R.drawable, so the current
        // image stays.
        if (iId != 0) {
            if (v instanceof ImageView) {
                ((ImageView)v).setImageResource(iId);
            }
            if (v instanceof ImageButton) {
                ((ImageButton)v).setImageResource(iId);
            }
        }

        // Cambia el background
        iId=oLay.getIdFondo();
        // As with the image, a background id of 0 leaves the current background in place.
        if (iId != 0) {
            v.setBackgroundResource(iId);
        }

        // Refresca
        v.invalidate();
    }

    /**
     * Same reflection lookup as ClaseLayout.IdPorNombre, except that a failure also prints the
     * stack trace; it still returns 0.
     */
    public int IdPorNombre (String sNombre) {
        int iId=0;
        try {
            iId = R.id.class.getField(sNombre).getInt(null);
        } catch(Exception oEx) {
            oEx.printStackTrace();
        }
        return iId;
    }

    /**
     * Drawable counterpart of IdPorNombre: it prints the failure and returns 0.
     */
    public int RecursoPorNombre (String sNombre) {
        int iId=0;
        try {
            iId = R.drawable.class.getField(sNombre).getInt(null);
        } catch(Exception oEx) {
            oEx.printStackTrace();
        }
        return iId;
    }

    // Lee las configuraciones de layout desde la base de datos
    public boolean CargarLayout(String sPath) {
        SQLiteDatabase oDBLayout=null;
        String sSql="";
        String sAux="";

        // Carga layout
        // Abre base de datos
        boolean bExisteBase=true;
        // A missing file or a failed open returns false and leaves both lists unchanged. The
        // database is opened read-only.
        File oDBFile = new File(sPath);
        if (oDBFile.exists()) {
            try {
                oDBLayout = SQLiteDatabase.openDatabase(
                        oDBFile.getAbsolutePath(), null,
                        SQLiteDatabase.OPEN_READONLY);
                if (oDBLayout==null) {
                    bExisteBase=false;
                }
            } catch (Exception oEx) {
                bExisteBase=false;
            }
        } else {
            bExisteBase=false;
        }

        // Si la base de datos existe, carga los datos
        if (bExisteBase==false) {
            return false;
        } else {
            // Indica si consulta en base alternativa
            String sTablaAux="";
            // Any scaled density other than exactly 1, such as 2.0, switches the queries to the
            // tables portx and landx.
            if (fDensidad != 1) {
                sTablaAux="x";
            }

            // Obtiene todos los datos de layout
            sSql="Select * From port" + sTablaAux + " Order By 1";
            Cursor oCur = oDBLayout.rawQuery(sSql, null);

            // Recorre todos los layouts para portrait
            if (oCur.moveToFirst()) {
                do {
                    // Carga el layout
                    ClaseLayout oLay = new ClaseLayout();

                    // Obtiene sus propiedades
                    oLay.iIdLayout = oCur.getInt(0);
                    oLay.setNombre(oCur.getString(1));
                    oLay.iLeft = oCur.getInt(2);
                    oLay.iTop = oCur.getInt(3);
                    oLay.iWidth = oCur.getInt(4);
                    oLay.iHeight = oCur.getInt(5);
                    sAux = oCur.getString(6);
                    // A null font size becomes 22, and an empty one keeps the default. Non-numeric
                    // text throws NumberFormatException, which is not caught here.
                    if (sAux == null) {
                        sAux="22";
                    }
                    if (sAux.compareTo("") != 0) {
                        oLay.iFontSize = Integer.parseInt(sAux);
                    }
                    sAux = oCur.getString(7);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sContentDescription = sAux;
                    sAux = oCur.getString(8);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sLayoutOrientation = sAux;
                    sAux = oCur.getString(9);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sLayoutGravity = sAux;
                    sAux = oCur.getString(10);
                    if (sAux != null) {
                        // A null image or background leaves the empty default, and setImagen and
                        // setFondo skip the lookup for an empty string.
                        oLay.setImagen(sAux);
                    }
                    sAux = oCur.getString(11);
                    if (sAux != null) {
                        oLay.setFondo(sAux);
                    }

                    oLay.iLeftMargin=0;
                    oLay.iRightMargin=0;
                    oLay.iTopMargin=0;
                    oLay.iBottomMargin=0;
                    sAux = oCur.getString(12);
                    if (sAux != null) {
                        // Prefixing "0" lets an empty string parse as 0, and "15" becomes "015",
                        // which is 15. A signed value such as "-5" becomes "0-5" and throws
                        // NumberFormatException.
                        oLay.iLeftMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(13);
                    if (sAux != null) {
                        oLay.iTopMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(14);
                    if (sAux != null) {
                        oLay.iRightMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(15);
                    if (sAux != null) {
                        oLay.iBottomMargin = Integer.parseInt("0" + sAux);
                    }

                    // Lo agrega al layout
                    goLayoutPort.add(oLay);
                } while (oCur.moveToNext());
            }

            // Cierra el cursor
            oCur.close();

            // Obtiene todos los datos de layout
            sSql = "Select * From land" + sTablaAux + " Order By 1";
            oCur = oDBLayout.rawQuery(sSql, null);

            // Recorre todos los layouts para landscape
            if (oCur.moveToFirst()) {
                // Same column order and parsing as the portrait loop, but rows go to goLayoutLand.
                do {
                    // Carga el layout
                    ClaseLayout oLay = new ClaseLayout();

                    // Obtiene sus propiedades
                    oLay.iIdLayout = oCur.getInt(0);
                    oLay.setNombre(oCur.getString(1));
                    oLay.iLeft = oCur.getInt(2);
                    oLay.iTop = oCur.getInt(3);
                    oLay.iWidth = oCur.getInt(4);
                    oLay.iHeight = oCur.getInt(5);
                    sAux = oCur.getString(6);
                    if (sAux == null) {
                        sAux="22";
                    }
                    if (sAux.compareTo("") != 0) {
                        oLay.iFontSize = Integer.parseInt(sAux);
                    }
                    sAux = oCur.getString(7);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sContentDescription = sAux;
                    sAux = oCur.getString(8);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sLayoutOrientation = sAux;
                    sAux = oCur.getString(9);
                    if (sAux == null) {
                        sAux="";
                    }
                    oLay.sLayoutGravity = sAux;
                    sAux = oCur.getString(10);
                    if (sAux != null) {
                        oLay.setImagen(sAux);
                    }
                    sAux = oCur.getString(11);
                    if (sAux != null) {
                        oLay.setFondo(sAux);
                    }

                    oLay.iLeftMargin=0;
                    oLay.iRightMargin=0;
                    oLay.iTopMargin=0;
                    oLay.iBottomMargin=0;
                    sAux = oCur.getString(12);
                    if (sAux != null) {
                        oLay.iLeftMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(13);
                    if (sAux != null) {
                        oLay.iTopMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(14);
                    if (sAux != null) {
                        oLay.iRightMargin = Integer.parseInt("0" + sAux);
                    }
                    sAux = oCur.getString(15);
                    if (sAux != null) {
                        oLay.iBottomMargin = Integer.parseInt("0" + sAux);
                    }

                    // Lo agrega al layout
                    goLayoutLand.add(oLay);
                } while (oCur.moveToNext());
            }

            // Cierra el cursor
            oCur.close();

            // Cierra db
            oDBLayout.close();
            // Returns true even when both tables had no rows.
            return true;
        }
    }

    // Cambia el texto de las etiquetas usando los datos de etiquetas
    public void CambiarTextosEtiquetas (ViewGroup oView) {
        // Obtiene el activity padre
        MWMV43Activity oPadre=(MWMV43Activity)goActivity;
        // Recorre todas las etiquetas buscadas
        for (EtiquetaData oEti : oPadre.goParsedEtiquetasData) {
            // The cast needs goActivity to be an MWMV43Activity, or it throws ClassCastException.
            // Each entry's CambiarTexto is given the same view group to work on.
            oEti.CambiarTexto(oView);
        }
    }

    public String[] getFechaHora(Date dtFechaIn) {
        String sDD, sMM, sAA;
        String sHH, sMN, sSS;
        String sFecha, sHora, sFechaAAAAMMDD, sHoraHHMMSS, sFechaSQL;
        // A null argument means the current time is formatted.
        Date dtFecha=new Date();

        // Si se proporciona fecha, la usa
        if (dtFechaIn != null) {
            dtFecha=dtFechaIn;
        }

        // Adding 100 and dropping the first character pads to two digits, so day 5 gives "105" and
        // then "05". The month uses 101 because getMonth is zero-based, so month index 0 gives
        // "01". The year adds 1900 because getYear counts from 1900.
        sDD = (""+(100+dtFecha.getDate())).substring(1);
        sMM = (""+(101+dtFecha.getMonth())).substring(1);
        sAA = (""+(1900+dtFecha.getYear()));
        sFecha = sDD + "/" + sMM + "/" + sAA;
        sFechaAAAAMMDD = sAA + sMM + sDD;

        sHH = (""+(100+dtFecha.getHours())).substring(1);
        sMN = (""+(100+dtFecha.getMinutes())).substring(1);
        sSS = (""+(100+dtFecha.getSeconds())).substring(1);
        sHora = sHH + ":" + sMN + ":" + sSS;
        sHoraHHMMSS = sHH + sMN + sSS;

        sFechaSQL = sAA + sMM + sDD + " " + sHH + ":" + sMN + ":" + sSS;

        // The array holds, in order: dd/MM/yyyy, HH:mm:ss, yyyyMMdd, HHmmss and "yyyyMMdd
        // HH:mm:ss".
        return new String[] {sFecha, sHora, sFechaAAAAMMDD, sHoraHHMMSS, sFechaSQL};
    }

    // Ajustar los textos a un determinado ancho del control
    // Recorta el texto y le agrega "..." hasta que entre en el ancho del control
    public String ValidarAncho(TextView oItem, int iAncho, String sTexto) {
        // Si no se proporciona ancho
        if (iAncho < 1) {
            // Obtiene el ancho del control
            try {
                // Only runs when no width was passed. It tries RelativeLayout params first and, on
                // any exception, casts to LinearLayout params instead; params of any other type
                // make that second cast throw out of this method.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) oItem.getLayoutParams();
                iAncho = params.width;
            } catch(Exception oEx) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oItem.getLayoutParams();
                // Widths below 50, including MATCH_PARENT (-1) and WRAP_CONTENT (-2), are replaced
                // by a guess: half the screen width in portrait, for example 1080 gives 540, and a
                // third in landscape.
                iAncho = params.width;
            }

            // Si es invalido
            if (iAncho < 50) {
                // COnjetura su ancho
                if (giAltoPantalla > giAnchoPantalla) {
                    // En modo vertical deja la 1/2 del ancho
                    iAncho = giAnchoPantalla / 2;
                } else {
                    // En modo horizontal deja un 1/3 del ancho
                    iAncho = giAnchoPantalla / 3;
                }
            }
        }

        // Inicializa el texto
        String sTextoAjustado=sTexto;
        // Null text is treated as empty and comes back as "".
        if (sTextoAjustado==null) {
            sTextoAjustado="";
        }

        // Inicializa el relleno
        String sRelleno="";

        // Calcula margenes y padding del control
        int iMargenes=10;
        try {
            // The space reserved is the left and right padding plus 10 px, and the text must fit
            // in strictly less than iAncho once that is added.
            iMargenes=oItem.getPaddingLeft() + oItem.getPaddingRight() + 10;
        } catch (Exception oEx) {
            oEx.printStackTrace();
        }

        // Inicializa el texto del control
        String sNuevoTexto=sTextoAjustado;

        // Obtiene las propiedades del control para medir el texto
        Rect bounds = new Rect();
        // The loop measures the text plus suffix with the view's own Paint and stops at the first
        // candidate that fits. Text of two characters or fewer, or a width of 0 or less, comes
        // back unchanged. If it still does not fit when two or fewer characters remain, the last
        // measured candidate is returned.
        Paint textPaint = oItem.getPaint();

        // Mientras haya más de 2 caracteres por analizar
        while (sTextoAjustado.length() > 2 && iAncho >0) {
            // Prepara el texto nuevo
            sNuevoTexto=sTextoAjustado + sRelleno;

            // Toma el actual ancho
            textPaint.getTextBounds(sNuevoTexto, 0, sNuevoTexto.length(), bounds);

            // Si entra en el ancho del control, sale
            if ((bounds.width() + iMargenes) < iAncho) {
                // Deja el texto nuevo
                break;
            } else {
                // Quito los ultimos 2 caracteres
                sTextoAjustado=sTextoAjustado.substring(0, sTextoAjustado.length()-2);
                // Each pass drops two characters and from then on appends "...". For example,
                // "Temperatura" is tried as is, then as "Temperatu...", then as "Tempera...".
                sRelleno="...";
            }
        }

        // Devuelve el texto
        return sNuevoTexto;
    }
}
