/*
 * Holds the blackjack game's shared state and helper objects, and turns key codes into table,
 * seat, illustration and popup actions. The constructor only allocates the helpers.
 * ObjectOneTimeInitializeAndLoad must run next: it initialises each helper with the applet, resets
 * them through SetToDefaults, then loads saved preferences (or sets first-run values) and saves at
 * once. InitializeCasinoGameAccordingToMenuSettings seats the user according to the play mode
 * before the casino initialises. KeyPress then works on the table and seat indices kept here and
 * forwards keys to whichever user controls are active. ObjectOneTimeDestroy releases the helpers
 * and unloads the sounds that LoadPermanentAssets loaded.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

/**
 * Every field is public, so other code can change this state directly without going through these
 * methods.
 */
class BJC_Game
{
   /**
    * Link back to the owning applet, set by the constructor. Preferences, sound, menus, dialogs
    * and usage tracking all go through it, so it must be set before ObjectOneTimeInitializeAndLoad
    * runs.
    */
   public GS60_Applet applet;
   
   /**
    * Holds the tables, seats, play mode, casino index and wallet that most methods here read and
    * change.
    */
   public BJC_Casino m_p_BJC_Casino;
   /**
    * Scratch helpers allocated once and reused. Each is initialised, reset and destroyed together
    * with the others, so a helper added here has to be added to the constructor,
    * ObjectOneTimeInitializeAndLoad, ObjectOneTimeDestroy and, where it has defaults,
    * SetToDefaults.
    */
   public BJC_Money m_p_BJC_Money_Temp;
   public BJC_StringContainer m_p_BJC_StringContainer_Temp;
   public BJC_StringBuffer m_p_BJC_StringBuffer_TempA;
   public BJC_StringBuffer m_p_BJC_StringBuffer_TempB;
   public BJC_StringBuffer m_p_BJC_StringBuffer_TempC;
   public BJC_StringBuffer m_p_BJC_StringBuffer_TempD;
   public BJC_StringBuffer m_p_BJC_StringBuffer_TempE;
   
   public BJC_StringFormat m_p_BJC_StringFormat_Temp;
   public BJC_Rules m_p_BJC_Rules_Temp;
   /**
    * A second rules object kept apart from m_p_BJC_Rules_Temp. It goes through the same
    * initialise, reset and destroy calls.
    */
   public BJC_Rules m_p_BJC_Rules_Chart;
   public BJC_Strategy m_p_BJC_Strategy_Temp;
   public BJC_BetStrategy m_p_BJC_BetStrategy_Temp;
   public BJC_StrategyChart m_p_BJC_StrategyChart_Temp;
   public BJC_StrategyConditions m_p_BJC_StrategyConditions_Temp;
   public BJC_StrategyInitialBet m_p_BJC_StrategyInitialBet_Temp;
   public BJC_StrategyInsurance m_p_BJC_StrategyInsurance_Temp;
   public BJC_StrategyPlayHand m_p_BJC_StrategyPlayHand_Temp;
   public BJC_Chart m_p_BJC_Chart;
   
   /**
    * User input controls. KeyPress forwards a key only to controls whose IsActive returns nonzero.
    * Seat changes are refused while any of them except the deal control is active.
    */
   public BJC_UserControlBet m_p_BJC_UserControlBet;
   public BJC_UserControlDeal m_p_BJC_UserControlDeal;
   public BJC_UserControlInsurance m_p_BJC_UserControlInsurance;
   public BJC_UserControlAction m_p_BJC_UserControlAction;
   public BJC_UserControlLastBet m_p_BJC_UserControlLastBet;
   public BJC_UserControlIllustration m_p_BJC_UserControlIllustration;

   /**
    * Becomes 1 only when the save at the end of ObjectOneTimeInitializeAndLoad returns false.
    * Otherwise it stays 0.
    */
   public byte m_i8_FlagDiskFull;
  
   public int m_i32_Avatar_FirstPhaseTextID;
   public int m_i32_Avatar_LastPhaseTextID;

   /**
    * Reset to 0 when key 1701 leaves an illustration. Decremented when key 1700 steps back past
    * the first recorded illustration step.
    */
   public int m_i32_IllustrateFocusIndex;   
   /**
    * Menu opened whenever KeyPress leaves an illustration or steps back past its start.
    */
   public int m_i32_IllustrateCancelMenuID;

   /**
    * Set to 1 only on a first run with no saved general data. Otherwise it comes from the loaded
    * preferences.
    */
   public byte m_i8_Menu_Option_Sound;
   public byte m_i8_Menu_Option_CheaterMode;
  
   /**
    * Set to 2 just before KeyPress opens the leaderboard menu in play mode 4.
    */
   public byte m_i8_LeaderBoardInvokeMode;
   public byte m_i8_Casino_Entered;
   public byte m_i8_Practice_Entered;
   public byte m_i8_Chart_Entered;   
   public byte m_i8_Menu_Option_ShowCount;
   public byte m_i8_HandAdvisor_Entered;
   
   public int m_i32_Menu_BACK_MenuID;
   /**
    * 0 selects the table and seat handling in KeyPress and 2 selects chart scrolling.
    * SetToDefaults sets it back to 0.
    */
   public int m_i32_Menu_ViewMode;
   /**
    * Table index of the table being browsed or played. It wraps within 0..2 while browsing and is
    * -1 after SetToDefaults.
    */
   public int m_i8_TableSelectTableIndex;
   /**
    * Seat index 0..2 at the chosen table, or -1 while the user has picked no seat.
    */
   public int m_i8_TableSelectSeatIndex;
   /**
    * Set to 1 when a browse key starts switching tables. Further browse keys are ignored until it
    * returns to 0 (SetToDefaults clears it).
    */
   public byte m_i8_SwitchFlag;        
   /**
    * Incoming table, outgoing table and phase counter for the table switch that m_i8_SwitchFlag
    * starts. KeyPress sets all three together.
    */
   public byte m_i8_InTableIndex;    
   public byte m_i8_OutTableIndex;     
   public byte m_i8_AniInPhase;  
   
   public int m_i32_SavedUserData;
   public byte m_i8_SavedActiveDialog;
   public int handTotalBgImage_Index[][] = new int[3][4]; 
   
   public byte m_i8_TournamentSavedFlag;
   

   
   public BJC_Game(GS60_Applet _applet)
   {
      applet = _applet;
      
      // These only allocate. No helper is ready until ObjectOneTimeInitializeAndLoad has run its
      // one-time initialisation.
      m_p_BJC_Casino = new BJC_Casino();
      m_p_BJC_Money_Temp = new BJC_Money();
      m_p_BJC_StringContainer_Temp = new BJC_StringContainer();
      m_p_BJC_StringBuffer_TempA = new BJC_StringBuffer();
      m_p_BJC_StringBuffer_TempB = new BJC_StringBuffer();
      m_p_BJC_StringBuffer_TempC = new BJC_StringBuffer();
      m_p_BJC_StringBuffer_TempD = new BJC_StringBuffer();
      m_p_BJC_StringBuffer_TempE = new BJC_StringBuffer();
      
      m_p_BJC_StringFormat_Temp = new BJC_StringFormat();
      m_p_BJC_Rules_Temp = new BJC_Rules();
      m_p_BJC_Rules_Chart = new BJC_Rules();
      m_p_BJC_Strategy_Temp = new BJC_Strategy();
      m_p_BJC_BetStrategy_Temp = new BJC_BetStrategy();
      m_p_BJC_StrategyChart_Temp = new BJC_StrategyChart();
      m_p_BJC_StrategyConditions_Temp = new BJC_StrategyConditions();
      m_p_BJC_StrategyInitialBet_Temp = new BJC_StrategyInitialBet();
      m_p_BJC_StrategyInsurance_Temp = new BJC_StrategyInsurance();
      m_p_BJC_StrategyPlayHand_Temp = new BJC_StrategyPlayHand();
      m_p_BJC_Chart = new BJC_Chart();
      
      m_p_BJC_UserControlBet = new BJC_UserControlBet();
      m_p_BJC_UserControlDeal = new BJC_UserControlDeal();
      m_p_BJC_UserControlInsurance = new BJC_UserControlInsurance();
      m_p_BJC_UserControlAction = new BJC_UserControlAction();
      m_p_BJC_UserControlLastBet = new BJC_UserControlLastBet();
      m_p_BJC_UserControlIllustration = new BJC_UserControlIllustration();
   }
   
   
   
   public void ObjectOneTimeInitializeAndLoad()
   {
      // Initialises each helper once, passing the applet to those that take it. This must come
      // before SetToDefaults below, which resets the same objects.
      m_p_BJC_Casino.ObjectOneTimeInitialize( applet );
      m_p_BJC_Money_Temp.ObjectOneTimeInitialize();
      m_p_BJC_StringContainer_Temp.ObjectOneTimeInitialize();
      m_p_BJC_StringBuffer_TempA.ObjectOneTimeInitialize();
      m_p_BJC_StringBuffer_TempB.ObjectOneTimeInitialize();
      m_p_BJC_StringBuffer_TempC.ObjectOneTimeInitialize();
      m_p_BJC_StringBuffer_TempD.ObjectOneTimeInitialize();
      m_p_BJC_StringBuffer_TempE.ObjectOneTimeInitialize();
      
      m_p_BJC_StringFormat_Temp.ObjectOneTimeInitialize();
      m_p_BJC_Rules_Temp.ObjectOneTimeInitialize();
      m_p_BJC_Strategy_Temp.ObjectOneTimeInitialize( applet );
      m_p_BJC_BetStrategy_Temp.ObjectOneTimeInitialize( applet );
      m_p_BJC_StrategyChart_Temp.ObjectOneTimeInitialize();
      m_p_BJC_Rules_Chart.ObjectOneTimeInitialize();
      m_p_BJC_StrategyConditions_Temp.ObjectOneTimeInitialize();
      m_p_BJC_StrategyInitialBet_Temp.ObjectOneTimeInitialize();
      m_p_BJC_StrategyInsurance_Temp.ObjectOneTimeInitialize();
      m_p_BJC_StrategyPlayHand_Temp.ObjectOneTimeInitialize();
      m_p_BJC_Chart.ObjectOneTimeInitialize( applet );
      
      m_p_BJC_UserControlBet.ObjectOneTimeInitialize( applet );
      m_p_BJC_UserControlDeal.ObjectOneTimeInitialize( applet );
      m_p_BJC_UserControlInsurance.ObjectOneTimeInitialize( applet );
      m_p_BJC_UserControlAction.ObjectOneTimeInitialize( applet );
      m_p_BJC_UserControlLastBet.ObjectOneTimeInitialize( applet );
      m_p_BJC_UserControlIllustration.ObjectOneTimeInitialize( applet );
      
      // Resets every helper and clears view mode, table and seat before preferences load, so
      // loaded values replace these defaults and not the other way round.
      SetToDefaults();

      // Cleared before the save attempt below, so only a failed save leaves it set.
      m_i8_FlagDiskFull = 0;
      // A false result means no saved general data was loaded. In that case the first-run values
      // are set: sound on, a wallet of 500, five chip packages with their amounts and bonus hours,
      // and a minimum bankroll of 50.
      if ( applet.PROJ_LoadPref_GeneralData() == false )
      {
         m_i8_Menu_Option_Sound = 1;
         m_i8_Casino_Entered = 0;
         m_i8_Chart_Entered = 0;
         m_p_BJC_Casino.m_i32_PlayerWallet = 500;
         
         // Entries 0..4 are filled below, so each of these menu arrays needs at least five slots.
         applet.num_of_get_more_chips = 5;
         applet.menu_mgr.get_more_chips_description[0] = new String("SALE! 50% Off");
         applet.menu_mgr.get_more_chips_description[1] = new String("Great Deal");
         applet.menu_mgr.get_more_chips_description[2] = new String("Players' Club");
         applet.menu_mgr.get_more_chips_description[3] = new String("Big Baller Package");
         applet.menu_mgr.get_more_chips_description[4] = new String("Millionaire's Club!");
         applet.menu_mgr.get_more_chips_price_id[0] = "com.pellerio.bjcfree.rc_1000";
         applet.menu_mgr.get_more_chips_price_id[1] = "com.pellerio.bjcfree.rc_22000";
         applet.menu_mgr.get_more_chips_price_id[2] = "com.pellerio.bjcfree.rc_64000_1";
         applet.menu_mgr.get_more_chips_price_id[3] = "com.pellerio.bjcfree.rc_225000";
         applet.menu_mgr.get_more_chips_price_id[4] = "com.pellerio.bjcfree.rc_1000000";
         applet.menu_mgr.get_more_chips_amount[0] = 1000;
         applet.menu_mgr.get_more_chips_amount[1] = 22000;
         applet.menu_mgr.get_more_chips_amount[2] = 64000;
         applet.menu_mgr.get_more_chips_amount[3] = 225000;
         applet.menu_mgr.get_more_chips_amount[4] = 1000000;
         // Bonus hours for each package, rising from 6 to 36 as the package amount grows.
         applet.menu_mgr.get_more_chips_with_free_cheater_hrs[0] = 6;
         applet.menu_mgr.get_more_chips_with_free_cheater_hrs[1] = 12;
         applet.menu_mgr.get_more_chips_with_free_cheater_hrs[2] = 18;
         applet.menu_mgr.get_more_chips_with_free_cheater_hrs[3] = 24;
         applet.menu_mgr.get_more_chips_with_free_cheater_hrs[4] = 36;
         applet.cheater_mode_price_id = "com.pellerio.bjcfree.cheatermode";
         applet.min_bankroll_threshold = 50;
         // Whole days since the Unix epoch: milliseconds to seconds, then divided by 86400. For
         // example, 1,728,000,000 seconds gives day 20,000. The int cast of seconds holds until
         // 2038.
         applet.last_bankroll_reset_time = (int)(System.currentTimeMillis()/1000)/(60*60*24);
         // Whole minutes since the epoch, with 0 extra minutes added. For example, 1,728,000,000
         // seconds gives 28,800,000.
         applet.free_cheater_mode_mins = 0 + (int)(System.currentTimeMillis()/1000)/(60);
         applet.is_cheater_mode_purchased = false;
        
         // A first run starts with cheater mode unpurchased, unavailable, switched off and not
         // waiting to sync, and with no earned money waiting for a server sync.
         applet.is_cheater_mode_available = false;
         m_i8_Menu_Option_ShowCount = 2;
         m_i8_Menu_Option_CheaterMode = 0;
         applet.need_to_synch_cheater_mode = false;
         applet.cheater_mode_upsell_at_startup_shown = true;
         applet.current_earned_money_before_sync_w_server = 0;
        
         m_p_BJC_Casino.m_cannot_pay_entry_fee = false;
         m_i8_TournamentSavedFlag = 0;
      }
      // Tournament preferences load on every start, whether or not the general data loaded.
      applet.PROJ_LoadPref_Tournament();
      
      // Saves straight after loading, so first-run values are written at once. A false result is
      // recorded as a full disk.
      if ( applet.PROJ_SavePref( 1 ) == false )
         m_i8_FlagDiskFull = 1;
      
      // These two flags always start at 0, whatever was saved.
      m_i8_Practice_Entered = 0;
      m_i8_HandAdvisor_Entered = 0;
   }
   
   
   
   public void ObjectOneTimeDestroy()
   {
      // Destroys the helpers in the same order ObjectOneTimeInitializeAndLoad initialised them.
      m_p_BJC_Casino.ObjectOneTimeDestroy();
      m_p_BJC_Money_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StringContainer_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StringBuffer_TempA.ObjectOneTimeDestroy();
      m_p_BJC_StringBuffer_TempB.ObjectOneTimeDestroy();
      m_p_BJC_StringBuffer_TempC.ObjectOneTimeDestroy();
      m_p_BJC_StringBuffer_TempD.ObjectOneTimeDestroy();
      m_p_BJC_StringBuffer_TempE.ObjectOneTimeDestroy();
      
      m_p_BJC_StringFormat_Temp.ObjectOneTimeDestroy();
      m_p_BJC_Rules_Temp.ObjectOneTimeDestroy();
      m_p_BJC_Strategy_Temp.ObjectOneTimeDestroy();
      m_p_BJC_BetStrategy_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StrategyChart_Temp.ObjectOneTimeDestroy();
      m_p_BJC_Rules_Chart.ObjectOneTimeDestroy();
      m_p_BJC_StrategyConditions_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StrategyInitialBet_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StrategyInsurance_Temp.ObjectOneTimeDestroy();
      m_p_BJC_StrategyPlayHand_Temp.ObjectOneTimeDestroy();
      m_p_BJC_Chart.ObjectOneTimeDestroy();
      
      m_p_BJC_UserControlBet.ObjectOneTimeDestroy();
      m_p_BJC_UserControlDeal.ObjectOneTimeDestroy();
      m_p_BJC_UserControlInsurance.ObjectOneTimeDestroy();
      m_p_BJC_UserControlAction.ObjectOneTimeDestroy();
      m_p_BJC_UserControlLastBet.ObjectOneTimeDestroy();
      m_p_BJC_UserControlIllustration.ObjectOneTimeDestroy();
      
      // Stops all playback first, then unloads the six sounds that LoadPermanentAssets loaded.
      applet.m_GS60_SoundMgr.StopAll();

   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_BLACKJACK_DEALER );
   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_BLACKJACK );   
   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_DEALCARD ); 
   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_SHUFFLE );            
   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_PLAYERWIN );
   this.applet.m_GS60_SoundMgr.Unload( m_Obj_Sound_VICTORY );
   }
   

   
   public void SetToDefaultsKeepGameMode()
   {
      int iGameMode, iCasinoIndex;
      byte  m_i8_TournamentRoundCompleted;
      // SetToDefaults resets the casino, so play mode, casino index and tournament-round state are
      // copied out first and written back afterwards. The chosen mode and casino survive the
      // reset. The local's name matches the casino field, but it is only a temporary.
      iGameMode = m_p_BJC_Casino.m_i8_PlayMode;
      iCasinoIndex = m_p_BJC_Casino.m_i8_CasinoIndex;
      m_i8_TournamentRoundCompleted = m_p_BJC_Casino.m_i8_TournamentRoundCompleted;
      
      SetToDefaults();
      
      m_p_BJC_Casino.m_i8_PlayMode = iGameMode;
      m_p_BJC_Casino.m_i8_CasinoIndex = iCasinoIndex;
      m_p_BJC_Casino.m_i8_TournamentRoundCompleted = m_i8_TournamentRoundCompleted;
   }

   /**
    * Resets every helper and the selection fields. Option flags held in this class, such as sound
    * or cheater mode, are left alone.
    */
   public void SetToDefaults()
   {
      m_p_BJC_Casino.SetToDefaults();
      m_p_BJC_Money_Temp.SetToDefaults();
      m_p_BJC_StringContainer_Temp.SetToDefaults();
      m_p_BJC_StringBuffer_TempA.SetToDefaults();
      m_p_BJC_StringBuffer_TempB.SetToDefaults();
      m_p_BJC_StringBuffer_TempC.SetToDefaults();
      m_p_BJC_StringBuffer_TempD.SetToDefaults();
      m_p_BJC_StringBuffer_TempE.SetToDefaults();
      
      m_p_BJC_Rules_Temp.SetToDefaults();
      m_p_BJC_BetStrategy_Temp.SetToDefaults();
      m_p_BJC_StrategyChart_Temp.SetToDefaults();
      m_p_BJC_Rules_Chart.SetToDefaults();
      m_p_BJC_StrategyConditions_Temp.SetToDefaults();
      m_p_BJC_StrategyInitialBet_Temp.SetToDefaults();
      m_p_BJC_StrategyInsurance_Temp.SetToDefaults();
      m_p_BJC_StrategyPlayHand_Temp.SetToDefaults();
      m_p_BJC_Chart.SetToDefaults();
      
      m_p_BJC_UserControlBet.SetToDefaults( 0, 0 );
      m_p_BJC_UserControlDeal.SetToDefaults();
      m_p_BJC_UserControlInsurance.SetToDefaults();
      m_p_BJC_UserControlAction.SetToDefaults();
      m_p_BJC_UserControlLastBet.SetToDefaults();
      m_p_BJC_UserControlIllustration.SetToDefaults();
      
      m_i32_Menu_ViewMode = 0;
      // -1 for both means no table and no seat are selected.
      m_i8_TableSelectTableIndex = -1;
      m_i8_TableSelectSeatIndex = -1;
      
      m_i8_SwitchFlag = 0;        
   }



   /**
    * Picks the starting table and seat from the casino's play mode, then initialises the casino
    * with its own casino index and play mode.
    */
   public void InitializeCasinoGameAccordingToMenuSettings()
   {
      int iRandomSeed;
      
      iRandomSeed = (int)SystemClock.uptimeMillis();

      // Default is table 0 with no seat, so the user picks a seat on the table screen.
      m_i8_TableSelectTableIndex = 0;
      m_i8_TableSelectSeatIndex = -1;
      // In play modes 4, 1, 2 and 5 the user is seated at once at seat 1 of the chosen table. In all
      // other modes the table index is 0 and the seat stays -1, so the user picks one.
      if ( m_p_BJC_Casino.m_i8_PlayMode == 4 || m_p_BJC_Casino.m_i8_PlayMode == 1 || m_p_BJC_Casino.m_i8_PlayMode == 2 || m_p_BJC_Casino.m_i8_PlayMode == 5 )
      {
         // Mode 5 uses table 2 and modes 1, 2 and 4 use table 0. That table is marked as holding
         // the player, and seat index 1 is taken.
         if ( m_p_BJC_Casino.m_i8_PlayMode == 5 )
         {
            m_i8_TableSelectTableIndex = 2;
            m_p_BJC_Casino.m_pp_BJC_Tablex4[ 2 ].m_i8_PlayerIn = 1;
         }
         else
            m_p_BJC_Casino.m_pp_BJC_Tablex4[ 0 ].m_i8_PlayerIn = 1;
         m_i8_TableSelectSeatIndex = 1;
      }

      // Mode and casino index are read back from the casino's own fields, so values that
      // SetToDefaultsKeepGameMode kept are the ones used.
      m_p_BJC_Casino.Initialize( m_p_BJC_Casino.m_i8_CasinoIndex, m_p_BJC_Casino.m_i8_PlayMode );
   }


   // (1500)/(1600): previous/next table, or previous/next free seat
   // (1700)/(1701): step back / leave the illustration
   // (1800): select
   // (1300)/(1400): scroll up/down
   // (1200): leader board
   public void KeyPress( int i32_GameKeyCode )
   {
      int i;
      BJC_Table p_BJC_Table;
      int idx;
      
      // down/up key for Table&Seat selection.
      if ( m_i32_Menu_ViewMode == 0 )
      {
         // Seat index before this key, used to tell whether the seat changed. It is later reused
         // as a count of free seats.
         int original;
         // In play mode 1, key 1701 leaves the illustration. Focus returns to 0, every open dialog
         // is removed with a repaint flagged, the cancel menu opens, and nothing else in KeyPress
         // runs.
         if (m_p_BJC_Casino.m_i8_PlayMode == 1 && i32_GameKeyCode == 1701)
         {
            m_i32_IllustrateFocusIndex=0;

             // remove any active dialogs
            while (applet.dialogs.size() != 0)
            {
               applet.dialog_needs_repaint = true;
               applet.dialogs.removeElementAt(0);
            }       

            applet.menu_mgr.ActivateMenu( m_i32_IllustrateCancelMenuID );
            return;
         }

         // In mode 1, key 1700 steps back. StepTraces holds the recorded step phases and
         // m_i32_Marker counts them. Example: with traces [0, 4, 9], marker 3 and phase 12, it
         // rewinds to 9. At phase 9 it writes -1 into the last slot, the marker drops to 2, and
         // the phase becomes 4.
         if (m_p_BJC_Casino.m_i8_PlayMode == 1 && i32_GameKeyCode == 1700)
         {
            p_BJC_Table = m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ];
            if(p_BJC_Table.m_i32_Marker > 0 )
            {
               if(p_BJC_Table.m_i32_IllustratePhase > p_BJC_Table.StepTraces[p_BJC_Table.m_i32_Marker-1])
               {
                  p_BJC_Table.m_i32_IllustratePhase = p_BJC_Table.StepTraces[p_BJC_Table.m_i32_Marker-1];
                  p_BJC_Table.m_i32_IllustratePhasePrevious = -1;
                  return;
               }
               else
               {
                  if(p_BJC_Table.m_i32_Marker > 1)
                  {
                     // remove any active dialogs
                     while (applet.dialogs.size() != 0)
                     {
                        applet.dialog_needs_repaint = true;
                        applet.dialogs.removeElementAt(0);
                     }                    
                     p_BJC_Table.StepTraces[--p_BJC_Table.m_i32_Marker] = -1;
                     p_BJC_Table.m_i32_IllustratePhase = p_BJC_Table.StepTraces[p_BJC_Table.m_i32_Marker-1];
                     p_BJC_Table.m_i32_IllustratePhasePrevious = -1;
                     return;
                  }
               }
            }

            // Reached when there is nothing left to rewind to (marker 0, or marker 1 with the
            // phase at or before its step). Focus moves back one and the cancel menu opens.
            m_i32_IllustrateFocusIndex--; 
            
            // remove any active dialogs
            while (applet.dialogs.size() != 0)
            {
               applet.dialog_needs_repaint = true;
               applet.dialogs.removeElementAt(0);
            }       

            applet.menu_mgr.ActivateMenu( m_i32_IllustrateCancelMenuID );
            return;
         }

         // -1 means the user has not entered a table yet. Keys 1500/1600 then browse the three
         // tables and 1800 enters the one shown.
         if ( m_p_BJC_Casino.GetUserCurrentTableIndex() == -1 )
         {
            if ( 1500 == i32_GameKeyCode )
            {
               if ( m_i8_SwitchFlag == 0 )
               {
                  // Index 0 wraps back to 2. The incoming table is the new index and the outgoing
                  // one is the next index. Example: moving back from 0 gives in 2, out (2+1)%3 =
                  // 0.
                  m_i8_TableSelectTableIndex--;      
                  if ( m_i8_TableSelectTableIndex < 0 )
                     m_i8_TableSelectTableIndex = 2;
                  m_i8_SwitchFlag = 1;
                  m_i8_InTableIndex = (byte)m_i8_TableSelectTableIndex;
                  m_i8_OutTableIndex = (byte)( (m_i8_InTableIndex+1)%3 );
                  m_i8_AniInPhase = 0;
               }
            }
            if ( 1600 == i32_GameKeyCode )
            {
               if ( m_i8_SwitchFlag == 0 )
               {
                  // Index 2 wraps to 0. The outgoing table is (in-1+3)%3, where adding 3 keeps the
                  // remainder non-negative. Example: moving on from 2 gives in 0, out 2.
                  m_i8_TableSelectTableIndex++;      
                  if ( m_i8_TableSelectTableIndex >= 3 )
                     m_i8_TableSelectTableIndex = 0;
                  m_i8_SwitchFlag = 1;
                  m_i8_InTableIndex = (byte)m_i8_TableSelectTableIndex;
                  m_i8_OutTableIndex = (byte)( (m_i8_InTableIndex-1+3)%3 );
                  m_i8_AniInPhase = 0;
               }
            }

            // enter the table.
            if ( 1800 == i32_GameKeyCode )
            {
               UserChooseTable();
            }
         }
         else
         {
            // The seat may change only before the deal starts, while no bet, insurance, action,
            // last-bet or illustration control is active, and outside modes 1 and 5, which keep
            // their preset seat.
            if ( m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_i8_DealStarted == 0 
                && m_p_BJC_UserControlBet.IsActive() == 0 
                && m_p_BJC_UserControlInsurance.IsActive() == 0 
                && m_p_BJC_UserControlAction.IsActive() == 0
                && m_p_BJC_UserControlLastBet.IsActive() == 0
                && m_p_BJC_UserControlIllustration.IsActive() == 0
                && m_p_BJC_Casino.m_i8_PlayMode != 1
                && m_p_BJC_Casino.m_i8_PlayMode != 5
 )
            {
               original = m_i8_TableSelectSeatIndex;
               if ( 1500 == i32_GameKeyCode )
               {
                  // Key 1500 looks forward modulo 3 for a free seat (no player, no invited AI, no
                  // bet) and skips the current one. From seat 1 it tries 2 then 0. From -1 it
                  // tries 0 then 1.
                  for ( i = (original+1); i<=(original+2); i++ )
                  {
                     idx = i%3;
                     if ( idx != m_i8_TableSelectSeatIndex && m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_ID == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Invite_AI == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_Lay_Bet == 0 )
                     {
                        m_i8_TableSelectSeatIndex = idx;
                        m_p_BJC_UserControlDeal.Deactivate();
                        break;
                     }
                  }
               }
               if ( 1600 == i32_GameKeyCode )
               {
                  // Key 1600 looks backward the same way, with (i+3)%3 keeping the index
                  // non-negative. From seat 0 it tries 2 then 1. From -1 it tries 1 then 0.
                  for ( i = (original-1); i>=(original-2); i-- )
                  {
                     idx = (i+3)%3;
                     if ( idx != m_i8_TableSelectSeatIndex && m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_ID == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Invite_AI == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_Lay_Bet == 0 )
                     {
                        m_i8_TableSelectSeatIndex = idx;
                        m_p_BJC_UserControlDeal.Deactivate();
                        break;
                     }
                  }
               }
               
               // play key means user "click" on any empty seat (1011,1012,1013) to choose that seat to play.
               if (1011 <= i32_GameKeyCode && 1013 >= i32_GameKeyCode)
               {
                  // Keys 1011..1013 map straight to seats 0..2. The seat is taken only if it has
                  // no player, no invited AI and no bet.
                  idx = i32_GameKeyCode - 1011;
                  if (
                      m_p_BJC_Casino.m_pp_BJC_Tablex4[m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3[idx].m_i8_Player_ID == 0 &&           // must be empty seat.
                      m_p_BJC_Casino.m_pp_BJC_Tablex4[m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3[idx].m_i8_Invite_AI == 0 &&
                      m_p_BJC_Casino.m_pp_BJC_Tablex4[m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3[idx].m_i8_Player_Lay_Bet == 0
                      )
                  {
                     m_i8_TableSelectSeatIndex = idx;
                     m_p_BJC_UserControlDeal.Deactivate();
                  }
               }
               
               // When the seat changed, the deal control is reset and the free seats at this table
               // are counted into original.
               if (m_i8_TableSelectSeatIndex != original)
               {
                  m_p_BJC_UserControlDeal.Reset();
                  original=0;
                  for(idx=0;idx<3;idx++)
                  {
                     if(m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_ID == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Invite_AI == 0 &&
                          m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ idx ].m_i8_Player_Lay_Bet == 0)original++;
                  }
               }

               // Key 1800 with a seat chosen writes 55 into that seat's player ID. That nonzero ID
               // makes the seat fail the free-seat checks above.
               if ( 1800 == i32_GameKeyCode && m_i8_TableSelectSeatIndex >= 0 )
               {
                  m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ].m_pp_BJC_Seatx3[ m_i8_TableSelectSeatIndex ].m_i8_Player_ID = 55;
               }
            }
         }

         // feed any key pressed to User active controls.
         p_BJC_Table= m_p_BJC_Casino.m_pp_BJC_Tablex4[ m_i8_TableSelectTableIndex ];

         // In state 55, key 1400 pages forward and 1300 pages back. The page size is
         // positional_data[0][199], or 1 when that data is null. A forward page is taken only
         // while achievements remain past it. Example: with 5 achievements and page 2, the start
         // moves 0, 2, 4, then stops. Key 1800 clears the count and sets state 52.
         if ( p_BJC_Table.m_i8_TableState == 55 )     // unlocked achievements
         {
            if ( i32_GameKeyCode == 1400 && applet.num_of_achievements_since_last_shuffling > (applet.achievement_popup_cur_ach + (applet.positional_data == null ? 1 : applet.positional_data[0][199])) )
            {
               applet.achievement_popup_cur_ach += (applet.positional_data == null ? 1 : applet.positional_data[0][199]);
            }
            else if ( i32_GameKeyCode == 1300 && applet.achievement_popup_cur_ach > 0 )
            {
               applet.achievement_popup_cur_ach -= (applet.positional_data == null ? 1 : applet.positional_data[0][199]);
            }
            else
            {
               if ( i32_GameKeyCode == 1800 )
               {
                  applet.num_of_achievements_since_last_shuffling = 0;
                  p_BJC_Table.m_i8_TableState = 52;
               }
            }
         }

         // Same paging as above, but here 1800 sets state 1. State 52 set by the block above is
         // not 56, so one key press never runs both blocks.
         if ( p_BJC_Table.m_i8_TableState == 56 )     // unlocked achievements
         {
            if ( i32_GameKeyCode == 1400 && applet.num_of_achievements_since_last_shuffling > (applet.achievement_popup_cur_ach + (applet.positional_data == null ? 1 : applet.positional_data[0][199])) )
            {
               applet.achievement_popup_cur_ach += (applet.positional_data == null ? 1 : applet.positional_data[0][199]);
            }
            else if ( i32_GameKeyCode == 1300 && applet.achievement_popup_cur_ach > 0 )
            {
               applet.achievement_popup_cur_ach -= (applet.positional_data == null ? 1 : applet.positional_data[0][199]);
            }
            else
            {
               if ( i32_GameKeyCode == 1800 )
               {      
                  applet.num_of_achievements_since_last_shuffling = 0;
                  p_BJC_Table.m_i8_TableState = 1;
               }
            }
         }
          
         // Each active control gets the key in this order, and one control handling it does not
         // stop the next. Keys already used above for table, seat or popup handling also reach
         // these controls.
         if ( m_p_BJC_UserControlBet.IsActive() != 0 )
            m_p_BJC_UserControlBet.KeyPress( i32_GameKeyCode );
         if ( m_p_BJC_UserControlDeal.IsActive() != 0 )
            m_p_BJC_UserControlDeal.KeyPress( i32_GameKeyCode );
         if ( m_p_BJC_UserControlInsurance.IsActive() != 0 )
            m_p_BJC_UserControlInsurance.KeyPress( i32_GameKeyCode );
         if ( m_p_BJC_UserControlAction.IsActive() != 0 )
            m_p_BJC_UserControlAction.KeyPress( i32_GameKeyCode );
         if ( m_p_BJC_UserControlLastBet.IsActive() != 0 )
            m_p_BJC_UserControlLastBet.KeyPress( i32_GameKeyCode );
         if ( m_p_BJC_UserControlIllustration.IsActive() != 0 )
            m_p_BJC_UserControlIllustration.KeyPress( i32_GameKeyCode );


         // feed any key pressed to table as command.
         if (i32_GameKeyCode == 1200 && m_p_BJC_Casino.m_i8_PlayMode == 4)
         {
            m_i8_LeaderBoardInvokeMode = 2;
            applet.menu_mgr.ActivateMenu(75);  // invoke leader board here.
         }
      }

      // Chart view: 1300 and 1400 scroll the chart and no other key is handled. Only view modes 0
      // and 2 have handling.
      if ( m_i32_Menu_ViewMode == 2 )
      {
         if ( 1300 == i32_GameKeyCode )
            m_p_BJC_Chart.ScrollUp();
         if ( 1400 == i32_GameKeyCode )
            m_p_BJC_Chart.ScrollDown();
      }
   }  // end KeyPress()

   /**
    * Resets the bet, deal, insurance, action and last-bet controls, then clamps the table index
    * into 0..2. It then records the entry for usage tracking and makes that table the user's
    * current one.
    */
   public void UserChooseTable()
   {
      m_p_BJC_UserControlBet.Reset();
      m_p_BJC_UserControlDeal.Reset();
      m_p_BJC_UserControlInsurance.Reset();
      m_p_BJC_UserControlAction.Reset();
      m_p_BJC_UserControlLastBet.Reset();
      if ( m_i8_TableSelectTableIndex < 0 )
         m_i8_TableSelectTableIndex = 0;
      if ( m_i8_TableSelectTableIndex > 2 )
         m_i8_TableSelectTableIndex = 2;
      // The tracking id is the table index plus 3501, so table 2 gives 3503. The clamp above keeps
      // the id within 3501..3503.
      applet.UsageTracking_Increment( 0, m_i8_TableSelectTableIndex + 3501, 1 );
      m_p_BJC_Casino.SetUserCurrentTableIndex( m_i8_TableSelectTableIndex );
   }
   
   /**
    * Sound handles are allocated with the object. LoadPermanentAssets fills them and
    * ObjectOneTimeDestroy unloads each of them.
    */
   public GS60_Sound m_Obj_Sound_BLACKJACK_DEALER = new GS60_Sound();

   public GS60_Sound m_Obj_Sound_BLACKJACK        = new GS60_Sound();
   public GS60_Sound m_Obj_Sound_DEALCARD         = new GS60_Sound();             
   public GS60_Sound m_Obj_Sound_SHUFFLE  = new GS60_Sound();      
   public GS60_Sound m_Obj_Sound_PLAYERWIN= new GS60_Sound();   
   public GS60_Sound m_Obj_Sound_VICTORY= new GS60_Sound();

   /**
    * Loads all six handles declared above from paths that begin with a slash, each with false as
    * the third argument. It must run before any of these sounds is played.
    */
   public void LoadPermanentAssets() 
   {
      // Sounds
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_BLACKJACK_DEALER,       "/" + "dlr_bj",            false );
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_BLACKJACK,       "/" + "blackjack",            false );
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_DEALCARD,       "/" + "dealcard",            false );
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_SHUFFLE,               "/shuffle",                   false );
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_PLAYERWIN,       "/win",             false );
      
      applet.m_GS60_SoundMgr.Load( m_Obj_Sound_VICTORY,               "/victory",             false );

   }
   
 
}
