/*
 * Holds drawing attributes: a style and a color given as text, plus an angle, width, height, x and
 * y offsets and size as ints. The defaults are "CIRCLE" and "RED", with every number at zero.
 * Setters store values as given, without range checks.
 */
package com.garnodor.mwmv43;

public class EstiloShpData
{
	/**
	 * Style and color are free text, and nothing here checks them against a known set of names.
	 */
	private String style="CIRCLE";
	private String color="RED";
	private int angle=0;
	private int width=0;
	private int height=0;
	private int offsetx=0;
	private int offsety=0;
	private int size=0;
	
	
	public void setStyle(String asstyle)
	{
		style = asstyle;
	}
	public String getStyle()
	{
		return style;
	}
	public void setColor(String ascolor)
	{
		color = ascolor;
	}
	public String getColor()
	{
		return color;
	}
	public void setAngle(int aiangle)
	{
		angle = aiangle;
	}
	public int getAngle()
	{
		return angle;
	}
	public void setWidth(int aiwidth)
	{
		width = aiwidth;
	}
	public int getWidth()
	{
		return width;
	}
	public void setHeight(int aiheight)
	{
		height = aiheight;
	}
	public int getHeight()
	{
		return height;
	}
	public void setOffsetX(int aioffsetx)
	{
		offsetx = aioffsetx;
	}
	public int getOffsetX()
	{
		return offsetx;
	}
	public void setOffsetY(int aioffsety)
	{
		offsety = aioffsety;
	}
	public int getOffsetY()
	{
		return offsety;
	}
	public void setSize(int aiSize)
	{
		size= aiSize;
	}
	public int getSize()
	{
		return size;
	}
	
}
