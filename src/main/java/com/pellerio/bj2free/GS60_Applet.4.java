package com.pellerio.bj2free;

import android.os.SystemClock;

class GS60_Applet {
public int menu_bg_screen_xoff;
public int menu_bg_screen_yoff;
public PROJ_Menu_Mgr menu_mgr;
private GS60_Applet applet;

public boolean  dph_draw_softbuttons;

public int dph_screen_h__use_macro_instead;

public int dph_screen_w__use_macro_instead;

public boolean touchscreen__held;
public int touchscreen__press_x,touchscreen__press_y;
public boolean touchscreen_gesture__release_in_place;


// records the first character drawn at or below the requested height, then draws it if asked to

public int drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h,drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char;

/**
 * Only the first line whose top y reaches the probe height is recorded. draw_start is the line's
 * first character, so the output is a line start, not an exact character.
 */
public void HELPER_RotatedDrawWrappedText_DrawSubstring(boolean actually_draw, String s,int draw_start, int draw_len, int x, int y, int fj)
{
	if(y>=drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h)
		{
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char=draw_start ;

			// if we have multiple straddling characters, choose the first // 
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h=Integer.MAX_VALUE ;
		}

	if(actually_draw)
	DrawSubstring(s,draw_start,draw_len,x,y,fj);
}

public int drawwrappedtext_end_of_text_x,drawwrappedtext_end_of_text_y,drawwrappedtext_last_char_width,drawwrappedtext_font_height;
public boolean drawwrappedtext_dont_draw_straddler_at_bottom;// the last line may straddle the bottom of the window, so if you set this to true, we stop before such a line.  This prevents us from drawing partial letters leftover at the bottom of the window.// 
public int drawwrappedtext_bad_wrap_count,drawwrappedtext_line_count;
// if the start char is <0, all the text is drawn and the height of the text is returned.
// if the start char is >=0, one page is drawn starting there, and the first char of the next page is returned (-1 when the text is finished).
// y should point to the top left of the rectangle.  
// we use h to know how many pixels to offset to the bottom of the rectangle.  
// '\\' ends a paragraph, '}' right justifies the text that follows it.
 public int DrawWrappedText(boolean actually_draw, String s,int x,int y,int w,int h,int scroll_up_n_yPixels,int line_v_space,int end_para_vspace,int start_para_hspace,int flags,int scan_from_start____return_point_to_first_char_of_this_pageDOWN)
	{
	// Lines are emitted by scanning for break characters: ' ', '\' or '}'. The loop runs to i==j
	// inclusive, and that position is read as a space, so the last line is always flushed.
	drawwrappedtext_bad_wrap_count=drawwrappedtext_line_count=0;
	boolean new_paragraph,right_justify,has_word_break,next_new_paragraph,next_right_justify;
	int i,j,k,m,save_i,font_h;
	char ch;
	int substring_len,draw_len,start_char,start_line,end_line,last_space,starting_y,right_width;
	int ret;


		last_space= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		  start_line= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		starting_y=y;  y-=scroll_up_n_yPixels;
		// The caller gives the probe height relative to the text top, and here it becomes a screen
		// y. Because the helper overwrites the field with MAX_VALUE once it matches, the caller
		// must set it again before every call.
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h+=y;
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char=-1;

		  drawwrappedtext_end_of_text_x=x;
		  drawwrappedtext_end_of_text_y=y;
		  drawwrappedtext_last_char_width=0;
		new_paragraph=true;								// first line starts a paragraph
		right_justify=false;
		has_word_break=false;				// has_word_break is set if there was a space that allows us to break the line at a reasonable spot
		j=s==null?0:s.length();drawwrappedtext_font_height=GetFontHeight();
		font_h=drawwrappedtext_font_height+line_v_space;
		if(s==null || j==0 || h<=0)
			{
			drawwrappedtext_dont_draw_straddler_at_bottom=false;
			if(s==null || j==0)
				{
				// With empty text, measuring reports one line height and paging reports finished
				// (-1). With h<=0 the start is returned unchanged.
				ret=scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? font_h:-1;
				}
			else
			ret=start_line;
			return ret;
			}

		// The clip starts at the unscrolled top, so lines scrolled up are cut at the box top.
		SetClip(0,starting_y,dph_screen_w__use_macro_instead,h);

		start_char= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0  ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		for(i=start_char;i<=j;i++)
			{
			if(i==j)
				ch= ' ' ;
			else
			ch=s.charAt(i);

			if(ch==' ' || ch=='\\' || ch=='}' )
				{
				substring_len=GetSubstringWidth(s,start_line,i-start_line);
				if(new_paragraph )
					substring_len+=start_para_hspace;

				if(substring_len<=w  
						&& i!=j && ch!='\\' && ch!='}'
					)
					has_word_break=true;
				else
					{
					// start_line is advanced before the line is drawn, so k keeps where the drawn
					// line begins.
					k=start_line;											// it wrapped.. save for print position

					next_new_paragraph=false;
					next_right_justify=false;
					if((i!=j && ch!='\\' && ch!='}') || substring_len>w)
						{
						// Stepping back makes the loop read this break character again, now as the
						// start of the next line.
						i--;
						if(!has_word_break)
							{
							// no space on this line: find maximum that can fit. 
							end_line=i;
							// With no earlier space, the line is cut at the widest prefix that
							// fits.
							while(  GetSubstringWidth(s,start_line,end_line-start_line)>w  ) 
								end_line--;  

								// backward merge characters of the word so they all fit. 

							for(m=end_line-1;m>start_line;m--)
								{
								// The cut is then pulled back to just after the last
								// non-alphanumeric character, so a word is not split mid-letters
								// when punctuation allows. If the prefix is all letters and
								// digits, the cut stays at the widest fit. Example: "AB-CDEFG"
								// fitting up to 'F' cuts after '-'.
								if( 
									!(	(s.charAt(m)>='0' && s.charAt(m)<='9')
										||
										(s.charAt(m)>='A' && s.charAt(m)<='Z')
										||
										(s.charAt(m)>='a' && s.charAt(m)<='z')
									)
									)
									{
									end_line=m+1; break;
									}
								}

							draw_len=end_line-start_line;
							start_line=end_line;
							drawwrappedtext_bad_wrap_count++;
							}
						else
							{
							// last_space is the previous break; the line ends before it and the
							// break itself is skipped.
							draw_len=last_space-start_line;
							start_line=last_space+1;
							}
						}
					else
						{
						draw_len=i-start_line;
						start_line=i+1;

						if(ch=='\\')
							next_new_paragraph= true;
						if(ch=='}')
							next_right_justify=true;
						}

					if(draw_len>0)
						{
						if(right_justify)
							HELPER_RotatedDrawWrappedText_DrawSubstring(  actually_draw,s,k,draw_len,w+x-1,y,2);
						else
						HELPER_RotatedDrawWrappedText_DrawSubstring(  actually_draw,s,k,draw_len,x+(new_paragraph?start_para_hspace:0),y,flags); 

						  drawwrappedtext_end_of_text_y=y;
						  drawwrappedtext_end_of_text_x=(right_justify ? 
													(w-1)
													:
																		   (GetSubstringWidth(s,k,draw_len)+(new_paragraph?start_para_hspace:0))
													)
													+ x;
						  drawwrappedtext_last_char_width=GetSubstringWidth(s,k+draw_len-1,1 );

						}
					drawwrappedtext_line_count++;
					if(next_right_justify)	{// "}" ended the line.. look ahead to see if the text up to the next "\" fits on the same line
						save_i=i;
						while(i<j)
							{
							if(s.charAt(i)=='\\')
								break;
							i++;
							}
						right_width=GetSubstringWidth(s,start_line,i-start_line);
						// The +3 gap matches the one DrawString_Ellipsis adds at '}'.
						if(right_width+substring_len+3<w)
							{
							HELPER_RotatedDrawWrappedText_DrawSubstring(   actually_draw,s,start_line,i-start_line,x+w-1,y,2);
							
							next_right_justify=false;
							if(i<j)
								next_new_paragraph=true;
							start_line=i+1;
							}
						else
							i=save_i;							// oops.. restore "}"... the rest goes on the next line, right justified.
						}
					y+=font_h;
					right_justify=next_right_justify;
								
					new_paragraph=false;
					if(next_new_paragraph)
							{ 		//======================================= look for extra "\" on next line down
								// Each extra '\' right after a paragraph end adds end_para_vspace
								// without emitting a line.
								while(i+1<j && s.charAt(i+1)=='\\')
									{
									i++;start_line++; y+=end_para_vspace;  
									}
								new_paragraph=true;
							}

					if(scan_from_start____return_point_to_first_char_of_this_pageDOWN >=0)
						{ 
						if(i==j ||  
									y>=starting_y+h 
									|| ( (y+drawwrappedtext_font_height>starting_y+h) && (drawwrappedtext_dont_draw_straddler_at_bottom)) 
							) 
							{
							NoClip();
							drawwrappedtext_dont_draw_straddler_at_bottom=false;
							if (i!=j) 
								drawwrappedtext_end_of_text_y=-100;
							// If the last line went past the bottom, this returns that line's
							// start so the next page repeats it. It returns -1 when the text is
							// done, otherwise the next line start. The -100 above marks text that
							// continues past this page.
							return y>starting_y+h?k:  (  i==j?-1:start_line)    ;
							}
						}


					has_word_break=false;
					}
				last_space=i;
				} // spaces...
			} // all character traversals
					


		NoClip();
		drawwrappedtext_dont_draw_straddler_at_bottom=false;
				// In measuring mode this returns the text height without the trailing line gap.
				// Example: 3 lines, font 10, line_v_space 2 gives 36-2=34.
				return y-starting_y   +scroll_up_n_yPixels-line_v_space;

		}






//=================================================================================================drawelipsis_string

public void DrawString_Ellipsis(String s,int x,int y,int w,int center_or_right)	
	{

	// side: 0=left, 1=center, 2=right

	int i=0,j=0,ws,lws;
	if(s!=null)j=s.length();

		ws=GetStringWidth(s);

		for(i=0;i<j;) {	if(s.charAt(i)== '}' ) break;	i++; }

		// The width is measured without the '}' plus a 3 px gap, matching DrawWrappedText's
		// right-justified layout.
		if(i!=j)
			ws=GetSubstringWidth(s,0,i)+GetSubstringWidth(s,i+1,j-i-1) + 3;
			        //																																				+3 for the gap at the '}' character
		if( ws< w )
			{
			// Passing -1 puts DrawWrappedText in measuring mode, so the whole string is drawn on
			// one line.
			DrawWrappedText(true,s,x,y,w,GetFontHeight(),0,0,0,0,center_or_right,-1);	// ignore return value.. we don't care
			return;
			}

		lws=GetStringWidth("...");

		// This finds the first prefix at least as wide as the room left for "...". The step back
		// gives the longest prefix that fits; if that is empty, nothing is drawn.
		for(i=0;GetStringWidth(s,0,i)<w-lws;i++);

		i--;
		if(i>0)
			{
			ws=GetStringWidth(s,0,i);
			if(center_or_right==1) 
				x-=(ws+lws)>>1;
			DrawSubstring(s,0,i,x,y,0);
			x+=ws;
			DrawString("...",x,y,0);			// since we are just drawing left justified immediately following the text, we don't center ever, ever!!
			}
	}



//=================================================================================================ModulateColor
public int ModulateTwoColors(int col0,int col1,int in, int dv)
	{
	// in/dv is the weight of col0: in=dv gives col0 and in=0 gives col1. Example: 0xFF0000 and
	// 0x0000FF with in=1, dv=4 give r=63, b=191. dv must not be 0. The top byte of the result is
	// always 0.
	int r,g,b;

		r=(((col0>>16) & 0xFF)* in  + (((col1>>16) & 0xFF)* (dv-in )  	))	/dv;
		g=(((col0>>8) & 0xFF)* in  + (((col1>>8) & 0xFF)* (dv-in ) 	))	/dv;
		b=( (col0 & 0xFF)* in  + ((col1 & 0xFF)* (dv-in )   	)	)/dv;
		return  (r<<16) + (g<<8)+b ;
	}






/**
 * in>dv brightens and is clamped at 255. Example: 0x808080 with in=3, dv=2 gives 0xC0C0C0.
 */
public int ModulateColor(int col,int in, int dv)
	{
	int r,g,b;

		r=(  ((col>>16) & 0xFF)*in)/dv;
		g=(  ((col>>8) & 0xFF)* in)/dv;
		b=(   (col & 0xFF)*in)/dv;
		
		if(r>255)r=255;
		if(g>255)g=255;
		if(b>255)b=255;
		return  (r<<16) + (g<<8)+b ;
	}




//=================================================================================================draw softbuttons
public void DrawSoftbuttons(int quick_flash_sb_text,int continueColor,int draw_left_if_not_negative,  int	draw_right_if_not_negative ,int scroll_up_n_yPixels)
	{
	int	right_flash,yy;
	int	left_flash;
	int left_xspot,right_xspot,rightwidth;
	int max_softbutton_h;

      if (dph_draw_softbuttons==false) {return;}

		if(	( menu_mgr.menuGraphicalSoftbuttons==null || !menu_mgr.menuGraphicalSoftbuttons.isLoaded() ) &&

			( menu_mgr.menuGraphicalSoftbuttons==null || !menu_mgr.menuGraphicalSoftbuttons.isLoaded() )
			)
		{

		// 1.    if image not initialized, initialize class as object
		if(menu_mgr.menuGraphicalSoftbuttons==null) menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
		menu_mgr.menuGraphicalSoftbuttons.LoadImage(  "/menu_sb.png" );
		}


		// draw text and highlight / backlight softbuttons

		SetColor(continueColor);
	// The sheet holds two rows (normal and pressed) of four button frames each.
	yy=dph_screen_h__use_macro_instead-menu_mgr.menuGraphicalSoftbuttons.getHeight()/2 +scroll_up_n_yPixels;



 	rightwidth = menu_mgr.menuGraphicalSoftbuttons.getWidth()/4;

	max_softbutton_h=menu_mgr.menuGraphicalSoftbuttons.getHeight()/2;

	yy-=applet.positional_data !=null?applet.positional_data [0][223]:1;

	  left_xspot=menu_bg_screen_xoff+(applet.positional_data !=null?applet.positional_data [0][220]:1);
	  right_xspot= applet.dph_screen_w__use_macro_instead    -(applet.positional_data !=null?applet.positional_data [0][221]:1)    +menu_bg_screen_xoff-rightwidth;


		if(draw_left_if_not_negative>=0)
			{
			left_flash=0;
			  // The press test uses a 10 px margin, the same rectangle given to the hotspot below.
			  if(touchscreen__held &&  touchscreen_gesture__release_in_place
					&& touchscreen__press_x >= left_xspot-10 && touchscreen__press_x <= left_xspot+rightwidth+10
					&& touchscreen__press_y >= yy-10    && touchscreen__press_y <= yy+max_softbutton_h+10
						)
				left_flash=1;

										//params: int x,int y,int w,int h,int sx ,int sy,int transc ,int flags

		menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(left_xspot,yy,rightwidth,max_softbutton_h,
							left_xspot-rightwidth*draw_left_if_not_negative,
							yy-left_flash*max_softbutton_h,	16777215 ,0);
applet.NoClip();


				applet.Touchscreen_HotspotRegistry_AddHotspot(left_xspot-10, yy-10, rightwidth+20, max_softbutton_h+20,3,24);
			}







		if(draw_right_if_not_negative>=0)
			{
			right_flash=0;

		  if(touchscreen__held && touchscreen_gesture__release_in_place
					&&	touchscreen__press_x >= right_xspot-10 && touchscreen__press_x <= right_xspot+rightwidth+10
					&&	touchscreen__press_y >= yy-10    && touchscreen__press_y <= yy+max_softbutton_h+10
					) 
					right_flash=1;

		// Moving the image origin left by rightwidth*index brings frame index into the clip
		// window. A flash moves it up one row to show the pressed frame. The left button works the
		// same way.
		menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(right_xspot,yy,rightwidth,max_softbutton_h,
							right_xspot-rightwidth*draw_right_if_not_negative,
							yy-right_flash*max_softbutton_h,	16777215,0);
applet.NoClip();

				applet.Touchscreen_HotspotRegistry_AddHotspot(right_xspot-10, yy-10, rightwidth+20, max_softbutton_h+20,4,24);

			}
	}








//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 


public void DrawExpandingBox(GS60_Android_Image yellowBook_drawBitmap ,int x,int y,int dw,int dh,int w,int h,int vtex_w,int vtex_h )
	{
	// Nine-slice box. The source image is w x h with vtex_w/vtex_h corners, and the destination is
	// dw x dh. Middle parts are tiled, not scaled, in steps of w-2*vtex_w, and the last tile is
	// cut short. Example: w=30, vtex_w=10, dw=75 gives middle tiles 10,10,10,10,10,5.
	int xx,yy,bw,bh,iw,ih,iy,fx,fy,i,w2;

		//params: int x,int y,int w,int h,int sx ,int sy,int transc ,int flags

	if(vtex_w==0 && vtex_h==0)				 // no corners: draw the image as is
		{
		// DrawSubImage clips to x,y,w,h and places the image origin at sx,sy. NoClip follows each
		// call to drop that clip.
		yellowBook_drawBitmap.DrawImage(    						x,
											y,
											16777215,0);
		return;
		}

	if(vtex_w==0)              //============================== vtex siz 1: vertical stretching bitmap
		{
		yellowBook_drawBitmap.DrawSubImage(x,y,w,vtex_h,x,y,16777215 ,0);
		applet.NoClip();

		yy=y+vtex_h;

		fy=dh-(vtex_h<<1);iy=h-vtex_h*2;
		while(fy>0)
			{
			ih=fy<iy?fy:iy;
			yellowBook_drawBitmap.DrawSubImage(x,yy,w,ih,x,yy-vtex_h,16777215 ,0);
			applet.NoClip();
			yy+=iy;fy-=iy;
			}
	
		// An origin of y+dh-h aligns the image's bottom edge with the box bottom.
		yy=y+dh-vtex_h;yellowBook_drawBitmap.DrawSubImage(x,yy,w,vtex_h,x,y+dh-h,16777215 ,0);
		applet.NoClip();
		return;
		}

	if(vtex_h==0)              //============================== vtex dir type 2: horiz stretching bitmap
		{
		yellowBook_drawBitmap.DrawSubImage(x,y,vtex_w,h,x,y,16777215 ,0);
		applet.NoClip();
		xx=x+vtex_w;
		fx=dw-(vtex_w<<1);iw=w-vtex_w*2;
		while(fx>0)
			{
			bw=fx<iw?fx:iw;
			yellowBook_drawBitmap.DrawSubImage(xx,y,bw,h,xx-vtex_w,y,16777215 ,0);xx+=iw;fx-=iw;
			applet.NoClip();
			}
	
		yellowBook_drawBitmap.DrawSubImage(x+dw-vtex_w,y,vtex_w,h,x+dw-w,y,16777215 ,0);
		applet.NoClip();
		return;
		}

	//================== ok 2-D CASE (no 1-d cases) 

			   	bw=w-vtex_w*2;
			   	bh=h-vtex_h*2;
				fx=x+dw-vtex_w;
				fy=y+dh-vtex_h;

		//============= draw 4 corners  (tl tr bl br)
						yellowBook_drawBitmap.DrawSubImage(x,y,vtex_w,vtex_h,x,y,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(fx,y,vtex_w,vtex_h,x+dw-w,y,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(x,fy,vtex_w,vtex_h,x,y+dh-h,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(fx,fy,vtex_w,vtex_h,x+dw-w,y+dh-h,16777215 ,0);
													applet.NoClip();

			///============= draw top/bottom edges

							xx=x+vtex_w;
							w2=dw-(vtex_w<<1);
							while(w2>0)
								{
								iw=w2<bw?w2:bw;

								yellowBook_drawBitmap.DrawSubImage(xx,y,iw,vtex_h,xx-vtex_w,y,16777215 ,0);
								applet.NoClip();

								yellowBook_drawBitmap.DrawSubImage(xx,fy,iw,vtex_h,xx-vtex_w,y+dh-h,16777215 ,0);
								applet.NoClip();
								xx+=bw;w2-=bw;
								}
	
			///============= draw left/right sides

							yy=y+vtex_h;
							w2=dh-(vtex_h<<1);
							while(w2>0)
								{
								ih=w2<bh?w2:bh;

								yellowBook_drawBitmap.DrawSubImage(x,yy,vtex_w,ih,x,yy-vtex_h,16777215 ,0);
								applet.NoClip();
								yellowBook_drawBitmap.DrawSubImage(fx,yy,vtex_w,ih,x+dw-w,yy-vtex_h,16777215 ,0);
								applet.NoClip();
								yy+=bh;w2-=bh;
								}

			//============== main center fill
				i=0;
							yy=y+vtex_h;
							// The origin is offset by the corner size so each tile shows the
							// image's centre section.
							fy=dh-(vtex_h<<1);
							while(fy>0)
								{
								ih=fy<bh?fy:bh;

								xx=x+vtex_w;
								fx=dw-(vtex_w<<1);
								while(fx>0)
									{
									iw=fx<bw?fx:bw;
									yellowBook_drawBitmap.DrawSubImage(xx,yy,iw,ih,xx-vtex_w,yy-vtex_h,16777215 ,0);
										applet.NoClip();
										i++;
									xx+=bw;	fx-=bw;
									}

								yy+=bh;fy-=bh;
								}
	
	}
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 

public void DrawMenuBackground()
	{

  			//==============================CLEAR THE SCREEN TO BLACK
				SetColor(0);
  							FillRect(0,0,dph_screen_w__use_macro_instead,dph_screen_h__use_macro_instead);

  						// The offsets are reset before the overlay is drawn.
  						menu_bg_screen_xoff=0;menu_bg_screen_yoff=0;

  						PROJ_DrawMenuBackgroundOverlay( );

}



/**
 * Each button keeps a state machine. starting_time 0 means not started. After a 1250 ms pause the
 * text slides up one font height over 500 ms, then snaps to next_scrolling_char. When the text is
 * done (next < 0), it waits another 500 ms and restarts at char 0.
 */
public void DrawVerticallyScrollingMenuButtonOrTitle(GS60_MenuButton the_menu_button,int x,int y,int w,int centered_yes_or_no)
	{
	int i,j,k,scrollspeed,yoff;

	  // The int difference stays correct across the wrap of the truncated millisecond count.
	  j=(int)SystemClock.uptimeMillis();
		i=j- the_menu_button.starting_time;
		k=GetFontHeight();

		yoff=0;	// yoff=the offset to draw at    i=the time since the last transition occured

		if( the_menu_button.starting_time==0)
			{
			  the_menu_button.starting_time=j;      // STORE THE CURRENT TIME 
			}
		else if(i>1250)
			{
			// yoff grows linearly. Example: font 12 and 250 ms into the slide gives 6 px.
			i=i-1250;     // pause before scrolling starts
			scrollspeed=500;
			if(	the_menu_button.next_scrolling_char<0)
				{
				if(i>scrollspeed)		// RESET TO DISPLAY AT TOP OF LINE AT THE BEGINNING
					{
					  the_menu_button.scrolling_char=0;

					  the_menu_button.starting_time=j;
					}
				} 
			else
			if(i>=scrollspeed)			// advance to next position (made possible via scrollspeed)
				{
				  the_menu_button.scrolling_char =   the_menu_button.next_scrolling_char;

				  the_menu_button.starting_time=j;
				}
			else
			yoff= (k*i)/scrollspeed;
			}




		if( the_menu_button.navigate_to_menu_left!=0 ||   the_menu_button.navigate_to_menu_right!=0 )
			w-=22;					// reserve room for the arrows if necessary


		     // A one-line page (h=k) is drawn. Its return value is the next page start used for
		     // the next slide.
		     if(the_menu_button.long_scrolling_name!=null)
		  the_menu_button.next_scrolling_char= DrawWrappedText(true,the_menu_button.long_scrolling_name,x,y,w,k,yoff,0,0,0,centered_yes_or_no, the_menu_button.scrolling_char);
	}





//*****************************************************************
// draw navigational indicators (left and right arrows) as appropriate

public void DrawLeftRightNavigationArrows(GS60_MenuButton gomb,int title_height)
	{
	int y,button_xspot,button_xspot2;
	int col,i;

	// Nothing is drawn when bit 0x400000 is set. Bit 0x2000 picks the title-bar placement below.
	if((gomb.flags	&0x400000)!=0 )
	{
	return;
	}

	if( gomb.navigate_to_menu_left!=0 ||   gomb.navigate_to_menu_right!=0 )
		{
				if((gomb.flags&0x2000)==0)
				{
				  y=applet.menu_bg_screen_yoff+ (applet.positional_data !=null?applet.positional_data [0][212]:1)+((applet.positional_data !=null?applet.positional_data [0][214]:1)>>1)-1;
				  button_xspot=applet.menu_bg_screen_xoff+((applet.dph_screen_w__use_macro_instead-(applet.positional_data !=null?applet.positional_data [0][213]:1))>>1)+1;
				  button_xspot2=applet.menu_bg_screen_xoff+((applet.dph_screen_w__use_macro_instead-(applet.positional_data !=null?applet.positional_data [0][213]:1))>>1)+(applet.positional_data !=null?applet.positional_data [0][213]:1)-1;
				}
				
				else
				{
				y=((title_height-6)>>1)-1;
				button_xspot=3;
				button_xspot2=dph_screen_w__use_macro_instead-3;
				}

				   								// params: x, y, w, h, key_to_simulate,  flags
				Touchscreen_HotspotRegistry_AddHotspot(button_xspot-12,y-9,30,18,  12,24);
				Touchscreen_HotspotRegistry_AddHotspot(button_xspot2-18,y-9,30,18,  13,24);

				col=0xFFFFFF;
				// Each arrow is six 1 px columns of heights 11,9,...,1 centred on y. The left
				// one's tip is at button_xspot and the right one's at button_xspot2-1. An arrow is
				// grey when that direction is unavailable.
				for(i=0;i<6;i++)
					{
					if( gomb.navigate_to_menu_left!=0)SetColor(col);else
						SetColor(0x808080);
					FillRect(
						 button_xspot+5-i,
						y-(5-i),
						1,
						(6-i)*2-1);
					if( gomb.navigate_to_menu_right!=0 )SetColor(col);else
						SetColor(0x808080);
					FillRect( 
						button_xspot2-6+i,
						y-(5-i),
						1,
						(6-i)*2-1);
					}
		}		

	
	}



}
