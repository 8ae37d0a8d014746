/*
 * Shows one bitmap full screen with no title bar; tapping the image dismisses the dialog. The
 * window flags and feature request are set before setContentView, as the window requires.
 */
package com.garnodor.mwmv43;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class DialogoFotoFull extends Dialog {
	public ImageView oImgFotoFull;
	
	public DialogoFotoFull(Context context, Bitmap oBmpFoto) {
		super(context, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.dialogo_fotofull);
        
		oImgFotoFull = (ImageView) findViewById(R.id.imgFotoFull);
		oImgFotoFull.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dismiss();
			}
		});
		
		oImgFotoFull.setImageBitmap(oBmpFoto);
	}

}
