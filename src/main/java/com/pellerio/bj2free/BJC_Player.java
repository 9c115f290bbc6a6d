/*
 * Bundles one player's bankroll and name, passing each lifecycle call (one-time initialize,
 * destroy, reset to defaults) to both members in the same order.
 */
package com.pellerio.bj2free;

class BJC_Player
{
  public BJC_Money m_p_BJC_Money_Bankroll;    // this player's bankroll
  public BJC_StringBuffer m_p_BJC_StringBuffer_Name;  // player name

  public BJC_Player()
  {
    m_p_BJC_Money_Bankroll= new BJC_Money();    // this player's bankroll
    m_p_BJC_StringBuffer_Name= new BJC_StringBuffer();  // player name
  }

  /**
   * Both members are initialized before SetToDefaults runs, so the reset acts on initialized
   * objects.
   */
  public void ObjectOneTimeInitialize()
  {
    m_p_BJC_Money_Bankroll.ObjectOneTimeInitialize();
    m_p_BJC_StringBuffer_Name.ObjectOneTimeInitialize();

    SetToDefaults();
  }

  public void ObjectOneTimeDestroy()
  {
    m_p_BJC_Money_Bankroll.ObjectOneTimeDestroy();
    m_p_BJC_StringBuffer_Name.ObjectOneTimeDestroy();
  }

  public void SetToDefaults()
  {
    m_p_BJC_Money_Bankroll.SetToDefaults();
    m_p_BJC_StringBuffer_Name.SetToDefaults();
  }
}
