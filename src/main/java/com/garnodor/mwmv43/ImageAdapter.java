/*
 * Supplies a view with photos from a FotoData list. The count is the list size. Each position gets
 * a new ImageView that shows that photo's bitmap stretched to fill, or a placeholder drawable when
 * the position is past the list end or the lookup throws. The caller's list is kept, not copied.
 */
package com.garnodor.mwmv43;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.LinkedList;

public class ImageAdapter extends BaseAdapter
{
	private MWMV43Activity oPadre;
	private LinkedList<FotoData> oFotos = new LinkedList<FotoData>();
	int mGalleryItemBackground;

	public ImageAdapter(MWMV43Activity oPadre_In, LinkedList<FotoData> oFotos_In)
	{
		oPadre = oPadre_In;
		oFotos = oFotos_In;
	}

	public int getCount() {
		return oFotos.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the FotoData; getItemId does the same.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View _convertView, ViewGroup parent) {

		// _convertView is ignored, so every call builds a new ImageView.
		ImageView imgFoto = new ImageView(oPadre);

		// A position past the list end shows the placeholder instead of throwing from get.
		if (oFotos.size() <= position) {
			imgFoto.setImageResource(R.drawable.imagen_off);
		} else {
			try {
				imgFoto.setImageBitmap(oFotos.get(position).getBmp());
			} catch (Exception e) {
				imgFoto.setImageResource(R.drawable.imagen_off);
			}

			imgFoto.setId(position);
			imgFoto.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		return imgFoto;
	}
}
