/*
 * Writes an ExtendedDateTime as a JSON string through its toString, which uses the default
 * pattern, so the output is text the matching deserializer accepts.
 */
package com.brinotec.zeugma.utils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;

public class ExtendedDateTimeSerializer extends StdScalarSerializer<ExtendedDateTime>
{
    public ExtendedDateTimeSerializer()
    {
        super(ExtendedDateTime.class);
    }

    public void writeDateTime(ExtendedDateTime dt, JsonGenerator jgen, SerializerProvider provider) throws IOException
    {
        // Milliseconds and time zone are not written, so a value read back can differ from the
        // original by up to 999 ms.
        jgen.writeString(dt.toString());
    }

    @Override
    public void serialize(ExtendedDateTime value, JsonGenerator jsonGenerator, SerializerProvider serializerProvider) throws IOException
    {
        writeDateTime(value, jsonGenerator, serializerProvider);
    }
}
