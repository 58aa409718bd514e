/*
 * Turns a JSON value into an ExtendedDateTime for Jackson. A string is parsed with the default
 * pattern, and an integer is taken as epoch milliseconds. Any other token, and any string that
 * does not fit the pattern, ends in an exception from the context, never a null.
 */
package com.brinotec.zeugma.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

public class ExtendedDateTimeDeserializer extends StdScalarDeserializer<ExtendedDateTime>
{
    private static final long serialVersionUID = -4427186436096608421L;

    public ExtendedDateTimeDeserializer()
    {
        super(ExtendedDateTime.class);
    }

    public ExtendedDateTime readDateTime(JsonParser jsonParser, DeserializationContext ctxt) throws IOException
    {
        if (JsonToken.VALUE_STRING.equals(jsonParser.getCurrentToken()))
        {
            // parse returns null on a mismatch, and the check below turns that null into an error
            // naming the rejected text.
            ExtendedDateTime dt = ExtendedDateTime.parse(jsonParser.getValueAsString(), ExtendedDateTime.getDefaultPattern());
            if (dt == null)
            {
                throw ctxt.weirdStringException(jsonParser.getValueAsString(), ExtendedDateTime.class, "Value couldn't be converted with the default pattern");
            }
            return dt;
        }

        if (JsonToken.VALUE_NUMBER_INT.equals(jsonParser.getCurrentToken()))
        {
            // An integer such as 0 gives the epoch instant, shown in the default time zone.
            return new ExtendedDateTime(jsonParser.getValueAsLong());
        }

        // Reached for floats, booleans, objects and arrays. The message names a string even though
        // integers are accepted too.
        throw ctxt.wrongTokenException(jsonParser, ExtendedDateTime.class, JsonToken.VALUE_STRING, "Expected JSON String");
    }

    @Override
    public ExtendedDateTime deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException
    {
        return readDateTime(jsonParser, deserializationContext);
    }
}
