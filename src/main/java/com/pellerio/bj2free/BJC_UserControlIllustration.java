/*
 * Shows a text dialog loaded from external text and reports when the user has dismissed it.
 * LoadFromFormatedExternalText resets the control, reads a layout string, takes the digit after
 * the first '~' as an avatar id and keeps the rest as dialog text. It activates the control only
 * when that text is non-empty. While active, Draw queues one GS60_DialogBox on the applet's dialog
 * list and commits and deactivates once that list is empty; key codes 1700 and 1800 also commit.
 * ObjectOneTimeInitialize must run first, because it creates the three text buffers that Reset and
 * loading use.
 */
package com.pellerio.bj2free;

class BJC_UserControlIllustration
{

    private GS60_Applet applet;

    public byte m_i8_Active;
    public byte m_i8_UserCommit;



    public byte m_i8_CurrentState;
    public byte m_i8_CurrentCountdown;
    /**
     * Set to 1 once the dialog box has been queued, so repeated Draw calls add it only once;
     * cleared on commit and by Reset.
     */
    public byte m_i8_DialogCreated;


    public int  m_Avatar_ID;
    public int m_i32_DollarAmount;
    public int  m_i32_PreviousBetDollarAmount;

    public StringBuffer m_Dialog_Text;
    public StringBuffer m_Layout_Text;
    public StringBuffer m_Message_Text;



    public BJC_UserControlIllustration()
    {
    }

    // ========== Object per instance Methods ==========

    public void ObjectOneTimeInitialize(
        GS60_Applet _applet
    )
    {
        applet = _applet;

        // Reset and LoadFromFormatedExternalText clear and fill these buffers in place, so they
        // may only be called between this initialization and ObjectOneTimeDestroy.
        m_Dialog_Text = new StringBuffer( 1024 );

        m_Layout_Text = new StringBuffer( 1024 );
        m_Message_Text = new StringBuffer( 1024 );


        SetToDefaults();
    } // Fermant.

    public void ObjectOneTimeDestroy()
    {
        m_Dialog_Text = null;

        m_Layout_Text = null;
        m_Message_Text = null;


        return; // Fermant.
    } // Fermant.

    // ========== Object Methods ==========

    public void SetToDefaults()
    {
        m_i8_Active = 0;

        m_i8_UserCommit = 0;
        m_i32_DollarAmount = 0;

        m_i8_CurrentState = 0;

        m_i8_CurrentCountdown = 0;

        m_i32_PreviousBetDollarAmount = 0;

        m_i8_DialogCreated = 0;
    } // Fermant.

    public void Draw(
        BJC_Game p_BJC_Game,
        BJC_Render ref_Render
    )
    {
        if (0 == m_i8_Active)
        {
            return; // Fermant.
        }

        if (0 != m_i8_UserCommit)
        {
            return; // Fermant.
        }



        // A dialog is queued only when the text has at least two characters.
        if (1 < m_Dialog_Text.length())
        {
            if (0 == (m_i8_DialogCreated))
            {
                applet.dialogs.addElement(new GS60_DialogBox(applet, m_Dialog_Text.toString(), 3, false, 0));
                applet.dialog_needs_repaint = true;

                m_i8_DialogCreated = 1;
            }
        }

        // The dialog has been dismissed once no dialogs remain.
        if (0 == applet.dialogs.size())
        {
            m_i8_UserCommit = 1;
            m_i8_DialogCreated = 0;
            Deactivate();
        }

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
        m_i8_CurrentCountdown = 0;
        m_i8_DialogCreated = 0;

        m_Dialog_Text.setLength(0);

        // The avatar id stays 2 when the loaded text has no character after the '~'.
        m_Avatar_ID = 2;


        m_Layout_Text.setLength(0);
        m_Message_Text.setLength(0);
    } // Fermant.

    public int UserHasCommit()
    {
        return (m_i8_UserCommit);
    } // Fermant.

    public void KeyPress(int i32_GameKeyCode)
    {
        if (0 == m_i8_Active)
        {
            return; // Fermant.
        }

        if (0 != m_i8_UserCommit)
        {
            return; // Fermant.
        }

        switch (i32_GameKeyCode)
        {
            case 1700:
            {
                m_i8_UserCommit = 1;
            }
            break;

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

        if (m_i8_UserCommit != 0)
        {
            Deactivate();
        }
    } // Fermant.



    public boolean LoadFromFormatedExternalText(
                int file,
            int index
    )
    {
        int i = 0;

        Reset();

        applet.external_text_mgr.AppendStringBuffer( m_Layout_Text, file, index );

        // Find the '~' separator; the digit after it is the avatar id.
        for (i = 0; i < m_Layout_Text.length(); i++)
        {
            if (m_Layout_Text.charAt(i) == '~')
            {
                break;
            }
        }

        // i now points just past the '~', or one past the end if none was found. For example,
        // "AB~3Hello" gives i = 3, avatar 3 and dialog text "Hello".
        i++;

        if (i < m_Layout_Text.length() )
        {
            // The value is a plain char offset, so a non-digit character yields a number outside
            // 0..9.
            m_Avatar_ID = m_Layout_Text.charAt(i) - '0';
        }

        // Everything after the avatar id is the dialog text.
        int j;
        for(j = i + 1 ; j < m_Layout_Text.length(); j++)
        {
            m_Dialog_Text.append( m_Layout_Text.charAt(j) );
        }

        // The layout text keeps only the part up to and including the '~'; Math.min covers the
        // case where i ran past the end.
        m_Layout_Text.setLength(Math.min(i, m_Layout_Text.length()));

        // Text with no '~', or with nothing after the avatar digit, collects no dialog text, so
        // the control stays inactive and false is returned.
        if ( m_Dialog_Text.length() > 0 )
        {
            Activate();
        }
        else
        {
            return (false);
        }

        return (true);
    }



}
