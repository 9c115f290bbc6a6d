package com.pellerio.bj2free;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
    public PROJ_Menu_Mgr( GS60_Applet g )
    {
        super( g );
        
        rewards_item__price_id = new String[ 2 ][ 255 ];
        get_more_chips_with_free_cheater_hrs = new int[ 16 ];
        get_more_chips_description = new String[ 16 ];
        int jj;
        // Chip offer descriptions and price ids start as empty strings rather than null.
        for( jj = 0; jj < 16; jj++ )
        {
            get_more_chips_description[ jj ] = new String();
        }
        get_more_chips_price_id = new String[ 16 ];
        for( jj = 0; jj < 16; jj++ )
        {
            get_more_chips_price_id[ jj ] = new String();
        }
        get_more_chips_amount = new int[ 16 ];
        num_of_current_items = new int[ 2 ];
        
        current_leaderboard_period = 0;
        current_leaderboard_filter = 2;
        
        // 0,13,18,25,35,45,55,65,100
        age_range[ 0 ] = 0;
        // Bounds ascend; the largest, 100, fits in a byte.
        age_range[ 1 ] = 13;
        age_range[ 2 ] = 18;
        age_range[ 3 ] = 25;
        age_range[ 4 ] = 35;
        age_range[ 5 ] = 45;
        age_range[ 6 ] = 55;
        age_range[ 7 ] = 65;
        age_range[ 8 ] = 100;
    }
    
    public void PROJ_InitNetworkUpdateDownload()
    {
        // The activity indicator is turned on before any network setup.
        applet.gs60_activity_indicator__like_iphones__enable = true;
        
        /* Clear any pending dynamic file updates */
        applet.FileDownload_RemoveUpdates();
        
        // Set up a request for the updates file:
        sb_large.setLength( 0 );
        // The request path is the PROJ_DL_Path parameter, empty by default, followed by the
        // BJC2_DownloadScript value taken from the updates check file.
        sb_large.append( applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Path", "" ) );
        FileDownload_ExtractStringParameter( "BJC2_DownloadScript", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );
        String f = sb_large.toString();

        applet.m_GS60_Net.GetFileInit( f, 80, 6 );
        
        // Setup post data:
        sb_large.setLength( 0 );
        sb_large.append( "YOUR_KEY=YOUR_SECRET&" );
        sb_large.append( "filename=" );

        // The version sent is the marketing file version already downloaded.
        int version = network_updates__mktg_version_just_now_downloaded;
        String download_file = "MKTG_File";
        
        sb_small.setLength( 0 );
        FileDownload_ExtractStringParameter( download_file, applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small );
        sb_large.append( sb_small.toString() );
        sb_large.append( "&userid=" );
        sb_large.append( applet.network__userid );
        sb_large.append( "&app_version=" );
        sb_large.append( (int)android.R.id.background );
        sb_large.append( "&version=" );
        sb_large.append( version );
                
        applet.net_post_data = null;
        
        applet.net_post_data = sb_large.toString();
        
        // Each header is put in its own try, so one failing put does not skip the others.
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Content-Type", "application/x-www-form-urlencoded" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Content-Language", "en-US" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Connection", "close" ); } catch (Exception e) {}

        applet.m_GS60_Net.GetFile_SetPostData_Text( applet.net_post_data );
        
        /* If the network is available, process the update.  Otherwise, simulate a network failure. */
        if( applet.m_GS60_Net.Idle() )
        {
            // Download in the background and hand the result to the callback.
            Thread t = new Thread( new Runnable()
                {
                    public void run() 
                    {
                        int retval = 0;
                        try
                        {
            					retval = applet.m_GS60_Net.GetFileExecute( "dl_pa_general.bin" );
                        }
                        catch( Exception ex )
                        {
                            try
                            {
                                // -8 marks a failed execute, and file_data is cleared so the
                                // callback never sees a buffer left by an earlier download.
                                retval = -8;
                                applet.m_GS60_Net.file_data = null;
                                applet.m_GS60_Net.file_data_len = 0;
                            }
                            catch( Exception ex3 )
                            {
                                // If even the reset throws, the callback is skipped entirely.
                                return;
                            }
                        }
                        
                        try
                        {
                            /* The GetFileExecute call took a long time to occur, so a new
                                gameflow state may be current.  Free any temporary buffers and
                                call the network callback for this call.  */
                            synchronized( GS60_Android_Main.gs60_android_main.sync )
                            {
                                // Runs under the shared sync lock because this is the download
                                // thread and the game flow may have moved on meanwhile; the
                                // callback reads file_data before the field is cleared below.
                                FileDownload_Mktg_Download_Callback( retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len );
                                
                                // Now, free it:
                                applet.m_GS60_Net.file_data = null;
                            }
                        }
                        catch( Exception ex2 )
                        {
                        }
                    }
                }
            );
            // MIN_PRIORITY+2 is 3, below the normal priority of 5.
            t.setPriority( Thread.MIN_PRIORITY+2 );
            t.start();
        }
        else
        {
            // With the network busy, the same callback runs at once on this thread with code 2 and
            // no data, outside the sync lock.
            FileDownload_Mktg_Download_Callback( 2, null, 0 );
        }
    }
    
    private byte age_range[] = new byte[9];
    public String rewards_item__price_id[][];
    public int get_more_chips_with_free_cheater_hrs[];
    public String get_more_chips_description[];
    public String get_more_chips_price_id[];
    public int get_more_chips_amount[];
    public int num_of_current_items[];
    private String entered_name = null;
    private String entered_password = null;
    private String entered_email = null;

    public int network_updates__mktg_version_just_now_downloaded;    
    public int casino__rules[] = new int[ 255 ];
    public byte text_a_friend_history_buf[][] = new byte[8][64];

    private int current_leaderboard_period;
    private int current_leaderboard_filter;
    
    public StringBuffer sb_large = new StringBuffer( 16383 );
    public StringBuffer sb_small = new StringBuffer( 255 );
   
    public boolean startup_network_called = false;
} //class PROJ_Menu_Mgr
