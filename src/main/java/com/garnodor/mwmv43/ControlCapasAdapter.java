/*
 * Feeds a list of layer rows to an Android list view, drawing for each one its alias, an icon
 * picked by geometry type, and two on/off switches for visibility and selectability. Tapping a
 * switch flips the flag on the bean inside the list passed to the constructor, which the adapter
 * keeps by reference. It then calls notifyDataSetChanged, so the list redraws and shows the new
 * state.
 */
package com.garnodor.mwmv43;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.esri.core.geometry.Geometry;

import java.util.List;

public class ControlCapasAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	private List<Object> data = null;
	public MWMV43Activity oContexto;

	public ControlCapasAdapter(final MWMV43Activity context, final List<Object> data) {
		this.oContexto = context;
		this.mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ControlCapasViewHolder holder = new ControlCapasViewHolder();
		convertView = mInflater.inflate(R.layout.layer_data_list_item, null);
		oContexto.goUtiLay.AjustarControlesLayout((ViewGroup)convertView, 1650, 1659);
		
		holder.headImageView2 = (ImageView) convertView.findViewById(R.id.headImageView2);
		holder.visibleImageView = (ImageView) convertView.findViewById(R.id.visibleImageView);
		holder.selectableImageView = (ImageView) convertView.findViewById(R.id.selectableImageView);
		holder.mainInfo = (TextView) convertView.findViewById(R.id.mainInfo);

		convertView.setTag(holder);

		// Every element of data must be a ControlCapasBean, or this cast throws.
		final ControlCapasBean bean = (ControlCapasBean) this.data.get(position);
		String alias = bean.capaAlias;
		
		holder.mainInfo.setText(alias);
		Geometry.Type tipo = bean.capaTipo;
		// POINT gets the point icon, LINE and POLYLINE share a second icon, and every other type,
		// such as a polygon, falls to the third.
		if (tipo == Geometry.Type.POINT) {
			holder.headImageView2.setImageResource(R.drawable.gouhui_left_point_yes);
		} else if (tipo == Geometry.Type.LINE || tipo == Geometry.Type.POLYLINE) {
			holder.headImageView2.setImageResource(R.drawable.gouhui_left_nodel_yes);
		} else {
			holder.headImageView2.setImageResource(R.drawable.gouhui_left_noder_yes);
		}

		if (bean.visible) {
			holder.visibleImageView.setImageResource(R.drawable.on);
		} else { holder.visibleImageView.setImageResource(R.drawable.off); }
		holder.visibleImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bean.visible = !bean.visible;
				data.set(position, bean);
				notifyDataSetChanged();
			}
		});
		
		// A map layer always shows off here regardless of its selectable flag, and the click
		// handler below ignores taps on it, so its flag cannot be changed from this row.
		if (bean.selectable && !bean.capaMapa) { holder.selectableImageView.setImageResource(R.drawable.on); } 
		else { holder.selectableImageView.setImageResource(R.drawable.off); }
		holder.selectableImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!bean.capaMapa) {
					bean.selectable = !bean.selectable;
					
					data.set(position, bean);
					notifyDataSetChanged();
				}
			}
		});
		
		return convertView;
	}

}
