/*
 * A paged, modal text popup: the applet keeps these in its dialogs vector and the first element is
 * the one shown and fed keys. The first paint lays the text out to count pages and size the box,
 * and later paints draw the current page, the frame and a scroll bar. keyPressed only records page
 * moves in up_hit and down_hit, or removes dialogs from the vector, and the next paint applies the
 * moves. A nonzero duration removes the dialog once that many milliseconds have passed since its
 * first render.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

class GS60_DialogBox
{
	public int dialog_id;
	private String body;
	private boolean persist_upon_keypress;
	private int duration;
	/**
	 * Uptime in msec of the first paint; 0 means not yet painted, and keyPressed ignores keys
	 * until 100 msec after this.
	 */
	public int first_render_time;
	private GS60_Applet applet;
	public GS60_GraphicalFont font;
	private int x,y,w,h;  //these *include* the graphical frame
	public int graphical_frame__extra_text_voff; //to support special case where only 1 page
	/**
	 * Stays -1 until paint has done the first-time layout.
	 */
	public int cur_page;  //-1=invalid
	/**
	 * page_start_char[p] is where page p starts in body; a negative entry after the last page ends
	 * the page count.
	 */
	private int[] page_start_char = new int[64];
	private int total_pages,num_bad_wraps,total_lines;
	private boolean scroll_bar;
	private int scroll_bar_y,scroll_bar_h;
	private boolean up_hit,down_hit; //gets set when the up/down arrow is hit
	/**
	 * Justification passed to DrawWrappedText; 1 centers the text, and 3 is replaced on first
	 * paint by 0 or 1 depending on the line count.
	 */
	private int fj;
	/**
	 * Bit 4 lets keys 2 or 3 on a preceding dialog also dismiss this one; bit 8 puts a single-page
	 * box at the bottom.
	 */
	public int flags;
	
	private int color_text,color_border_lit,color_border_dim,color_bg,color_scrollbar_border,
		        color_scrollbar_fill,color_scrollbar_arrow_lit,color_scrollbar_arrow_lit_modulator,color_scrollbar_arrow_dim;


	public GS60_DialogBox(GS60_Applet _applet,String _body,int _justification,boolean _persist_upon_keypress,int duration_msec)
	{
		applet = _applet;
		body = _body;
		dialog_id = 0;
		persist_upon_keypress = _persist_upon_keypress;
		duration = duration_msec;
		first_render_time=0;
		page_start_char[0] = 0;
		cur_page = -1;
		up_hit = false;
		down_hit = false;
		fj = _justification;
		flags = 0;
		color_text = 0xffffff;
		color_border_lit = 0x3f3f3f;
		color_border_dim = 0x000000;
		color_bg = 000000;
		color_scrollbar_border = 0x640a;
		color_scrollbar_fill = 0xffffff;
		color_scrollbar_arrow_lit = 0xf6670e;
		color_scrollbar_arrow_lit_modulator = 0;
		color_scrollbar_arrow_dim = 0xff0a;		
		font = applet.bjc_font_light;
	}
	
	public void AssignColors(	
			int bg,
			int text,
			int border_lit,
			int border_dim,
			int scrollbar_fill,
			int scrollbar_border,
			int scrollbar_arrow_dim,
			int scrollbar_arrow_lit)
	{
		color_text = text;
		color_border_lit = border_lit;
		color_border_dim = border_dim;
		color_bg = bg;
		color_scrollbar_fill = scrollbar_fill;
		color_scrollbar_border = scrollbar_border;
		color_scrollbar_arrow_dim = scrollbar_arrow_dim;
		color_scrollbar_arrow_lit = scrollbar_arrow_lit;
		// The modulator is given the same value as the lit arrow color.
		color_scrollbar_arrow_lit_modulator = scrollbar_arrow_lit;		
	}

	/**
	 * Returns how many dialogs were removed from the front of applet.dialogs, which assumes this
	 * box is that first element.
	 */
	public int keyPressed(int keyCode)
	{
		int retval = 0;
		if ( (first_render_time == 0) || ( (int)SystemClock.uptimeMillis() - first_render_time < 100) )
		{
		}
		else
		{
		
			applet.dialog_needs_repaint = true;

			// Keypad digits are folded into the codes tested below.
			if (keyCode == 53)	//'5' acts as fire
				keyCode = 1;
			if (keyCode == 56)	//'8' acts as down
				keyCode = 11;
			if (keyCode == 50)	//'2' acts as up
				keyCode = 10;
			
			// Down on any page but the last acts like fire, so it pages; on the last page it stays
			// 11 and dismisses nothing.
			if ( (keyCode == 11) && (cur_page < total_pages-1))
				keyCode = 1;
				
			// up_hit is set even on page 0; paint clamps the page when it applies it.
			if (keyCode == 10)
				up_hit = true;
			else
			if ( (cur_page < total_pages-1) && ((keyCode == 1) || 
					(keyCode == 4 )))
				down_hit = true;			
			else
				if (!persist_upon_keypress)
				{
					if ( (keyCode == 1) || (keyCode == 2 ) ||
							(keyCode == 4 ) || (keyCode == 3) )
					{
				    	applet.dialog_needs_repaint = true;
						applet.dialogs.removeElementAt(0);
						retval++;

						//these keys also dismiss the following non-persistent dialogs that have flag 4 set
						if ( (keyCode == 2) || (keyCode == 3) )
						{
							while (applet.dialogs.size() != 0)
							{
								GS60_DialogBox next_dialog = (GS60_DialogBox)applet.dialogs.firstElement();
								if ( (next_dialog == null) || next_dialog.persist_upon_keypress || ((next_dialog.flags & 4) == 0) )
									break;
								applet.dialog_needs_repaint = true;
								applet.dialogs.removeElementAt(0);
								retval++;
							}
						}
					}
				}
								
		}
		return retval;
	}

	/**
	 * The text area is the box minus a border on each side, taken from positional_data[0][139] or
	 * 1 when absent, plus one pixel; with no positional data and w=200 it is 200-4=196, or 190
	 * with the scroll bar.
	 */
	private void drawPage(int cur_page,boolean really_draw,boolean forced_single_page)
	{
		int pnt_area_w = w-((int)((applet.positional_data!=null) ? applet.positional_data[0][139] : 1)+1)*2;
		if (scroll_bar)
			pnt_area_w -= 6;  //scroll bar takes up space
		applet.drawwrappedtext_dont_draw_straddler_at_bottom = true;
		// The result is stored as the start of the next page; with forced_single_page the start is
		// -1, and paint then reads page_start_char[1] as the text height.
		page_start_char[cur_page+1] = applet.DrawWrappedText(really_draw, body, 
				x+((applet.positional_data!=null) ? applet.positional_data[0][140] : 1)+1+((applet.positional_data!=null) ? applet.positional_data[0][139] : 1)+((fj==1) ? pnt_area_w>>1 : 0),
		    		y+((applet.positional_data!=null) ? applet.positional_data[0][141] : 1)+1+graphical_frame__extra_text_voff+((applet.positional_data!=null) ? applet.positional_data[0][139] : 1),			      
		    		pnt_area_w, h-((int)((applet.positional_data!=null) ? applet.positional_data[0][139] : 1)+1)*2, 
		    		0,0,4, 0, fj, forced_single_page?-1:page_start_char[cur_page]  );			
	}
	
	/**
	 * Lays out pages without drawing, from page 0 until the stored start is negative, adding up
	 * bad wraps and lines on the way.
	 */
	private void RecalcNumPages() //when we have scroll bar, we need to keep our width from before so we use this routine to see total_pages
	{		
		num_bad_wraps = total_pages = total_lines = 0;
		
		do
		{
				drawPage(total_pages++,false,false);
				num_bad_wraps += applet.drawwrappedtext_bad_wrap_count;
				total_lines += applet.drawwrappedtext_line_count;
		} while (page_start_char[total_pages] >= 0);
	}

	public void paint ()
	{

		GS60_Android_Image gr;
		int gr_w,gr_h;
	    applet.dialog_needs_repaint = false;
		
		//load frame for this dialog			
		{		
			if ( (applet.popup_frame == null) || (!applet.popup_frame.isLoaded()))
			{
				if ( (applet.popup_frame == null) || (!applet.popup_frame.isLoaded()))
				{
					if (applet.popup_frame == null)				
						applet.popup_frame = new GS60_Android_Image();
					applet.popup_frame.LoadImage("/popup_frame.png");
				}
			}
			gr = applet.popup_frame;
			gr_w = gr.getWidth();
			gr_h = gr.getHeight();
		}	
		// The first layout sets font and colors before it measures, so the measured text matches
		// what is drawn.
		font.SetFontAndColor(color_bg,color_text,0);
		// this is the first render, so calc the number of pages		
		if (cur_page < 0)
		{				
			first_render_time = (int)SystemClock.uptimeMillis();						
			graphical_frame__extra_text_voff = 0;
			applet.consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations = 4;
			cur_page = 0;
			scroll_bar = false;
		
			// On a 240x320 screen this gives x=8, y=20, w=232-16=216, h=302-40=262.
			x = applet.dph_screen_w__use_macro_instead/30; //these *include* the graphical frame
			y = applet.dph_screen_h__use_macro_instead/16; 
			w = (applet.dph_screen_w__use_macro_instead-8) - (applet.dph_screen_w__use_macro_instead/30)*2;
			h = (applet.dph_screen_h__use_macro_instead-18) - (applet.dph_screen_h__use_macro_instead/16)*2;
			
			RecalcNumPages();
			// If words would not wrap cleanly, the box widens to nearly the full width (x=3, w=226
			// at 240 wide) and the pages are counted again.
			if (num_bad_wraps > 0)
			{
				x = 3;
				w = (applet.dph_screen_w__use_macro_instead-8) - 6;
				RecalcNumPages();					
			}
			
			if (total_pages>1)					
			{
				scroll_bar = true;
				scroll_bar_y = y + ((applet.positional_data!=null) ? applet.positional_data[0][139] : 1);
				scroll_bar_h = h - ((applet.positional_data!=null) ? applet.positional_data[0][139] : 1)*2;
				// The scroll bar takes 6 pixels of width, so the text wraps differently and the
				// page count must be redone.
				RecalcNumPages();  //this is a double recalc,as when the scrollbar exists we have to recalc the text since the text shifts
			}
			else
			{
				//determine page size
				drawPage(0,false,true);
				// The height shrinks to the text plus borders, but never below two thirds of the
				// frame image; extra_text_voff centers the text in that minimum.
				h = page_start_char[1]+ (((applet.positional_data!=null) ? applet.positional_data[0][139] : 1)+1)*2;
				if (h < gr_h*2/3)
				{
				   graphical_frame__extra_text_voff = (gr_h*2/3 - h)>>1;
				   h  = gr_h*2/3;				   
				}
				
				y = (applet.dph_screen_h__use_macro_instead-18 - h)>>1; //***top of our dialogbox, in window coords - 0 is the top of the textarea, not the top of the screen - window coords
	
				if ((flags & 8) != 0)
					y = (applet.dph_screen_h__use_macro_instead-18 - h); //align to the bottom
			}
			
			// Justification 3 becomes left (0) for more than three lines and centered (1)
			// otherwise.
			if (fj==3)
				fj = (total_lines > 3)? 0:1;
		
			
		}
		
		// this is done on non-first renders 
		else
		{

			// Page moves recorded by keyPressed are applied here and clamped to 0 through
			// total_pages-1.
			if (up_hit)
			{
				if (cur_page>0)
					cur_page--;
				up_hit = false;
			}
			
			if (down_hit)
			{
				if (cur_page < total_pages-1)
					cur_page++;
				down_hit = false;
			}
			
		
		}
		
		
		// actually do the rendering	
		if ( (int)SystemClock.uptimeMillis() - first_render_time >= 0)
		{
				
			applet.DrawExpandingBox(gr,
					x+((applet.positional_data!=null) ? applet.positional_data[0][140] : 1),
				      	y+((applet.positional_data!=null) ? applet.positional_data[0][141] : 1), 
				      	w,h
						,gr_w,gr_h,gr_w/3,gr_h/3
				       );	
			font.SetFontAndColor(color_bg,color_text,0);
			
			
			drawPage(cur_page, true,false);
			
			applet.DrawScrollBar(total_pages,cur_page,1,cur_page,(applet.dph_screen_w__use_macro_instead-8)/2+
					((applet.positional_data!=null) ? applet.positional_data[0][140] : 1),
			    			scroll_bar_y+((applet.positional_data!=null) ? applet.positional_data[0][141] : 1),scroll_bar_h,
			    			color_scrollbar_border,color_scrollbar_fill,color_scrollbar_arrow_lit,color_scrollbar_arrow_lit_modulator,color_scrollbar_arrow_dim);

			// A timed dialog removes itself from the front of the vector and asks for a repaint so
			// the next dialog shows.
			if ( (duration != 0) && ((int)SystemClock.uptimeMillis() - first_render_time > duration) )
			{
				applet.dialog_needs_repaint = true;				
				applet.dialogs.removeElementAt(0);
			}		

		}
					
		// The touch hotspot is registered on every paint, even while drawing is delayed.
		applet.Touchscreen_HotspotRegistry_AddHotspot(x+((applet.positional_data!=null) ? applet.positional_data[0][140] : 1),
				      	y+((applet.positional_data!=null) ? applet.positional_data[0][141] : 1),
				      	w,h,
				      	1,24);
				
	}
	
	/**
	 * Call after the first paint; before it, paint resets first_render_time to the current uptime.
	 */
	public void DelayRendering(int msec)
	{
		first_render_time += msec;
	}
	
 

};
