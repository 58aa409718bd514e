/*
 * Bundles the ExtendedDateTime deserializer and serializer, so one registerModule call on an
 * ObjectMapper lets the type be read and written as text.
 */
package com.brinotec.zeugma.utils;

import com.fasterxml.jackson.databind.module.SimpleModule;

public class ExtendedDateTimeModule extends SimpleModule
{
    private static final long serialVersionUID = 142622363866114855L;

    public ExtendedDateTimeModule()
    {
        addDeserializer(ExtendedDateTime.class, new ExtendedDateTimeDeserializer());
        addSerializer(ExtendedDateTime.class, new ExtendedDateTimeSerializer());
    }
}
