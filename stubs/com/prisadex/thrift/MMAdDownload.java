package com.prisadex.thrift;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

// Stand-in for the ad SDK's Thrift struct MMAdDownload, written by hand against libthrift's TBase:
// one ad, as the IDL  struct MMAdDownload { 1: string id }  would give it.
public class MMAdDownload implements TBase<MMAdDownload, MMAdDownload._Fields>
{
    private static final TStruct STRUCT_DESC = new TStruct("MMAdDownload");
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);

    public String id;

    public enum _Fields implements TFieldIdEnum
    {
        ID;

        public short getThriftFieldId()
        {
            return 1;
        }

        public String getFieldName()
        {
            return "id";
        }
    }

    public MMAdDownload()
    {
    }

    public MMAdDownload(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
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
            if (field.id == 1 && field.type == TType.STRING)
            {
                id = iprot.readString();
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
        if (id != null)
        {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public _Fields fieldForId(int fieldId)
    {
        return fieldId == 1 ? _Fields.ID : null;
    }

    /**
     * The field argument is ignored here and a null field does not throw, unlike Thrift-generated
     * code, which rejects a null field with IllegalArgumentException; getFieldValue and
     * setFieldValue ignore it likewise.
     */
    public boolean isSet(_Fields field)
    {
        return id != null;
    }

    public Object getFieldValue(_Fields field)
    {
        return id;
    }

    public void setFieldValue(_Fields field, Object value)
    {
        id = (String) value;
    }

    public MMAdDownload deepCopy()
    {
        return new MMAdDownload(id);
    }

    public void clear()
    {
        id = null;
    }

    /**
     * No equals or hashCode is defined in this stub, so equality is identity, unlike generated
     * Thrift structs, which compare their fields.
     */
    public int compareTo(MMAdDownload other)
    {
        int c = Boolean.compare(id != null, other.id != null);
        return c != 0 || id == null ? c : id.compareTo(other.id);
    }
}
