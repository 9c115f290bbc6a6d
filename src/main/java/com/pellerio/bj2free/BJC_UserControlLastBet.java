/*
 * Shows a centred two-option dialog built from external text entries 278, 290 and 291 and records
 * which option the user picks. The choice is 0 or 1: codes 1300 and 1400 move it, 1800 commits the
 * current choice, and 1001 or 1002 set and commit in one step. After a commit the control
 * deactivates and ignores further keys until Reset or SetToDefaults. Callers read the outcome
 * through UserHasCommit and m_i8_UserChoice.
 */
package com.pellerio.bj2free;

class BJC_UserControlLastBet
{

    private GS60_Applet applet;

    public byte m_i8_Active;
    public byte m_i8_UserChoice;
    public byte m_i8_UserCommit;

    public BJC_UserControlLastBet()
    {
    }

    // ========== Object per instance Methods ==========

    public void ObjectOneTimeInitialize( GS60_Applet _applet )
    {
        applet = _applet;
        SetToDefaults();
    } // Fermant.

    public void ObjectOneTimeDestroy()
    {
        return;
    } // Fermant.

    // ========== Object Methods ==========

    public void SetToDefaults()
    {
        m_i8_Active = 0;
        m_i8_UserCommit = 0;
        m_i8_UserChoice = 0;
    } // Fermant.

    public void Draw( BJC_Game p_BJC_Game, BJC_Render ref_Render )
    {
        // User choice range limiting.
        if ( m_i8_UserChoice < 0 )
        {
            m_i8_UserChoice = 0;
        }

        // Clamping keeps the flag selection below valid even if the public field was set outside
        // 0..1.
        if ( m_i8_UserChoice > 1 )
        {
            m_i8_UserChoice = 1;
        }

        int ycenter, xcenter;

        ycenter = ref_Render.Render_GetScreenHeight();
        ycenter /= 2;

        xcenter = ref_Render.Render_GetScreenWidth();
        xcenter /= 2;

        // Both options start with flags 67, and the option matching the choice gets 4 added.
        // Choice 1 therefore draws the first option with 67 and the second with 71.
        int i32_FlagsNo = 67;

        if ( m_i8_UserChoice == 0 )
        {
            i32_FlagsNo += 4;
        }

        int i32_FlagsYes = 67;

        if ( 1 == m_i8_UserChoice )
        {
            i32_FlagsYes += 4;
        }

        // The GetString(0, 290) text pairs with choice 0 and GetString(0, 291) with choice 1; the
        // heading uses flags 83, and the fourth slot is a single space with flags 0.
        ref_Render.Render_DrawDialogText( xcenter, ycenter, 0, 0, applet.external_text_mgr.GetString( 0,  278 ), 83, applet.external_text_mgr.GetString( 0,  290 ), i32_FlagsNo, applet.external_text_mgr.GetString( 0,  291 ), i32_FlagsYes, " ", 0 );

    } // Fermant.

    public void Activate()
    {
        m_i8_Active = 1;
    } // Fermant.

    public void Deactivate()
    {
        m_i8_Active = 0;
    } // Fermant.

    public int IsActive()
    {
        return (m_i8_Active);
    } // Fermant.

    public void Reset()
    {
        m_i8_Active = 0;
        m_i8_UserCommit = 0;
        m_i8_UserChoice = 0;
    } // Fermant.

    public int UserHasCommit()
    {
        return (m_i8_UserCommit);
    } // Fermant.

    public void KeyPress( int i32_GameKeyCode )
    {
        if ( 0 == m_i8_Active )
        {
            return; // Fermant.
        }

        if ( 0 != m_i8_UserCommit )
        {
            return; // Fermant.
        }

        switch ( i32_GameKeyCode )
        {
                case 1300:
                {
                    // Codes 1300 and 1400 only change the choice; nothing is committed until 1800,
                    // 1001 or 1002 arrives.
                    if ( 0 != m_i8_UserChoice )
                    {
                        m_i8_UserChoice = 0;
                    }
                }
                break;

                case 1400:
                {
                    if ( 0 == m_i8_UserChoice )
                    {
                        m_i8_UserChoice = 1;
                    }
                }
                break;

                case 1800:
                {
                    m_i8_UserCommit = 1;
                }
                break;

                case 1001:
                {
                    m_i8_UserChoice = 0;
                    m_i8_UserCommit = 1;
                }
                break;

                case 1002:
                {
                    m_i8_UserChoice = 1;
                    m_i8_UserCommit = 1;
                }
                break;

                default:
                {
                }
                break;
        }

        if ( m_i8_UserCommit != 0 )
        {
            Deactivate();
        }
    } // Fermant.




}
