package com.prisadex.thrift;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

// Stand-in for the ad SDK's Thrift struct MMSlotZeroResponse, written by hand against libthrift's
// TBase: the ad server's reply, as the IDL  struct MMSlotZeroResponse { 1: list<MMAdDownload>
// adDownloads = [] }  would give it (the list is never null: ThriftSource iterates it unchecked).
public class MMSlotZeroResponse implements TBase<MMSlotZeroResponse, MMSlotZeroResponse._Fields>
{
    private static final TStruct STRUCT_DESC = new TStruct("MMSlotZeroResponse");
    private static final TField AD_DOWNLOADS_FIELD_DESC = new TField("adDownloads", TType.LIST, (short) 1);

    public List<MMAdDownload> adDownloads = new ArrayList<MMAdDownload>();

    public enum _Fields implements TFieldIdEnum
    {
        AD_DOWNLOADS;

        public short getThriftFieldId()
        {
            return 1;
        }

        public String getFieldName()
        {
            return "adDownloads";
        }
    }

    public int getAdDownloadsSize()
    {
        return adDownloads.size();
    }

    public Iterator<MMAdDownload> getAdDownloadsIterator()
    {
        return adDownloads.iterator();
    }

    public void addToAdDownloads(MMAdDownload ad)
    {
        adDownloads.add(ad);
    }

    public void read(TProtocol iprot) throws TException
    {
        iprot.readStructBegin();
        while (true)
        {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP)
            {
                break;
            }
            if (field.id == 1 && field.type == TType.LIST)
            {
                TList list = iprot.readListBegin();
                adDownloads = new ArrayList<MMAdDownload>();
                for (int i = 0; i < list.size; i++)
                {
                    MMAdDownload ad = new MMAdDownload();
                    ad.read(iprot);
                    adDownloads.add(ad);
                }
                iprot.readListEnd();
            }
            else
            {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException
    {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(AD_DOWNLOADS_FIELD_DESC);
        oprot.writeListBegin(new TList(TType.STRUCT, adDownloads.size()));
        for (MMAdDownload ad : adDownloads)
        {
            ad.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public _Fields fieldForId(int fieldId)
    {
        return fieldId == 1 ? _Fields.AD_DOWNLOADS : null;
    }

    public boolean isSet(_Fields field)
    {
        // Always true in this stub, even after setFieldValue(null), whereas generated Thrift code
        // reports whether the list is non-null; write() then throws NullPointerException instead
        // of omitting the field.
        return true;
    }

    /**
     * The field argument is ignored, with no check for a null or unknown field as generated Thrift
     * code has.
     */
    public Object getFieldValue(_Fields field)
    {
        return adDownloads;
    }

    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value)
    {
        adDownloads = (List<MMAdDownload>) value;
    }

    public MMSlotZeroResponse deepCopy()
    {
        MMSlotZeroResponse copy = new MMSlotZeroResponse();
        for (MMAdDownload ad : adDownloads)
        {
            copy.addToAdDownloads(ad.deepCopy());
        }
        return copy;
    }

    public void clear()
    {
        adDownloads = new ArrayList<MMAdDownload>();
    }

    public int compareTo(MMSlotZeroResponse other)
    {
        return TBaseHelper.compareTo(adDownloads, other.adDownloads);
    }
}
