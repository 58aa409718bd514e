package com.brinotec.zeugma.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;

public class ExtendedDateTimeSerializer extends StdScalarSerializer
{
    public ExtendedDateTimeSerializer()
    {
        super(ExtendedDateTime.class);
    }

    public void writeDateTime(ExtendedDateTime dt, JsonGenerator jgen, SerializerProvider provider) throws IOException
    {
        jgen.writeString(dt.toString());
    }

    @Override
    public void serialize(Object o, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException
    {
        writeDateTime((ExtendedDateTime)o, jsonGenerator, serializerProvider);
    }
}
