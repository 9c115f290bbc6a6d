/*
 * Presents a two-option prompt whose choice is 0 or 1, drawn as a HUD image with a highlight and
 * two touch hotspots. Activate reads the current table's true count to set a hint: 1 when the
 * count is at least 2, outside play mode 1. If cheater mode is on, it preselects that hint.
 * KeyPress moves the choice, commits directly through codes 1001 or 1002, or commits through 1800.
 * In play mode 1 a choice that differs from the hint is swapped for the hint and held in state 2
 * until another 1800 arrives. Callers poll UserHasCommit after the control deactivates on commit.
 */
package com.pellerio.bj2free;

class BJC_UserControlInsurance
{
    private GS60_Applet applet;

    public byte m_i8_Active;
    public byte m_i8_UserChoice;
    public byte m_i8_UserCommit;

    /**
     * Filled at initialization with GetString(0, 289), (0, 290) and (0, 291).
     */
    public String[] m_ActionCmdStr;

    /**
     * State 1 accepts a commit from 1800; state 2 is entered when play mode 1 replaces the choice
     * with the hint, and the next 1800 returns to state 1.
     */
    public byte m_i8_CurrentState;
    public byte m_i8_CurrentCountdown;
    public byte m_i8_Hint_Operation;

    public BJC_UserControlInsurance()
    {
        m_ActionCmdStr = new String[3];
    }

    // ========== Object per instance Methods ==========

    public void ObjectOneTimeInitialize(
        GS60_Applet _applet
    )
    {
        applet = _applet;

        for (int i = 0; i < 3; ++i)
        {
            m_ActionCmdStr[i] = applet.external_text_mgr.GetString( 0,  289 + i);
        }

        SetToDefaults();
    } // Fermant.

    public void ObjectOneTimeDestroy()
    {
        return; // Fermant.
    } // Fermant.

    // ========== Object Methods ==========

    public void SetToDefaults()
    {
        m_i8_Active = 0;
        m_i8_UserCommit = 0;
        m_i8_UserChoice = 0;
        m_i8_Hint_Operation = 0;

        // Starting in state 1 lets the first 1800 commit. Reset leaves the state and the hint
        // unchanged.
        m_i8_CurrentState = 1;
    } // Fermant.

    public void Draw(
        BJC_Game p_BJC_Game,
        BJC_Render ref_Render
    )
    {
        int w = ref_Render.hud_insurance.getWidth();
        int h = ref_Render.hud_insurance.getHeight();

        // The image is centred horizontally and its centre placed at one third of the screen
        // height. A 240x320 screen with a 200x60 image gives x = 20 and y = 106 - 30 = 76.
        int x = ( applet.dph_screen_w__use_macro_instead - w ) >> 1;
        int y = ( applet.dph_screen_h__use_macro_instead / 3) - ( h / 2);

        ref_Render.hud_insurance.DrawImage(x, y, 0xffffff, 0);

        // Every positional_data lookup falls back to 1 when the table is null, so without it the
        // row shifts down by one pixel.
        y += ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 194 ] : 1 );

        // The left half of the image and the right half, which starts at the screen's horizontal
        // centre, are registered with values 50 and 49; both are shortened by the same vertical
        // offset.
        applet.Touchscreen_HotspotRegistry_AddHotspot( x, y, ( w >> 1 ), h - ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 194 ] : 1 ), 50, 24 );
        applet.Touchscreen_HotspotRegistry_AddHotspot( applet.dph_screen_w__use_macro_instead >> 1, y, ( w >> 1 ), h - ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 194 ] : 1 ), 49, 24 );

        w = ref_Render.hud_insurance2.getWidth();
        h = ref_Render.hud_insurance2.getHeight();

        boolean draw_hilight = false;

        // While a touch is held inside the row, the highlight goes under whichever of the two
        // slots contains the touch point. Each slot starts at x plus positional_data[0][192] or
        // [193] and is as wide as hud_insurance2.
        if ( true == applet.touchscreen__held && applet.touchscreen__cur_y >= y && applet.touchscreen__cur_y <= y + h )
        {
            if ( applet.touchscreen__cur_x >= x + ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 192 ] : 1 ) && applet.touchscreen__cur_x <= x + ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 192 ] : 1 ) + w )
            {
                draw_hilight = true;
                x += ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 192 ] : 1 );
            }
            else if ( applet.touchscreen__cur_x >= x + ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 193 ] : 1 ) && applet.touchscreen__cur_x <= x + ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 193 ] : 1 ) + w )
            {
                draw_hilight = true;
                x += ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 193 ] : 1 );
            }
        }

        // With key control on and no touch highlight, the highlight follows the current choice:
        // choice 1 uses offset 192, anything else uses 193.
        if ( true == applet.allow_key_control )
        {
            if ( false == draw_hilight )
            {
                draw_hilight = true;
                x += ( 1 == m_i8_UserChoice ? ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 192 ] : 1 ) : ( applet.positional_data!=null ? applet.positional_data[ 0 ][ 193 ] : 1 ) );
            }
        }

        if ( true == draw_hilight )
        {
            ref_Render.hud_insurance2.DrawImage(x, y, 0xffffff, 0);
        }

    } // Fermant.

    public void Activate()
    {
        // A negative selected table index is clamped to 0 before it indexes the casino's table
        // array.
        int iTableIndex = applet.m_p_BJC_Game.m_i8_TableSelectTableIndex;
        if (iTableIndex < 0)
        {
            iTableIndex = 0;
        }


        BJC_Casino p_BJC_Casino = applet.m_p_BJC_Game.m_p_BJC_Casino;
        BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[iTableIndex];
        BJC_Pile p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;

        // The hint and preselection are computed only on the change from inactive to active, so
        // calling Activate again while active keeps the user's current choice. In play mode 1 the
        // hint keeps its previous value.
        if (0 == m_i8_Active)
        {
            if (p_BJC_Casino.m_i8_PlayMode != 1)
            {
                if (p_BJC_Pile.m_i16_TrueCount >= 2)
                {
                    m_i8_Hint_Operation = 1;
                }
                else
                {
                    m_i8_Hint_Operation = 0;
                }
            }

            // Cheater mode is checked for expiry before its flag is read; when it is off, the
            // choice starts at 0.
            applet.CheckCheaterModeNotExpired(false);
            if (0 != applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode)
            {
                m_i8_UserChoice = m_i8_Hint_Operation;
            }
            else
            {
                m_i8_UserChoice = 0;
            }
        }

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

                case 1800:
                {
                    // A commit from 1800 happens only in state 1. In state 2, 1800 just returns to
                    // state 1, so a further 1800 then commits the hint.
                    if (1 == m_i8_CurrentState)
                    {
                        m_i8_UserCommit = 1;

                        // In play mode 1 a choice that differs from the hint is replaced by the hint and not committed yet.
                        if (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 1
                                && m_i8_UserChoice != m_i8_Hint_Operation)
                        {
                            m_i8_UserChoice = m_i8_Hint_Operation;
                            m_i8_CurrentCountdown = 20;
                            m_i8_CurrentState = 2;
                            m_i8_UserCommit = 0;
                        }
                    }
                    else if (2 == m_i8_CurrentState)
                    {
                        m_i8_CurrentState = 1;
                    }
                }
                break;



                // Codes 1600 and 1500 set the choice to 0 and 1 without committing, and 1100
                // copies the hint into the choice.
                case 1600:
                {
                    if (0 != m_i8_UserChoice)
                    {
                        m_i8_UserChoice = 0;
                    }
                }
                break;

                case 1500:
                {
                    if (0 == m_i8_UserChoice)
                    {
                        m_i8_UserChoice = 1;
                    }
                }
                break;

                case 1100:
                {
                    m_i8_UserChoice = m_i8_Hint_Operation;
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
