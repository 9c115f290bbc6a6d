/*
 * Holds a fixed array of 56 players, built in the constructor and then initialized, reset or
 * destroyed slot by slot in matching loops. ObjectOneTimeInitialize must run first, because it
 * stores the applet that SetToDefaults reads for names and that InitializeAllBankrolls reads for
 * play mode and wallet. A switch on player ID gives default bankrolls, which seed the players and
 * cap the gradual refills of recovering players.
 */
package com.pellerio.bj2free;

class BJC_PlayerManager
{
  // Public data **********************************************************
  private GS60_Applet applet;

  // NOTE - new players must be added to this array
  public BJC_Player[] m_pp_BJC_Playerx46 = new BJC_Player[56];

  BJC_PlayerManager()
  {
    int jj;

    for ( jj = 0; jj < 56; jj++ )
    {
      m_pp_BJC_Playerx46[jj] = new BJC_Player();
    }
  }

  public void  ObjectOneTimeInitialize(GS60_Applet _applet)
  {
    int iLoop;
    applet = _applet;

    for(iLoop = 0; iLoop < 56; iLoop++)
    {
      m_pp_BJC_Playerx46[iLoop].ObjectOneTimeInitialize();
    }

    SetToDefaults();
  }

  public void  ObjectOneTimeDestroy()
  {
    int iLoop;

    for(iLoop = 0; iLoop < 56; iLoop++)
    {
      m_pp_BJC_Playerx46[iLoop].ObjectOneTimeDestroy();
    }
  }

  /**
   * IDs 1–10, 11–20, 21–30 and 31–40 map to 9000, 90000, 900000 and 9000000, ID 45 to 5000, and
   * every other ID, including 0, to 0.
   */
  public int GetDefaultBankroll(int i32_Player_ID)
  {
    int i32_Bankroll=0;

    switch ( i32_Player_ID )
    {
      case 0:
        i32_Bankroll = 0;
        break;

      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
        i32_Bankroll = 9000;
        break;

      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
        i32_Bankroll = 90000;
        break;

      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
        i32_Bankroll = 900000;
        break;

      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
        i32_Bankroll = 9000000;
        break;

      case 41:
      case 42:
      case 43:
      case 44:
        i32_Bankroll = 0;
          break;

      case 45:
        i32_Bankroll = 5000;
          break;
    }

    return(i32_Bankroll);
  }

  // Set our some initial bankrolls.
  public void InitializeAllBankrolls()
  {
    int i32_Player_ID;

   // Only play mode 3 seeds bankrolls: IDs 0 to 50 get their switch defaults, and slot 55 takes
   // the casino wallet, which is then zeroed so it is not counted twice.
   if (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 3)
    {
      for ( i32_Player_ID = 0; i32_Player_ID <= 50; i32_Player_ID++ )
      {
        m_pp_BJC_Playerx46[i32_Player_ID].m_p_BJC_Money_Bankroll.SetToDollars( GetDefaultBankroll(i32_Player_ID) );
      }

    // Move the player wallet into the player's bankroll.
      m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SetToDollars( applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet );

    // Empty the wallet now that it has been moved.
      applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet = 0;
    }
  }


  public void SetToDefaults()
  {
    int iLoop;


    for ( iLoop = 0; iLoop < 56; iLoop++ )
    {
      m_pp_BJC_Playerx46[iLoop].SetToDefaults();
    }

    // Player i is named from text entry i+26, so player 55 takes entry 81.
    for ( iLoop = 0; iLoop < 56; iLoop++ )
    {
      m_pp_BJC_Playerx46[iLoop].m_p_BJC_StringBuffer_Name.Set(applet.external_text_mgr.GetString(0, iLoop+26), true);
    }
  }


  public void GrowBankrollOfRecoveringAIPlayer(int i32_Player_ID)
  {
    // Only IDs 1 to 40 qualify. Each call adds a twentieth of the default, e.g. 9000/20 = 450 for
    // ID 5, and only while below the default, so the last step can end above it.
    if (i32_Player_ID >=0 && i32_Player_ID != 0 && i32_Player_ID < 41)
    {
      long i32_DefaultBankroll = GetDefaultBankroll(i32_Player_ID);

      long i32_DefaultBankrollIncrement = i32_DefaultBankroll/20;      //20 plays leading to same bankroll
      long i32_CurrentBankroll = m_pp_BJC_Playerx46[i32_Player_ID].m_p_BJC_Money_Bankroll.GetPositiveDollars();

      if (i32_CurrentBankroll < i32_DefaultBankroll)
      {
        i32_CurrentBankroll += i32_DefaultBankrollIncrement;
        m_pp_BJC_Playerx46[i32_Player_ID].m_p_BJC_Money_Bankroll.SetToDollars(i32_CurrentBankroll);
      }
    }
  }
}
