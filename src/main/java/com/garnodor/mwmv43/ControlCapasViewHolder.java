/*
 * Groups one layer-list row's image and text views, stored by the adapter as the row's tag.
 */
package com.garnodor.mwmv43;

import android.widget.ImageView;
import android.widget.TextView;

class ControlCapasViewHolder
{
	public ImageView headImageView2;
	public ImageView visibleImageView;
	public ImageView selectableImageView;
	public TextView mainInfo;
	public TextView assistedInfo;
}
