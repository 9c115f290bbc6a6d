/*
 * Holds a one-step confirmation control: once activated it waits for game key code 1800, records a
 * commit and deactivates itself. A caller activates it, forwards key codes to KeyPress and polls
 * UserHasCommit. Reset or SetToDefaults clears the active, commit and choice flags before reuse.
 * Draw keeps the choice within 0..1 and derives screen positions from the render size and the
 * selected seat.
 */
package com.pellerio.bj2free;

class BJC_UserControlDeal
{

    private GS60_Applet applet;

    /**
     * Byte flags used as booleans, where nonzero means active or committed; IsActive and
     * UserHasCommit return them widened to int.
     */
    public byte m_i8_Active;
    public byte m_i8_UserChoice;
    public byte m_i8_UserCommit;

    public BJC_UserControlDeal()
    {
    }

    // ========== Object per instance Methods ==========

    public void ObjectOneTimeInitialize(
        GS60_Applet _applet
    )
    {
        applet = _applet;
        // Initialization ends with every flag cleared, so the control starts inactive until
        // Activate is called.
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
    } // Fermant.

    public void Draw(
        BJC_Game p_BJC_Game,
        BJC_Render ref_Render
    )
    {
        // User choice range limiting.
        if ( m_i8_UserChoice < 0 )
        {
            m_i8_UserChoice = 0;
        }

        if ( m_i8_UserChoice > 1 )
        {
            m_i8_UserChoice = 1;
        }

        // ycenter is half of the screen height after subtracting 20; a 320-pixel screen gives (320
        // - 20) / 2 = 150.
        int ycenter = ( ref_Render.Render_GetScreenHeight() );
        ycenter -= ( 20 );
        ycenter /= 2;

        int xcenter;

        int i32_PlayerSeatIndex = p_BJC_Game.m_i8_TableSelectSeatIndex;

        // Seat index 2 gives one sixth of the width, seat 1 half, and any other index five sixths;
        // a 240-pixel screen gives 40, 120 or 200.
        if ( 2 == i32_PlayerSeatIndex )
        {
            xcenter = ref_Render.Render_GetScreenWidth();
            xcenter /= 6;
        }
        else if ( 1 == i32_PlayerSeatIndex )
        {
            xcenter = ref_Render.Render_GetScreenWidth();
            xcenter /= 2;
        }
        else
        {
            xcenter = ref_Render.Render_GetScreenWidth();
            xcenter /= 6;
            xcenter *= 5;
        }

        xcenter = ref_Render.Render_GetScreenWidth();
        xcenter /= 2;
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
        // Key presses are ignored while inactive or after a commit, so a second 1800 cannot commit
        // again.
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
                case 1800:
                {
                    m_i8_UserCommit = 1;
                }
                break;

                default:
                {
                }
                break;
        }

        // The commit flag stays set after deactivation until Reset or SetToDefaults, which lets
        // callers read it through UserHasCommit.
        if ( m_i8_UserCommit != 0 )
        {
            Deactivate();
        }
    } // Fermant.




}
