/*
 * Draws a scrollable blackjack strategy chart made of three tables of green and red cells, for
 * split, double and hit decisions, with one column for each dealer upcard from 2 through A. Draw
 * loads the cell and arrow images when they are missing, refills a scratch strategy chart from the
 * game's chart rules, and then moves a running vertical pixel position down a fixed layout. At
 * each step it draws a title or row only when that position lies inside the visible band, and
 * hands each row's 10-bit mask to PrivateDrawChartRow. Draw and the Scroll methods share the
 * scroll state: Draw sets m_bool_AtBottom once the layout's end rises above the screen bottom, and
 * ScrollDown checks that flag. For that reason a Draw must run between scroll steps. The same pass
 * also draws the scroll arrows and a back soft button and registers them as touch hotspots.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

/**
 * Keeps no chart data of its own beyond the scroll offset and the bottom flag; every table, string
 * buffer and image comes from the game object, the render object or the applet stored at
 * initialization.
 */
class BJC_Chart
{
   /**
    * Set only by ObjectOneTimeInitialize; Draw, PrivateDrawChartRow and the scroll methods all
    * dereference it, so initialization must come before any of them is called.
    */
   private GS60_Applet applet;
   ///////////////////////////////////////////////////////////////////////////
   // STATE VARIABLES
   ///////////////////////////////////////////////////////////////////////////
   public int m_i32_ChartVerticalOffset;
   /**
    * Set true only inside Draw, when the chart's end lands above the screen bottom, and cleared
    * only by ScrollUp, ScrollReset and SetToDefaults. While true, ScrollDown does nothing and the
    * down arrow is hidden; Draw never clears it. Its companion m_i32_ChartVerticalOffset counts
    * how many pixels the chart has been scrolled up from the top, starting at 0.
    */
   public boolean m_bool_AtBottom;

   /**
    * Stores the applet before resetting the scroll state; SetToDefaults itself needs no applet,
    * but every drawing and scrolling method does.
    */
   public void ObjectOneTimeInitialize(GS60_Applet _applet)
   {
      applet = _applet;
      SetToDefaults();
   }

   public void ObjectOneTimeDestroy()
   {
   }

   /**
    * Same effect as ScrollReset: the chart goes back to the top and the bottom flag is cleared, so
    * the next Draw shows the down arrow unless the whole chart already fits on screen.
    */
   public void SetToDefaults()
   {
      m_i32_ChartVerticalOffset = 0;
      m_bool_AtBottom = false;
   }

   ///////////////////////////////////////////////////////////////////////////
   // PUBLIC METHODS
   ///////////////////////////////////////////////////////////////////////////
   public void Draw(final BJC_Game p_BJC_Game, final BJC_Render ref_Render)
   {
      // All of these come from the game object: the chart rules, a scratch strategy object and
      // chart, and a scratch string buffer. PrivateDrawChartRow clears and refills that same
      // buffer, so its contents never survive a row call.
      final BJC_Casino m_p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
      final BJC_Rules p_BJC_Rules = p_BJC_Game.m_p_BJC_Rules_Chart;
      final BJC_Strategy p_BJC_Strategy = p_BJC_Game.m_p_BJC_Strategy_Temp;
      final BJC_StrategyChart p_BJC_StrategyChart =
            p_BJC_Game.m_p_BJC_StrategyChart_Temp;
      final BJC_StringBuffer p_BJC_StringBuffer = p_BJC_Game.m_p_BJC_StringBuffer_TempA;
      // Every positional_data lookup in this class falls back to 1 when the table is null, so the
      // chart still lays out, with 1-pixel rows, widths and margins, instead of throwing.
      final int i32_ChartBlockHeight = ((applet.positional_data != null) ? applet.positional_data[0][207] : 1);
      applet.isUsedLightFont = false;

      ///////////////////////////////////////////////////////////
      // MAKE SURE RESOURCES ARE LOADED
      ///////////////////////////////////////////////////////////

      if ((applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES == null)
            || applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES
                  .isLoaded() == false)
      {
         // Each of the three chart images uses the same lazy pattern. The wrapper object is
         // created only when its slot is null, and LoadImage runs whenever the slot was null or
         // reports not loaded, so an image that failed to load is retried on the next frame.
         // PrivateDrawChartRow draws these images without checking them, which is why they are
         // prepared before any row.
         if (applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES == null)
         {
            applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES = new GS60_Android_Image();
         }
         applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES
               .LoadImage("/chart_yes.png");
      }
      if ((applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL == null)
            || applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL
                  .isLoaded() == false)
      {
         if (applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL == null)
         {
            applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL = new GS60_Android_Image();
         }
         applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL
               .LoadImage("/chart_greensquare.png");
      }
      if ((applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL == null)
            || applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL
                  .isLoaded() == false)
      {
         if (applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL == null)
         {
            applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL = new GS60_Android_Image();
         }
         applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL
               .LoadImage("/chart_redsquare.png");
      }

      ///////////////////////////////////////////////////////////
      // GET THE STRATEGY CHART FOR THE CHART RULES
      ///////////////////////////////////////////////////////////
      p_BJC_Strategy.GetStrategyChart(p_BJC_Rules, p_BJC_StrategyChart);

      ///////////////////////////////////////////////////////////
      // DRAW SCREEN
      ///////////////////////////////////////////////////////////
     applet.menu_mgr.cur_menu_activation_time = (int) SystemClock.uptimeMillis() - 2000;
     // The call just above refills the scratch chart from the chart rules on every frame, so the
     // bit fields read by the row calls below follow any rule change. The menu activation time is
     // set to two seconds before now, just before the shared background overlay is drawn.
     applet.PROJ_DrawMenuBackgroundOverlay();

      // Load the scroll arrow images used as touch points
      if((applet.menu_mgr.menuVScrollArrowImage == null) || (applet.menu_mgr.menuVScrollArrowImage.isLoaded() == false))
      {
         // Same create-then-load pattern as the chart images; the arrow sheet is kept on the menu
         // manager rather than on the render object.
         if(applet.menu_mgr.menuVScrollArrowImage == null)
         {
        	applet.menu_mgr.menuVScrollArrowImage = new GS60_Android_Image();
         }
        applet.menu_mgr.menuVScrollArrowImage.LoadImage("/menu_arrows.png");
      }

      // The arrow sheet is split into a 2 by 2 grid, each sub-image being half the sheet's width
      // and half its height; for example, a 64x48 sheet gives 32x24 sub-images.
      final int sub_image_width = applet.menu_mgr.menuVScrollArrowImage.getWidth() >> 1;
      final int sub_image_height = applet.menu_mgr.menuVScrollArrowImage.getHeight() >> 1;

      // Blink phase that flips every half second. The uptime is truncated to int, masked
      // non-negative and taken mod 1000: 12,234 ms gives 234, which is below 500, so frame 1,
      // while 12,700 ms gives 700 and frame 0. The index moves the source origin by one sub-image
      // height.
      final int frame_index = (((int) SystemClock.uptimeMillis() & 0x7fffffff) % 1000) < 500 ? 1 : 0;

      // The up arrow appears only once the chart has been scrolled at all. Its box is centered
      // horizontally and sits just above positional_data[0][210], the same value added to every
      // row's y below.
      if (m_i32_ChartVerticalOffset > 0)
      {
         applet.menu_mgr.menuVScrollArrowImage.DrawSubImage(
               (applet.dph_screen_w__use_macro_instead - sub_image_width) >> 1,
      	 	 (((applet.positional_data != null) ? applet.positional_data[0][210] : 1) - sub_image_height - 1),
               sub_image_width, sub_image_height,
               (applet.dph_screen_w__use_macro_instead - sub_image_width) >> 1,
               (((applet.positional_data != null) ? applet.positional_data[0][210] : 1) - sub_image_height - 1) - (frame_index * sub_image_height),
               0xFFFFFF,
               0);
         applet.NoClip();
         // The hotspot box is the same rectangle the arrow was drawn into, registered with the
         // values 10 and 24; the down arrow below uses 11 where this one uses 10.
         applet.Touchscreen_HotspotRegistry_AddHotspot(
        	 (applet.dph_screen_w__use_macro_instead  - sub_image_width) >> 1,
        	 (((applet.positional_data != null) ? applet.positional_data[0][210] : 1) - sub_image_height - 1),
       		   sub_image_width,
       		   sub_image_height,
       		   10,
       		   24);
      }

      // Running y of the next block, measured from the chart's start and shifted up by the scroll
      // offset. At offset 0 the first title is at y 0; at offset 100 it is at -100, above the
      // visible band. Each block adds i32_ChartBlockHeight whether or not it was drawn, so
      // skipping a block never shifts the blocks after it.
      int i32_PosVerticalPixel =  - m_i32_ChartVerticalOffset;
      // Left x of a chart of width positional_data[0][255] centered on the screen: a 480-pixel
      // screen and a 400-pixel chart give (480-400)>>1 = 40. PrivateDrawChartRow computes the same
      // value as i32_CenterScreenX and measures every column from it.
      final int i32_RightMargin = ((applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][255] : 1))) >> 1);
      // Lower edge of the visible band. A block is drawn only when its y is at least
      // positional_data[0][209] and at most this value, which is the screen height less
      // positional_data[0][253]. The test checks only the block's top, so a drawn block can reach
      // up to one block height below this value.
      final int i32_ChartHeight = (applet.dph_screen_h__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][253] : 1)));

      /***********************************************************************
       * SPLIT TABLE
       ***********************************************************************/

      // SPLIT TABLE TITLE
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // Section titles come from external text table 0 (246 here, 247 and 248 for the later
         // tables). They are drawn left-aligned at the chart's left edge, offset down by
         // positional_data[0][210] like every other block.
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.Set(applet.external_text_mgr.GetString(0,246), true);
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_RightMargin, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // TABLE AXIS LABELS
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // Font and color are set here, just before the two axis labels. The first label is drawn
         // at the screen's horizontal center and the second at the chart's left edge, each with
         // its own final anchor argument.
         applet.bjc_font.SetFontAndColor(0x00FAFAFA, 0x00000000, 0x00000000);
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.Set(applet.external_text_mgr.GetString(0,296), true);
         applet.DrawString(p_BJC_StringBuffer.Get_GS60_String(), (applet.dph_screen_w__use_macro_instead >> 1), i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 1);
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.Set(applet.external_text_mgr.GetString(0,297), true);
         applet.DrawString(p_BJC_StringBuffer.Get_GS60_String(), i32_RightMargin, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // SPLIT TABLE HEADER (dealer upcards)
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // Action 0 draws only the upcard headings 2 through A. PrivateDrawChartRow does not read
         // the label chars or the mask for it, so '0' and 0 have no effect.
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // Nonzero actions draw a two-character label, here 2 and 2, plus one cell per dealer
         // upcard taken from the matching 10-bit mask. PrivateDrawChartRow only compares the
         // action against 0, so actions 1, 2 and 3 draw the same way.
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '2', '2', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_22);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '3', '3', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_33);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '4', '4', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_44);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '5', '5', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_55);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '6', '6', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_66);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '7', '7', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_77);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '8', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_88);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '9', '9', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_99);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'T', 'T', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_TT);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 1, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', 'A', p_BJC_StrategyChart.m_i16_bits_23456789TA_Split_AA);
      }
      // The split section takes 13 blocks: the title, the axis labels, the header and ten pair
      // rows.
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      /***********************************************************************
       * DOUBLE TABLE
       ***********************************************************************/


      // DOUBLE TABLE TITLE
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      // The extra block added just before this title leaves one empty row between the split and
      // double tables; the hit table gets the same gap before its title.
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.Set(applet.external_text_mgr.GetString(0,247), true);
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_RightMargin, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // DOUBLE TABLE HEADER (dealer upcards)
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // The double table first lists rows labelled A plus a second card, from A2 to A8, each
         // read from its own Double mask.
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '2', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A2);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '3', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A3);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '4', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A4);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '5', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A5);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '6', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A6);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '7', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A7);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_A8);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      // Only a 4-pixel gap, not a full block, separates the A rows from the second header and the
      // total rows. Two more such gaps appear in the hit table, so the whole layout is 62 blocks
      // plus 12 pixels tall.
      i32_PosVerticalPixel += 4;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // A space in the first label column lines up single-digit totals such as 8 with two-digit
         // ones such as 10 and 11, which split their digits across the two label characters.
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_08);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '9', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_09);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '0', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_10);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 2, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '1', p_BJC_StrategyChart.m_i16_bits_23456789TA_Double_11);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // HIT TABLE TITLE
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      // Hit section: title, header, nine A rows from A2 to AA, a 4-pixel gap, a header, twenty
      // total rows from 2 to 21, another 4-pixel gap and a closing header, for 34 blocks and 8
      // pixels in all.
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.Set(applet.external_text_mgr.GetString(0,248), true);
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_RightMargin, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // HIT TABLE HEADER (dealer upcards)
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '2', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A2);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '3', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A3);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '4', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A4);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '5', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A5);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '6', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A6);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '7', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A7);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A8);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', '9', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_A9);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', 'T', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_AT);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), 'A', 'A', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_AA);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      i32_PosVerticalPixel += 4;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '2', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_02);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '3', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_03);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '4', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_04);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '5', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_05);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '6', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_06);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '7', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_07);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_08);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), ' ', '9', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_09);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '0', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_10);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '1', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_11);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '2', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_12);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '3', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_13);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '4', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_14);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '5', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_15);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '6', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_16);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '7', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_17);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '8', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_18);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '1', '9', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_19);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '2', '0', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_20);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 3, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '2', '1', p_BJC_StrategyChart.m_i16_bits_23456789TA_Hit_21);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;
      i32_PosVerticalPixel += 4;
      if((i32_PosVerticalPixel >= (((applet.positional_data != null) ? applet.positional_data[0][209] : 1))) && (i32_PosVerticalPixel <= i32_ChartHeight))
      {
         // The closing header repeats the upcard headings under the last total row; the increment
         // after it leaves y at the layout's end, which the bottom test uses.
         PrivateDrawChartRow(p_BJC_Game, ref_Render, 0, i32_PosVerticalPixel + (((applet.positional_data != null) ? applet.positional_data[0][210] : 1)), '0', '0', 0);
      }
      i32_PosVerticalPixel += i32_ChartBlockHeight;

      // Handle the drawing of the down arrow when scrolled into the middle of the chart...
      // Once the end of the chart lies above the screen bottom, the chart
      // counts as fully scrolled down.
      if (i32_PosVerticalPixel < applet.dph_screen_h__use_macro_instead)
      {
         // Example: with 20-pixel blocks the layout is 62*20+12 = 1252 pixels tall. On an
         // 800-pixel screen, 100-pixel steps leave the end at 852 or more up to offset 400. At
         // offset 500 it is at 752, so the flag is set and further ScrollDown calls are ignored.
         m_bool_AtBottom = true;
      }

      // The flag is tested after the update above, so the very frame that first reaches the bottom
      // already hides the down arrow.
      if(!m_bool_AtBottom)
      {
         // The down arrow is centered near the screen bottom, one sub-image height and one pixel
         // below the point positional_data[0][254] above the bottom. Its source origin is one
         // sub-image width left of the destination, so it reads the sheet's other column from the
         // up arrow, with the same blink row shift.
         applet.menu_mgr.menuVScrollArrowImage.DrawSubImage(
               (applet.dph_screen_w__use_macro_instead - sub_image_width) >> 1,
        	 ((applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][254] : 1)) + sub_image_height + 1),
               sub_image_width, sub_image_height,
               ((applet.dph_screen_w__use_macro_instead - sub_image_width) >> 1) - sub_image_width,
               ((applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][254] : 1)) + sub_image_height + 1) - (frame_index * sub_image_height),
               0xFFFFFF,
               0);
         applet.NoClip();
         // This hotspot covers the drawn down-arrow box, using 11 where the up arrow uses 10, and
         // exists only while the bottom has not been reached.
         applet.Touchscreen_HotspotRegistry_AddHotspot(
        	 (applet.dph_screen_w__use_macro_instead  - sub_image_width) >> 1,
        	 ((applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][254] : 1)) + sub_image_height + 1),
       		   sub_image_width,
       		   sub_image_height,
       		   11,
       		   24);
      }

      /***********************************************************************
       * SOFTKEY INDICATORS
       ***********************************************************************/
      if(((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false)) &&
         ((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false)))
      {
         // The soft-button sheet uses the same create-then-load pattern and is likewise stored on
         // the menu manager.
         if(applet.menu_mgr.menuGraphicalSoftbuttons == null)
         {
        	applet.menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
         }
        applet.menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
       }

       // Soft button sheet holds 4 columns and 2 rows (normal / held)
       final int subimage_w = applet.menu_mgr.menuGraphicalSoftbuttons.getWidth() / 4;
       // For example, a 256x96 sheet gives 64x48 buttons; only the first column is read here,
       // since the source x offset is subimage_w times 0.
       final int subimage_h = applet.menu_mgr.menuGraphicalSoftbuttons.getHeight() / 2;

      // THIS SCREEN ALWAYS HAS A BACK BUTTON
      applet.left_soft_btn_is_drawn = true;
      // The back button is marked drawn on every pass, at a fixed spot above the bottom edge. When
      // it is held, the source origin sits one button height above the destination, showing the
      // sheet's lower row. Otherwise the origin equals the destination and the upper row shows.
      if(applet.left_soft_btn_is_hold)
      {
   	     applet.menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(((applet.positional_data != null) ? applet.positional_data[0][231] : 1),
   	    		                                               ((applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][232] : 1)) - subimage_h),
   	                                                           subimage_w, subimage_h,
   	                                                           (((applet.positional_data != null) ? applet.positional_data[0][231] : 1) - (subimage_w * 0)),
   	                                                           (applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][232] : 1)) - (subimage_h * 2),
   	                                                           0xFFFFFF,
   	                                                           0);
         applet.NoClip();
      }
      else
      {
         applet.menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(((applet.positional_data != null) ? applet.positional_data[0][231] : 1),
      		                                                   (applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][232] : 1) - subimage_h),
                                                               subimage_w, subimage_h,
                                                               (((applet.positional_data != null) ? applet.positional_data[0][231] : 1) - (subimage_w * 0)),
                                                               applet.dph_screen_h__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][232] : 1) - subimage_h,
                                                               0xFFFFFF,
                                                               0);
         applet.NoClip();
      }

   }

   /**
    * Draws one chart row with its top at pixel i32_PosY. Action 0 draws the ten upcard headings;
    * any other action draws the two label chars and ten cells colored from i32_23456789TA_Bits. In
    * that mask, bit 9 is the dealer-2 column and bit 0 the ace column. It relies on Draw having
    * loaded the three cell images, and it shares Draw's scratch string buffer.
    */
   public void PrivateDrawChartRow(final BJC_Game p_BJC_Game, final BJC_Render ref_Render, final int i32_Action, final int i32_PosY, final char ch_C, final char ch_C2, final int i32_23456789TA_Bits)
   {

      // Draw passes y plus positional_data[0][210], so this rejects exactly the rows whose
      // unshifted y is negative, on top of Draw's own band test.
      if(i32_PosY < ((applet.positional_data != null) ? applet.positional_data[0][210] : 1))
      {
         // ROW IS ABOVE THE VISIBLE AREA
         return ;
      }

      final BJC_StringBuffer p_BJC_StringBuffer = p_BJC_Game.m_p_BJC_StringBuffer_TempA;

      // Read again here rather than passed in, with the same null fallback as Draw; the mark
      // inside a green cell is centered vertically against it.
      final int i32_ChartBlockHeight = ((applet.positional_data != null) ? applet.positional_data[0][207] : 1);

      // Same formula as Draw's i32_RightMargin, so headings, labels and cells share one left edge.
      final int i32_CenterScreenX = ((applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][255] : 1))) >> 1);

      // Every column has this width: columns 0 and 1 hold the labels, and upcard column c sits at
      // column c+2.
      final int i32_ChartBlockWidth = ((applet.positional_data != null) ? applet.positional_data[0][206] : 1);

      if(i32_Action == 0)
      {
         // TABLE'S "DEALER" HEADER VALUES
         int i32_Col = 0;
         // Headings start one pixel right of their column's edge; with a left edge of 40 and width
         // 20, '2' goes at 40+20*2+1 = 81 and 'A' at 40+20*11+1 = 261.
         int i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('2');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 1;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('3');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 2;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('4');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 3;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('5');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 4;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('6');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 5;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('7');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 6;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('8');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 7;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('9');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 8;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('T');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         i32_Col = 9;
         i32_X = i32_CenterScreenX  + (i32_ChartBlockWidth * (i32_Col+2)) + 1;
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar('A');
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_X, i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
      }
      else
      {
         // LEFT SIDE LABELS
         p_BJC_StringBuffer.Clear();
         // The first label char goes at column 0's edge. The second goes at column 1's edge moved
         // left by positional_data[0][208], the same shift the cells use.
         p_BJC_StringBuffer.AppendChar(ch_C);
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_CenterScreenX  + (i32_ChartBlockWidth * 0), i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         p_BJC_StringBuffer.Clear();
         p_BJC_StringBuffer.AppendChar(ch_C2);
         ref_Render.Render_DrawLeftJustifiedTextNoWrap(i32_CenterScreenX - (((applet.positional_data != null) ? applet.positional_data[0][208] : 1)) + (i32_ChartBlockWidth * 1), i32_PosY, ref_Render.Render_GetScreenWidth(), 0, 1, p_BJC_StringBuffer.Get_GS60_String());
         // CHART CELLS
         for (int i32_Col = 0; i32_Col <= 9;  ++i32_Col)
         {
            // Cells start positional_data[0][208] pixels left of their column edge, while the
            // headings above them start one pixel right of it.
            final int i32_BlockX = i32_CenterScreenX + (i32_ChartBlockWidth * (i32_Col+2)) - (((applet.positional_data != null) ? applet.positional_data[0][208] : 1));
            // BIT SET: THE ACTION APPLIES AGAINST THIS DEALER UPCARD
            if(((i32_23456789TA_Bits >> (9 - i32_Col)) & 1) != 0)
            {
               // Example: a mask of 0x3F0 has bits 9 through 4 set. Columns 0 to 5 (upcards 2 to
               // 7) draw green with the mark, and columns 6 to 9 (8, 9, T, A) draw red.
               applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL.DrawImage(i32_BlockX, i32_PosY, 0xFFFFFF, 0);
               // DRAW MARK CENTERED INSIDE THE BLOCK
               int i32_chart_yes_width = applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES.getWidth();
               int i32_chart_yes_height = applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES.getHeight();
               // The mark is centered with the odd pixel on the left: a 20-pixel block and a
               // 13-pixel mark give (20-13+1)/2 = 4, leaving 4 pixels on the left and 3 on the
               // right; the vertical offset is computed the same way.
               applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES.DrawImage((((i32_ChartBlockWidth - i32_chart_yes_width) + 1)/2) + i32_BlockX, (((i32_ChartBlockHeight - i32_chart_yes_height) + 1)/2) + i32_PosY, 0xFFFFFF, 0);
            }
            else
            {
               // A clear bit gives a plain red cell with no mark. Bits above bit 9 are never read,
               // so an all-zero mask draws a fully red row.
               applet.proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL.DrawImage(i32_BlockX, i32_PosY, 0xFFFFFF, 0);
            }
         }
      }

   }

   /**
    * Returns to the top; the next Draw evaluates the bottom flag again for offset 0.
    */
   public void ScrollReset()
   {
      m_i32_ChartVerticalOffset = 0;
      m_bool_AtBottom = false;
   }

   public void ScrollUp()
   {
      // Steps by an eighth of the screen height, 100 pixels on an 800-pixel screen, and clears the
      // bottom flag so ScrollDown works again. Draw sets the flag back if the end is still above
      // the screen bottom.
      m_i32_ChartVerticalOffset -= (applet.dph_screen_h__use_macro_instead / 8);
      m_bool_AtBottom = false;   // YOU JUST SCROLLED UP

      // The clamp keeps the first title from being pushed below y 0: an offset of 50 minus a
      // 100-pixel step becomes 0, not -50.
      if (m_i32_ChartVerticalOffset < 0 )
      {
         m_i32_ChartVerticalOffset  = 0;
      }
   }

   public void ScrollDown()
   {
	  // The flag reflects the last Draw, not the current offset, so a Draw has to run between
	  // calls for this check to stop at the bottom.
	  if (!m_bool_AtBottom)   // ONLY SCROLL WHILE MORE CHART REMAINS BELOW
	  {
	     // There is no upper clamp here; the offset only stops growing once a Draw has seen the
	     // layout's end above the screen bottom.
	     m_i32_ChartVerticalOffset += (applet.dph_screen_h__use_macro_instead / 8);
	  }
   }

}
