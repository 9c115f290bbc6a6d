/*
 * Builds an in-memory index from asset names to AssetFile records, drawn from the APK assets and
 * the app's private files directory, then reads an asset's bytes on request. The index is built
 * lazily by ConditionallyReloadFiles on the first exists or load query and kept until Clear or
 * Release resets it. Names with a .jet, .bin or .sav extension and a dl_/pa_ prefix, or a dl-/pa-
 * prefix containing the device size category, are parsed as chunk files whose table of contents
 * adds many entries; other built-in assets are indexed as standalone files. Each AssetFile pairs a
 * ChunkFile source with an offset and size, and readFile reopens that source, skips to the offset
 * and reads size bytes.
 */
package com.pellerio.bj2free;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.util.Hashtable;

class GS60_AssetMgr
{
    /**
     * Drops every entry and lowers files_loaded, so the next exists or load query rescans both
     * sources.
     */
    public static void Clear()
    {
        file_hash.clear();
        files_loaded = false;
    }

    /**
     * Tries the private file first, then the built-in asset, and returns true if either opens; the
     * stream is closed immediately. ChunkFile.open returns null instead of throwing, so a null
     * stream means neither source opened.
     */
    public static boolean PackFileExists(String fname)
    {
        InputStream is = null;

        {
            try
            {
                ChunkFile cf = new ChunkFile(fname, false);

                is = cf.open();
            }
            catch(Exception e)
            {
            }
        }


        if(is == null)
        {
            try
            {
                ChunkFile cf = new ChunkFile(fname, true);

                is = cf.open();
            }
            catch(Exception e)
            {
            }
        }

        if(is != null)
        {
            try
            {
                is.close();
            }
            catch(Exception e)
            {
            }
            return true;
        }

        return false;
    }

    /**
     * Tries the built-in asset before the private file, the reverse of PackFileExists, then reads
     * the first five 3-byte header fields. The file is valid when the fifth field equals the first
     * minus one; for example, a chunk count of 4 and an asset file count of 3 pass.
     */
    public static boolean PackFileIsValid(String fname)
    {
        int chunk_count;
        int asset_file_count;

        InputStream is = null;

        {
            try
            {
                ChunkFile cf = new ChunkFile(fname, true);

                is = cf.open();
            }
            catch(Exception e)
            {
            }
        }

        if(is == null)
        {
            try
            {
                ChunkFile cf = new ChunkFile(fname, false);

                is = cf.open();
            }
            catch(Exception e)
            {
            }
        }

        if(is != null)
        {
            try
            {
                chunk_count = HELPER_Read3Bytes(is);
                // The second to fourth header fields are not needed for this check and are read
                // only to reach the fifth.
                HELPER_Read3Bytes(is);
                HELPER_Read3Bytes(is);
                HELPER_Read3Bytes(is);
                asset_file_count = HELPER_Read3Bytes(is);
            }
            catch(Exception e)
            {
                return false;
            }

            try
            {
                is.close();
            }
            catch(Exception e)
            {
            }

            return (asset_file_count == (chunk_count - 1));
        }

        return false;
    }

    public static void Release()
    {
        Clear();
    }

    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------
    // Private routines follow...
    //-----------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------

    // -------------------
    // Constant and helper routines...
    // -------------------

    private static int HELPER_Read3Bytes(InputStream is)
    {
        // Builds a 24-bit big-endian value; bytes 0x01, 0x02, 0x03 give 0x010203, which is 66051.
        // If read throws, the loop stops and returns what has been assembled so far.
        int retval = 0;
        int j;
        int temp;

        for (j = 0; j < 3; j++)
        {
            try
            {
                temp = is.read();
            } catch (Exception e)
            {
                break;
            }

            retval = (retval << 8) + temp;
        }

        return retval;
    }

    // -------------------
    // ChunkFile structure and methods
    // -------------------

    static class ChunkFile
    {
        /**
         * A null name marks a discrete source, where the asset's own name is the file to open.
         */
        public String fname;
        /**
         * True opens through the APK AssetManager, false through openFileInput in the app's
         * private files directory.
         */
        public boolean builtin;

        public ChunkFile(String _fname, boolean _builtin)
        {
            fname = _fname;
            builtin = _builtin;
        }

        /**
         * Returns null on any failure instead of throwing.
         */
        public InputStream open()
        {
            InputStream stream = null;

            try
            {
                stream = builtin ? android_asset_manager.open(fname) : GS60_Android_Main.gs60_android_main.openFileInput(fname);
            } catch (Exception e)
            {
            }

            return stream;
        }
    }

    // -------------------
    // AssetFile structure and methods
    // -------------------

    ;

    /**
     * Offset is the byte position of the asset's data inside its chunk file. A size of 0, used for
     * discrete entries, means the size is taken from the stream on first read.
     */
    static class AssetFile
    {
        ChunkFile cf;
        public int offset;
        public int size;

        public AssetFile(ChunkFile _cf, int _offset, int _size)
        {
            cf = _cf;
            offset = _offset;
            size = _size;
        }

        /**
         * asset_name is used only for discrete entries; chunk entries open cf.fname and skip to
         * offset.
         */
        public byte[] readFile(String asset_name)
        {
            byte[] retval = null;
            InputStream is = null;

            try
            {
                if (cf.fname == null)
                {
                    is = cf.builtin ? android_asset_manager.open(asset_name) : GS60_Android_Main.gs60_android_main.openFileInput(asset_name);
                    if (size == 0)
                    {
                        // The size found here is stored back into this AssetFile, so later reads
                        // reuse it.
                        size = is.available();
                    }
                } else
                {
                    is = cf.builtin ? android_asset_manager.open(cf.fname) : GS60_Android_Main.gs60_android_main.openFileInput(cf.fname);

                    long remaining = offset;
                    // skip may return 0 before the end of the stream, so reading a single byte
                    // tells a stall apart from real EOF. EOF throws and is swallowed by the outer
                    // catch, so null is returned.
                    while (remaining > 0)
                    {
                        long n = is.skip(remaining);
                        if (n <= 0)
                        {
                            if (is.read() < 0)
                            {
                                throw new EOFException();
                            }
                            n = 1;
                        }
                        remaining -= n;
                    }
                }

                if (is != null)
                {
                    try
                    {
                        retval = new byte[size];
                        // readFully throws if fewer than size bytes remain; the recorded length is
                        // then set to 0 and null is returned.
                        new DataInputStream(is).readFully(retval, 0, size);
                        GS60_Applet.static_applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead = size;
                    } catch (Exception e)
                    {
                        GS60_Applet.static_applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead = 0;
                        retval = null;
                    }
                }
            } catch (Exception e)
            {
            }

            if (is != null)
            {
                try
                {
                    is.close();
                } catch (Exception e)
                {
                }
            }

            return retval;
        }
    }

    ;

    // -------------------
    // Member variables
    // -------------------

    private static AssetManager android_asset_manager = null;
    /**
     * Set as soon as a scan starts, so a scan that fails partway is not retried until Clear.
     */
    private static boolean files_loaded = false;
    /**
     * Keys are asset names without a leading '/'; values are AssetFile records.
     */
    private static Hashtable file_hash = new Hashtable();

    // -------------------
    // Actual working functions
    // -------------------

    private static void ReloadOneChunkFile(String fname, boolean builtin)
    {
        // Header layout: three unused 3-byte fields, the table-of-contents size, then the entry
        // count, 15 bytes in all. Each table-of-contents entry holds a 3-byte size followed by a
        // zero-terminated name.
        StringBuffer sb = new StringBuffer(128);
        ChunkFile cf = new ChunkFile(fname, builtin);
        InputStream is = cf.open();
        int j;
        int k;
        char ch;
        int file_position;
        int asset_file_size;
        int toc_chunk_size;
        int asset_file_count;
        AssetFile af;

        HELPER_Read3Bytes(is); // dummy unused
        HELPER_Read3Bytes(is); // dummy unused
        HELPER_Read3Bytes(is); // dummy unused

        toc_chunk_size = HELPER_Read3Bytes(is);
        asset_file_count = HELPER_Read3Bytes(is);

        // The extra 3 added per entry makes each asset's data start 3 bytes past the previous end.
        // For example, with a table-of-contents size of 100 and a first entry of size 50, the
        // first entry starts at 115 and the second at 168.
        file_position = toc_chunk_size + 12;

        for (j = 0; j < asset_file_count; j++)
        {
            sb.setLength(0);

            file_position += 3;

            asset_file_size = HELPER_Read3Bytes(is);

            // Read the zero-terminated asset name, skipping a leading '/'
            for (k = 0; ; k++)
            {
                ch = '\0';

                try
                {
                    int r = is.read();
                    if (r < 0)
                    {
                        // EOF inside a name also ends the outer loop by pushing j to the count.
                        j = asset_file_count;
                        break;
                    }
                    ch = (char) r;
                } catch (Exception e)
                {
                }

                if ((k == 0) && (ch == '/'))
                {
                } else if (ch != '\0')
                {
                    sb.append(ch);
                } else
                {
                    String stringified_fname = sb.toString();
                    AssetFile existing_af = (AssetFile) file_hash.get(stringified_fname);

                    // A new entry replaces an existing one when the name is absent, when the
                    // existing entry is discrete, or when this chunk file's name sorts before the
                    // existing one's. So chunk entries always override discrete entries, and among
                    // chunk files the alphabetically smallest name wins.
                    if (existing_af == null || existing_af.cf.fname == null || (cf.fname != null && (cf.fname.compareTo(existing_af.cf.fname) < 0)))
                    {
                        af = new AssetFile(cf, file_position, asset_file_size);
                        file_hash.put(stringified_fname, af);
                    }

                    // Advances past the data even when the entry was not kept, so later offsets
                    // stay correct.
                    file_position += asset_file_size;

                    break;
                }
            }
        }

        try
        {
            if (is != null)
            {
                is.close();
            }
        } catch (Exception e)
        {
        }
    }

    private static void ReloadFiles(String[] files, boolean builtin)
    {
        int j;
        AssetFile af;
        // One discrete source is shared by every non-chunk entry from this call.
        ChunkFile discrete_cf = new ChunkFile(null, builtin);

        for (j = 0; j < files.length; ++j)
        {
            boolean accept_as_chunk_file = false;
            String size_name;

            String filename = files[j];

            if (filename.endsWith(".jet") || filename.endsWith(".bin") || filename.endsWith(".sav"))
            {
                if (filename.startsWith("dl_") || filename.startsWith("pa_"))
                {
                    accept_as_chunk_file = true;
                } else if (filename.startsWith("dl-") || filename.startsWith("pa-"))
                {
                    // For example, with a size category of large, dl-large-x.bin is parsed as a
                    // chunk file, while dl-small-x.bin is not and falls through to the branch
                    // below.
                    size_name = GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name();

                    if (size_name != null)
                    {
                        size_name = "-" + size_name + "-";

                        if (filename.indexOf(size_name) >= 0)
                        {
                            accept_as_chunk_file = true;
                        }
                    }
                }
            }

            if (accept_as_chunk_file)
            {
                ReloadOneChunkFile(filename, builtin);
            } else if (builtin && file_hash.containsKey(filename) == false)
            {
                af = new AssetFile(discrete_cf, 0, 0);
                file_hash.put(filename, af);
            }
        }
    }

    /**
     * Built-in assets are scanned before private files, so private chunk files can replace
     * built-in entries under the rule in ReloadOneChunkFile. list("") returns only top-level asset
     * names.
     */
    private static void ConditionallyReloadFiles()
    {
        if (files_loaded == false)
        {
            files_loaded = true;

            android_asset_manager = GS60_Android_Main.gs60_android_main.getAssets();

            try
            {
                String[] asset_files = android_asset_manager.list("");
                ReloadFiles(asset_files, true);
            } catch (Exception e)
            {
            }



            try
            {
                File dir = GS60_Android_Main.gs60_android_main.getFilesDir();
                String[] asset_files = dir.list();
                ReloadFiles(asset_files, false);
            } catch (Exception e)
            {
            }
        }
    }

    /**
     * Strips one leading '/' to match the index keys, and builds the index first if needed.
     */
    public static boolean BinaryDataExists_DontCallMe_UseMacroInstead(String _fname)
    {
        String fname;
        if (_fname.charAt(0) == '/')
        {
            fname = _fname.substring(1);
        } else
        {
            fname = _fname;
        }

        ConditionallyReloadFiles();

        return file_hash.containsKey(fname);
    }

    public static byte[] LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead(String _fname)
    {
        byte[] retval = null;
        String fname;
        AssetFile af;

        // Reset first, so a name missing from the index leaves the recorded length at 0.
        GS60_Applet.static_applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead = 0;

        if (_fname.charAt(0) == '/')
        {
            fname = _fname.substring(1);
        } else
        {
            fname = _fname;
        }

        ConditionallyReloadFiles();

        af = (AssetFile) file_hash.get(fname);

        if (af != null)
        {
            boolean builtin = af.cf.builtin;

            retval = af.readFile(fname);
        }

        return retval;
    }
}
