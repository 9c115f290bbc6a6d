package com.pellerio.bj2free;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;

import java.io.FileInputStream;
import java.io.FileOutputStream;

class GS60_Applet {
	private GS60_Applet			applet;
	private boolean				builtin_asset_download_mgr__already_performed_termination_logic;
	private int					builtin_asset_download_mgr__app_version_upon_last_success;
	private int					builtin_asset_download_mgr__checking_for_updates_file_index;
	private boolean				builtin_asset_download_mgr__checking_for_updates_right_now;
	private boolean				builtin_asset_download_mgr__done_checking_for_updates;
	private String				builtin_asset_download_mgr__downloading_message;
	private int					builtin_asset_download_mgr__failed_try_counter;
	private boolean				builtin_asset_download_mgr__must_get_updates_next_time;
	private boolean				builtin_asset_download_mgr__previous_crash_detected;
	public ProgressDialog		builtin_asset_download_mgr__progress_dialog;
	private boolean				builtin_asset_download_mgr__ready_to_download_next_file;
	private int					builtin_asset_download_mgr__required_file_count;
	private String[]			builtin_asset_download_mgr__required_file_list;
	public int					dph_screen_h__use_macro_instead;
	public int					dph_screen_w__use_macro_instead;
	public GS60_Net				m_GS60_Net;
	public String				net_post_data;
	public int					network__userid;

    private void BuiltinAssetDownloadMgr_TriggerNextDownload() {
    	// Files already in the pack are skipped, so the index stops at the first missing file. If
    	// every file is present, the cleanup branch below runs.
    	while (builtin_asset_download_mgr__checking_for_updates_file_index < builtin_asset_download_mgr__required_file_count) {
    		boolean already_exists = GS60_AssetMgr.PackFileExists(builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index]);
    		if (already_exists) {
    			builtin_asset_download_mgr__checking_for_updates_file_index++;
    		} else {
    			break;
    		}
    	}
    	
    	if (builtin_asset_download_mgr__checking_for_updates_file_index < builtin_asset_download_mgr__required_file_count) {
    		if (builtin_asset_download_mgr__downloading_message != null) {
				Message msg = Message.obtain(GS60_Android_Main.gs60_android_main.GS60_Android_MessageHandler, 3, builtin_asset_download_mgr__downloading_message);
				msg.sendToTarget();
    		}
        	
            StringBuffer sb_bidl = new StringBuffer(1023);
            sb_bidl.setLength(0);
            if ((applet.m_GS60_Net == null) ) {
            	applet.m_GS60_Net = new GS60_Net();
            	if (applet.m_GS60_Net != null) {
            		if (applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead("PROJ_DL_Server", "")) != 0) {
            			applet.m_GS60_Net = null;
            		}
            	}
            }
            sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_Download_URL", ""));
            sb_bidl.append("?rnd=");
            // The uptime is truncated to int and may overflow when multiplied, but the mask keeps
            // only the low 16 bits, giving 0..65535. This varies the request URL between calls.
            int rnd = ((int)android.os.SystemClock.uptimeMillis() * (applet.network__userid + 1)) & 0x0000FFFF;
            sb_bidl.append(rnd);
            String f = sb_bidl.toString();
        	applet.m_GS60_Net.GetFileInit(f, 80, 2);
        	// The buffer is reused for the POST body, which starts with "&" and carries the
        	// language, app name and requested file name.
        	sb_bidl.setLength(0);
            sb_bidl.append("&lang=eng");
            sb_bidl.append("&app=");
            sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_APP_NAME", "unspecified"));
            sb_bidl.append("&filename=");
            sb_bidl.append(builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index]);
            applet.net_post_data = null;
            applet.net_post_data = sb_bidl.toString();
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
            } catch (Exception e) {
            }
            applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);
        	
            // If the net object is busy, the callback gets status 2 at once and no thread is
            // started.
            if (applet.m_GS60_Net.Idle() != true) {
                BuiltinAssetDownloadMgr_Download_Callback(2, null, 0);                	
            } else {
                String temp = builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index];

                Thread t = new Thread(new Runnable() {
                     public void run() {
                        int retval;
                        try {
                        	retval = applet.m_GS60_Net.GetFileExecute(temp);
                        } catch (Exception e) {
                        	// Any exception becomes status -8 with the data cleared, so the
                        	// callback never sees a partial buffer.
                        	retval = -8;
	                        try {
	                        	applet.m_GS60_Net.file_data = null;
	                        	applet.m_GS60_Net.file_data_len = 0;
	                        } catch (Exception f) {
	                        	// If m_GS60_Net can no longer be reached, the thread ends without
	                        	// calling back.
	                        	return;
	                        }
                        }
    					try {
    						// The callback runs under the shared sync lock, and file_data is
    						// released only after the callback has used it.
    						synchronized (GS60_Android_Main.gs60_android_main.sync) {
    	        				BuiltinAssetDownloadMgr_Download_Callback(retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len);
    	    					applet.m_GS60_Net.file_data = null;
    						}
    					} catch (Exception e) {
    					}
                     }
                });
                t.setPriority(3);
                t.start();
            }
    	} else {
    		// With every required file present, any "pa_bidl" file whose name does not exactly
    		// match a required entry is deleted.
    		String [] files = GS60_Android_Main.gs60_android_main.getFilesDir().list();
    		
    		for (int j = 0; j < files.length; j++) {
    	        if (files[j].startsWith("pa_bidl") == true) {
    	            boolean should_delete = true;
    	            for (int k = 0; k < builtin_asset_download_mgr__required_file_list.length; k++) {
    	                if (files[j].equals(builtin_asset_download_mgr__required_file_list[k])) {
    	                    should_delete = false;
    	                    break;
    	                }
    	            }
    	            if (should_delete == true) {
    		            try {
    		            	GS60_Android_Main.gs60_android_main.deleteFile(files[j]);
    		            } catch (Exception e) {
    		            }
    	            }
    	        }
    	    }
    		
        	// Storing this value makes the next Load see a matching version and not force another
        	// update.
        	builtin_asset_download_mgr__app_version_upon_last_success = android.R.id.background;
        	builtin_asset_download_mgr__must_get_updates_next_time = false;
        	builtin_asset_download_mgr__previous_crash_detected = false;
        	builtin_asset_download_mgr__failed_try_counter = 0;
        	builtin_asset_download_mgr__done_checking_for_updates = true;
        	builtin_asset_download_mgr__checking_for_updates_right_now = false;
    	}
    }

	/**
	 * This is polled repeatedly and returns true once assets are ready.
	 * startApp_Helper__DelayedAssetInitialization runs at most once, guarded by the termination
	 * flag.
	 */
	public boolean BuiltinAssetDownloadMgr_IsDone() {
		// While this flag is set, the built-in asset download below is skipped.
		boolean fool_stupid_java_into_not_erroring_out = true;
		if (fool_stupid_java_into_not_erroring_out) {
			if (GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() != null) {
				if (builtin_asset_download_mgr__already_performed_termination_logic == false) {
					builtin_asset_download_mgr__already_performed_termination_logic = true;
					startApp_Helper__DelayedAssetInitialization(); 
				}
			}
			return GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() != null;
		}
		
		if (builtin_asset_download_mgr__progress_dialog != null) {
			builtin_asset_download_mgr__progress_dialog.setMax(m_GS60_Net.cur_download__len);
			builtin_asset_download_mgr__progress_dialog.setProgress(m_GS60_Net.cur_download__cur);
		}
		
		// The flag is cleared before triggering, so each time it is set starts only one download
		// step.
		if (builtin_asset_download_mgr__ready_to_download_next_file == true) {
			builtin_asset_download_mgr__ready_to_download_next_file = false;
			BuiltinAssetDownloadMgr_TriggerNextDownload();
		}
		
		if (builtin_asset_download_mgr__done_checking_for_updates == true) {
			// Termination runs once: it hides the dialog through message 3 with no text, saves
			// state, and clears the asset manager before positional data is reloaded and
			// initialization runs.
			if (builtin_asset_download_mgr__already_performed_termination_logic == false) {
				builtin_asset_download_mgr__already_performed_termination_logic = true;
				if (builtin_asset_download_mgr__progress_dialog != null) {
					Message msg = Message.obtain(GS60_Android_Main.gs60_android_main.GS60_Android_MessageHandler, 3, null);
					msg.sendToTarget();
				}
				builtin_asset_download_mgr__downloading_message = null;
				
	    		BuiltinAssetDownloadMgr_Save(true);
	    		
				GS60_AssetMgr.Clear();
				
				if (applet != null) {
					applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();
				}
				
				startApp_Helper__DelayedAssetInitialization();
			}
			return true;
		}
		if (builtin_asset_download_mgr__checking_for_updates_right_now == true) {
			return false;
		}

		// Load and then Save(true) mark a run as in progress. If the process dies before the flag
		// is written again, the next Load finds running set and counts a crash.
		BuiltinAssetDownloadMgr_Load();
    	BuiltinAssetDownloadMgr_Save(true);

    		// A check is made only after a detected crash or a version change. Otherwise the
    		// manager is marked done with no network traffic.
    		if (builtin_asset_download_mgr__previous_crash_detected == true || builtin_asset_download_mgr__must_get_updates_next_time == true) {
    			builtin_asset_download_mgr__checking_for_updates_right_now = true;
        		StringBuffer sb_bidl = new StringBuffer(1023);
                sb_bidl.setLength(0);
                if ((applet.m_GS60_Net == null) ) {
                	applet.m_GS60_Net = new GS60_Net();
                	if (applet.m_GS60_Net != null) {
                		if (applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead("PROJ_DL_Server", "")) != 0) {
                			applet.m_GS60_Net = null;
                		}
                	}
                }
                sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_Check_URL", ""));
                sb_bidl.append("?rnd=");
                int rnd = ((int)android.os.SystemClock.uptimeMillis() * (applet.network__userid + 1)) & 0x0000FFFF;
                sb_bidl.append(rnd);
                String f = sb_bidl.toString();
            	applet.m_GS60_Net.GetFileInit(f, 80, 2);
            	sb_bidl.setLength(0);
                sb_bidl.append("&lang=eng");
                sb_bidl.append("&app_version=");
                sb_bidl.append(android.R.id.background);
                sb_bidl.append("&app=");
                sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_APP_NAME", "unspecified"));
                // The longer screen side is always sent as w and the shorter as h, so rotation
                // does not change the request; for example, 480x800 sends w=800 and h=480.
                sb_bidl.append("&w=");sb_bidl.append(dph_screen_w__use_macro_instead > dph_screen_h__use_macro_instead ? dph_screen_w__use_macro_instead : dph_screen_h__use_macro_instead);
                sb_bidl.append("&h=");sb_bidl.append(dph_screen_w__use_macro_instead < dph_screen_h__use_macro_instead ? dph_screen_w__use_macro_instead : dph_screen_h__use_macro_instead);
                applet.net_post_data = null;
                applet.net_post_data = sb_bidl.toString();
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
                } catch (Exception e) {
                }
                applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);
            	
                if (applet.m_GS60_Net.Idle() != true) {
                    BuiltinAssetDownloadMgr_Check_Callback(2, null, 0);                	
                } else {
                    String temp = null;
                	
                    Thread t = new Thread(new Runnable() {
                         public void run() {
                            int retval;
                            try {
                            	retval = applet.m_GS60_Net.GetFileExecute(temp);
                            } catch (Exception e) {
                            	retval = -8;
    	                        try {
    	                        	applet.m_GS60_Net.file_data = null;
    	                        	applet.m_GS60_Net.file_data_len = 0;
    	                        } catch (Exception f) {
    	                        	return;
    	                        }
                            }
        					try {
        						synchronized (GS60_Android_Main.gs60_android_main.sync) {
        	        				BuiltinAssetDownloadMgr_Check_Callback(retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len);
        	    					applet.m_GS60_Net.file_data = null;
        						}
        					} catch (Exception e) {
        					}
                         }
                    });
                    t.setPriority(3);
                    t.start();
                }
    		} else {
    			builtin_asset_download_mgr__done_checking_for_updates = true;
    		}
    		
    return false;
	}
	
    public void BuiltinAssetDownloadMgr_EvaluateProjUpdate_LookForPiggybackData(byte [] file, int file_len) {
    	
    }

    /**
     * The file layout is a tag byte 13, then a 32-bit version, the crash flag, the must-update
     * flag, a 32-bit failed-try count and the running flag. Load reads them in this same order.
     */
    private void BuiltinAssetDownloadMgr_Save(boolean running) {
	FileOutputStream	out = null;
	boolean				delete	= false;
	
	try {
		out = GS60_Android_Main.gs60_android_main.openFileOutput("builtin_asset_download_mgr.sav", Context.MODE_PRIVATE);
		applet.LoadSave_Write8(out, 13);
	} catch (Exception e) {
		out = null;
	}
	
	try {
    	applet.LoadSave_Write32(out, builtin_asset_download_mgr__app_version_upon_last_success);
    	applet.LoadSave_WriteBool(out, builtin_asset_download_mgr__previous_crash_detected);
    	applet.LoadSave_WriteBool(out, builtin_asset_download_mgr__must_get_updates_next_time);
    	applet.LoadSave_Write32(out, builtin_asset_download_mgr__failed_try_counter);
    	applet.LoadSave_WriteBool(out, running);
	} catch (Exception e) {
	}
	
	if (out != null) {
		try {
			out.close();
		} catch (Exception e) {
		}
	}
	
	if (delete == true) {
		try {
			GS60_Android_Main.gs60_android_main.deleteFile("builtin_asset_download_mgr.sav");
		} catch (Exception e) {
		}
	}
}

private void BuiltinAssetDownloadMgr_Load() {
	FileInputStream	in	= null;
	
	try {
		in = GS60_Android_Main.gs60_android_main.openFileInput("builtin_asset_download_mgr.sav");
		if (in == null) {
			in = null;
		} else {
			int		i = applet.LoadSave_ReadU8(in);
    		// A leading byte other than 13 means an unknown format, so the stream is dropped
    		// before any fields are read.
    		if (i != 13) {
    			try {
					in.close();
				} catch (Exception e) {
				}
    			in = null;
    		}
		}
	} catch (Exception e) {
		in = null;
	}
						
	// The default is true, so if the reads below do not complete, the run is still counted as
	// crashed.
	boolean	running	= true;
	
	try {
		builtin_asset_download_mgr__app_version_upon_last_success = applet.LoadSave_ReadS32(in);
		builtin_asset_download_mgr__previous_crash_detected = applet.LoadSave_ReadBool(in);
		builtin_asset_download_mgr__must_get_updates_next_time = applet.LoadSave_ReadBool(in);
		builtin_asset_download_mgr__failed_try_counter = applet.LoadSave_ReadS32(in);
		running = applet.LoadSave_ReadBool(in);
	} catch (Exception e) {
	}
	
	if (in != null) {
		try {
			in.close();
		} catch (Exception e) {
		}
	}
	
	// The stored value is compared with the same constant written on success in
	// TriggerNextDownload. Any mismatch forces an update check.
	if (builtin_asset_download_mgr__app_version_upon_last_success != android.R.id.background) {
		builtin_asset_download_mgr__must_get_updates_next_time = true;
	}
	
	// A stored running flag means the last session never finished, so it is treated as a crash and
	// the failed-try count goes up.
	if (running == true) {
		builtin_asset_download_mgr__previous_crash_detected = true;
		builtin_asset_download_mgr__failed_try_counter++;
	}
}
	
	/**
	 * The outline lies inside the w×h box, and the corner pixels are drawn twice. w and h should
	 * be at least 1.
	 */
	public void DrawRect(int x, int y, int w, int h) {
    	FillRect(x, y, w, 1);
    	FillRect(x, y, 1, h);
    	FillRect(x + w - 1, y, 1, h);
    	FillRect(x, y + h - 1, w, 1);
	}
	
	public void DrawVerticalGradient(int x, int y, int w, int h, int c_top, int c_bottom) {
		for (int j = 0; j < h; j++) {
			// One 1-pixel row is drawn per step, so the cost grows with h.
			applet.SetColor((int)ModulateTwoColors(c_bottom, c_top, j, h));
			applet.FillRect(x, y + j, w, 1);
		}
	}

	public void DrawHorizontalGradient(int x, int y, int w, int h, int c_left, int c_right) {
		for (int j = 0; j < w; j++) {
			applet.SetColor((int)ModulateTwoColors(c_right, c_left, j, w));
			applet.FillRect(x + j, y, 1, h);
		}
	}
	
    public void DrawCircle(int _x, int _y, int r, int border_color, int fill_color, boolean filled) {
    	// A filled circle is drawn by the renderer in fill_color alone. border_color is not used
    	// on this path.
    	if (filled == true) {
    		SetColor(fill_color);
    		GS60_Android_Main.gs60_android_main.gs60_android_renderer.DrawCircle(_x, _y, r);
    		return;
    	}
    	// Radii are in 14-bit fixed point (1.0 = 16384, 8192 = 0.5). The ring spans r-0.5 to
    	// r+0.5, so for r = 10 the squares are 9.5² = 90.25 and 10.5² = 110.25, each scaled by
    	// 16384.
    	int r1_sqr = (r<<14) - (8192);
    	int r2_sqr = (r<<14) + (8192);
    	// The square is taken in long and shifted back by 14, so it stays in the same fixed-point
    	// scale without overflowing int for the radii used here.
    	r1_sqr = (int)((long)r1_sqr * (long)r1_sqr >> 14);
    	r2_sqr = (int)((long)r2_sqr * (long)r2_sqr >> 14);
    	
    	int start_x = 0;
    	// Only one octant is walked, from y = r down to where y meets start_x. The eight FillRect
    	// calls below mirror each span into the other seven octants.
    	for (int y = r; y >= start_x; y--) {
    		int 	y_sqr = (int)((long)(y<<14) * (long)(y<<14) >> 14);

    		if (y_sqr <= r1_sqr) {
    			// This is the inner edge of the ring, rounded to a whole pixel by adding 0.5
    			// (8192) before dropping the 14 fraction bits. Rows above the inner radius have no
    			// hole, so start_x is 0.
    			start_x = (applet.ComputeSqrt(r1_sqr - y_sqr) + 8192) >> 14;
    		} else {
    			start_x = 0;
    		}
    		
    		int end_x = (applet.ComputeSqrt(r2_sqr - y_sqr) + 8192) >> 14;
    		
    		// Clamping keeps the span width end_x - start_x from going negative near the octant
    		// boundary.
    		if (end_x < start_x) {
    			start_x = end_x;
    		}
    		
    		SetColor(border_color);
    		FillRect(_x + start_x, _y + y, end_x - start_x, 1);
    		// The span [start_x, end_x) is mirrored to the left, and the +1 keeps it the same
    		// width on that side.
    		FillRect(_x - end_x + 1, _y + y, end_x - start_x, 1);
    		FillRect(_x + start_x, _y - y, end_x - start_x, 1);
    		FillRect(_x - end_x + 1, _y - y, end_x - start_x, 1);
    		FillRect(_x + y, _y + start_x, 1, end_x - start_x);
    		FillRect(_x + y, _y - end_x + 1, 1, end_x - start_x);
    		FillRect(_x - y, _y + start_x, 1, end_x - start_x);
    		FillRect(_x - y, _y - end_x + 1, 1, end_x - start_x);
    		
    		if (filled) {
    			SetColor(fill_color);
    			if (start_x > 0) {
        			FillRect(_x - start_x + 1, _y + y, (start_x << 1) - 1, 1);
        			FillRect(_x - start_x + 1, _y - y, (start_x << 1) - 1, 1);
    			}
    	    	FillRect(_x - y, _y - start_x + 1, (y << 1) + 1, (start_x << 1) - 1);
    		}
        }
    }
}
