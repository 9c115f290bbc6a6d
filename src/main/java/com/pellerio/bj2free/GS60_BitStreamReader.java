/*
 * Reads bit fields most-significant-bit first from a byte array, tracking the position as a byte
 * offset plus a bit offset from 0 to 7. Init either attaches a new array or copies another
 * reader's array and position. Read and ReadSigned extract fields, Skip and SetOffset move the
 * position, and SyncToByteBoundary with ReadAlignedByte handle byte-aligned data.
 */
package com.pellerio.bj2free;

class GS60_BitStreamReader
{
    public byte [] data = null;
    private int bit_offset = 0;
    public int byte_offset = 0;

    public GS60_BitStreamReader()
    {
    }

    public void Init(byte [] _data)
    {
        data = _data;
        bit_offset = 0;
        byte_offset = 0;
    }

    /**
     * Shares the same array reference and copies only the position, so both readers can then
     * advance independently.
     */
    public void Init(GS60_BitStreamReader copy_from)
    {
        data = copy_from.data;
        byte_offset = copy_from.byte_offset;
        bit_offset = copy_from.bit_offset;
    }

    /**
     * Returns the smallest n of at least 1 with 2^n >= val. For example, 5 gives 3, 8 gives 3, 9
     * gives 4, and any value of 2 or less gives 1.
     */
    public static int Utility_BitsReqdToRepresentIntRange(int val)
    {
        int nbits_reqd = 1;

        for( ; ; )
        {
            if(((1 << nbits_reqd) < val) == false)
            {
                break;
            }

            nbits_reqd++;
        }

        return nbits_reqd;
    }

    /**
     * Position in bits from the start of data; SetOffset takes the same form.
     */
    public int GetOffset()
    {
        return (byte_offset << 3) + bit_offset;
    }

    public void SetOffset(int offset)
    {
        byte_offset = offset >> 3;
        bit_offset = offset & 0x07;
    }

    public boolean IsOnByteBoundary()
    {
        return (bit_offset == 0);
    }

    public void SyncToByteBoundary()
    {
        if(bit_offset != 0)
        {
            byte_offset++;
            bit_offset = 0;
        }
    }

    public byte ReadAlignedByte()
    {
        return data[byte_offset++];
    }

    public void Skip(int nbits)
    {
        bit_offset += nbits;
        byte_offset += bit_offset >> 3;
        bit_offset &= 0x07;
    }

    public int Read(int nbits)
    {
        int retval;

        // Fast path for a field that fits in the current byte; the mask removes the sign extension
        // of the byte. For example, at bit offset 2, three bits are shifted right by 3 and masked
        // with 7.
        if((8 - bit_offset) >= nbits)
        {
            retval = data[byte_offset];
            retval = (retval >> (8 - bit_offset - nbits)) & ((1 << nbits) - 1);
            bit_offset += nbits;

            if(bit_offset == 8)
            {
                byte_offset++;
                bit_offset = 0;
            }
        }
        else
        {
            int temp;

            // Slow path: takes the low bits left in the current byte, then whole bytes, then the
            // top bits of the final byte. For example, at bit offset 6 with 12 bits, it takes 2
            // bits, then one full byte, then 2 bits, and ends at bit offset 2.
            retval = data[byte_offset] & ((1 << (8 - bit_offset)) - 1);
            temp = nbits - (8 - bit_offset);

            byte_offset++;

            for( ; temp > 7; temp -= 8)
            {
                retval = (retval << 8) + ((int) (data[byte_offset] & 0xFF));

                byte_offset++;
            }

            if(temp > 0)
            {
                retval = (retval << temp) + ((data[byte_offset] >> (8 - temp)) & ((1 << temp) - 1));
            }

            bit_offset = temp;
        }

        return retval;
    }

    /**
     * Sign-extends using the top bit of the field; for example, 4 bits reading 0b1110 (14) return
     * -2.
     */
    public int ReadSigned(int nbits)
    {
        int retval = Read(nbits);
        int bit_to_check = 1 << (nbits - 1);

        if((bit_to_check & retval) != 0)
        {
            retval |= -1 << nbits;
        }

        return retval;
    }

};
