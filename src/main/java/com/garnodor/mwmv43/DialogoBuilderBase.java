/*
 * Provides an alert-style dialog with the app's own layout. The constructor inflates
 * dialogo_alertdialog, sets fonts and a default icon, scales the layout and starts a Receptor, and
 * leaves the title, message and buttons for the caller to fill. setIcono, setTitulo and setMensaje
 * replace those contents, while setBotonSi and setBotonNo store DialogInterface callbacks that the
 * two buttons forward their clicks to. The dialog clears the activity's gbTimerActivo and cannot
 * be cancelled with Back or an outside touch.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogoBuilderBase extends Dialog {

    // Variables Locales
    private MWMV43Activity oPadre;
    private ImageView imgIcono;
    private TextView lblTitulo;
    private TextView lblMensaje;
    private Button cmdSi;
    private Button cmdNo;

    public ViewGroup frmMain;
    public Receptor oReceptor;
    /**
     * Self reference, set at the end of the constructor and passed as the DialogInterface argument
     * of both button callbacks.
     */
    public Dialog oDialogo;

    /**
     * Set by setBotonSi and setBotonNo and read at click time, so a later call replaces the
     * callback the existing handler invokes.
     */
    public DialogInterface.OnClickListener oDlgInterfaceSi;
    public DialogInterface.OnClickListener oDlgInterfaceNo;

    public DialogoBuilderBase(Context oPadre_In) {

        super(oPadre_In, R.style.fondo_ventana);

        // Sin Titulo
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Setear Valores
        oPadre = ((MWMV43Activity) oPadre_In);
        oPadre.gbTimerActivo = false; // paralizo el switching de timer

        // Transparencia
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Layout
        setContentView(R.layout.dialogo_alertdialog);

        // Icono
        imgIcono = (ImageView) findViewById(R.id.imgIcono);
        // This icon stays until setIcono replaces it; the title and message remain empty until
        // their setters are called.
        imgIcono.setImageResource(R.drawable.mwmv4_ico);

        // Titulo
        lblTitulo = (TextView) findViewById(R.id.lblTitulo);
        lblTitulo.setTypeface(oPadre.goFontBold);

        // Mensaje
        lblMensaje = (TextView) findViewById(R.id.lblMensaje);
        lblMensaje.setTypeface(oPadre.goFont);

        // Botones
        cmdSi = (Button) findViewById(R.id.cmdSi);
        cmdSi.setTypeface(oPadre.goFontBold);
        cmdNo = (Button) findViewById(R.id.cmdNo);
        cmdNo.setTypeface(oPadre.goFontBold);

        // No cancelable
        setCancelable(false);

        // Ajustar Layout
        int iDesdes[] = new int[]{1220};
        int iHastas[] = new int[]{1229};
        frmMain = (ViewGroup) findViewById(R.id.frmBase);
        ViewGroup[] oViews = new ViewGroup[]{frmMain};
        // The range 1220 to 1229 matches the one DialogoBase uses, and the same one-element arrays
        // go to the Receptor.
        oPadre.goUtiLay.AjustarControlesLayout(frmMain, iDesdes[0], iHastas[0]);

        // Receptor
        oReceptor = new Receptor(oPadre, this, oPadre.goUtiLay, oViews, iDesdes, iHastas);
        oReceptor.ActivarReceptor();

        // Variables Globales llenas
        oDialogo = this;
    }

    // SUBRUTINAS GLOBALES

    /*
        Setear el Icono
    */
    public void setIcono(int iIcono) {
        imgIcono.setImageResource(iIcono);
    }

    /*
        Setear el Titulo
    */
    public void setTitulo(String sMensaje) {
        lblTitulo.setText(sMensaje);
    }

    /*
        Setear el mensaje
    */
    public void setMensaje(String sMensaje) {
        lblMensaje.setText(sMensaje);
    }

    /*
        Setear Boton SI
    */
    public void setBotonSi(String sTexto, DialogInterface.OnClickListener oCallback) {
        // Until this method runs, cmdSi has neither a click nor a touch listener, so tapping it
        // does nothing; each call also sets the button text to an empty string.
        cmdSi.setText("");
        oDlgInterfaceSi = oCallback;
        cmdSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets this dialog and 1 (No passes 2), which are not the platform's
                // BUTTON_POSITIVE and BUTTON_NEGATIVE values. The dialog is not dismissed here, so
                // the callback must dismiss it if it should close.
                oDlgInterfaceSi.onClick(oDialogo, 1);
            }
        });
        cmdSi.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.aceptar_on, R.drawable.aceptar_off);
                // Returning false leaves the touch unconsumed, so the click listener above still
                // receives the tap.
                return false;
            }
        });
    }

    /*
        Setear Boton NO
    */
    public void setBotonNo(String sTexto, DialogInterface.OnClickListener oCallback) {
        cmdNo.setText("");
        oDlgInterfaceNo = oCallback;
        cmdNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oDlgInterfaceNo.onClick(oDialogo, 2);
            }
        });
        cmdNo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent evt) {
                oPadre.onTouchGeneral(v, evt, R.drawable.cancelar_on, R.drawable.cancelar_off);
                return false;
            }
        });
    }

}
